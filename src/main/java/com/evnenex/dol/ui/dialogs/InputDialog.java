/*
 * Single-line text input dialog with confirm and cancel actions. setInitialText and setListener
 * are meant to be called before the dialog is created. onCreate pre-fills the field with the
 * trimmed initial text and installs a touch handler that clears the field when its right-side
 * drawable is tapped. Confirm passes the field's current text, untrimmed, to the listener, and
 * both buttons dismiss even without a listener.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class InputDialog extends BaseDialog {
    @BindView(R.id.dhSm)
    TextView headerView;
    @BindView(R.id.dDtc)
    TextView titleView;
    @BindView(R.id.dANZ)
    TextView cancelLabelView;
    @BindView(R.id.didF)
    EditText inputField;
    private InputListener listener;
    /**
     * Must be non-null by the time onCreate runs, because trim() is called on it there.
     */
    private String initialText;

    public InputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick(R.id.dhSm)
    public void onConfirmClick() {
        // The raw text is passed, so any spaces the user typed around it are kept.
        if (listener != null)
            listener.onConfirm(inputField.getText().toString());
        dismiss();

    }

    @OnClick(R.id.dANZ)
    public void onCancelClick() {
        if (listener != null)
            listener.onCancel();
        dismiss();
    }

    @Override
    public void initViews() {
        headerView.setText(StringResolver.getInstance().getString(619));
        cancelLabelView.setText(StringResolver.getInstance().getString(589));
        // The same string serves as both title and hint.
        titleView.setText(StringResolver.getInstance().getString(553));
        inputField.setHint(StringResolver.getInstance().getString(553));
    }

    public void setInitialText(String initialText) {
        this.initialText = initialText;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);
        // The field is pre-filled only when the trimmed text is non-blank, and the cursor goes to
        // its end; for example " abc " becomes "abc" with the cursor at 3.
        if (inputField != null && !TextUtils.isEmpty(initialText.trim())) {
            inputField.setText(initialText.trim());
            inputField.setSelection(initialText.trim().length());
        }
        inputField.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = inputField.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit test starts at the width minus right padding minus drawable width: with
                // width 600, right padding 20 and a 40-wide icon, a release past x = 540 clears
                // the text.
                if (event.getX() > inputField.getWidth() - inputField.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    inputField.setText("");
                }
                // Returning false lets the field still handle the touch, so focus and cursor
                // placement work as normal.
                return false;
            }
        });
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x4costume_moments;
    }


    public void onDialogStart() {

    }

    public void onDialogStop() {

    }

    public interface InputListener {
        void onConfirm(String result);

        void onCancel();
    }
}
