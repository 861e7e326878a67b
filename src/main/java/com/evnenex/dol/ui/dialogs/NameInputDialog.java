/*
 * Collects a name in a centered dialog and passes it to a NameInputListener. initViews fills the
 * labels and, if setInitialName was called earlier, pre-fills the field. The confirm handler trims
 * the text and rejects empty or short input with a toast, so only a valid name reaches
 * onNameEntered before the dialog closes. The cancel handler reports onCancel and closes.
 * setCallback must be called before either button is tapped, because both handlers call the
 * listener without a null check.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;

public class NameInputDialog extends BaseDialog {

    @BindView(R.id.didF)
    EditText ed_name;
    @BindView(R.id.dhSm)
    TextView titleText;
    @BindView(R.id.dANZ)
    TextView cancelButton;
    @BindView(R.id.dDtc)
    TextView hintLabel;

    /**
     * Read only in initViews, so it must be set before the views are initialized. A null or empty
     * value leaves the field as it is.
     */
    private String initialName;

    private NameInputListener callback;

    public NameInputDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @OnClick(R.id.dfFd)
    public void onConfirmClicked() {
        String name = ed_name.getText().toString().trim();

        // This check runs before the length test, so blank or whitespace-only input gets its own
        // message.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(context, StringResolver.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Length is measured after trimming: "  abcd " becomes "abcd" (4 characters) and is
        // rejected, while "abcde" passes.
        if (name.length() < 5) {
            ToastUtil.show(context, StringResolver.decode(new byte[]{}, new byte[]{}));
            return;
        }

        callback.onNameEntered(name);
        dismiss();
    }

    @OnClick(R.id.dANZ)
    public void onCancelClicked() {
        callback.onCancel();
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.v18blocking_logged;
    }

    @Override
    public void initViews() {
        titleText.setText(StringResolver.getInstance().getString(619));
        cancelButton.setText(StringResolver.getInstance().getString(589));
        hintLabel.setText(StringResolver.getInstance().getString(793));
        ed_name.setHint(StringResolver.getInstance().getString(553));

        if (!TextUtils.isEmpty(initialName)) {
            ed_name.setText(initialName);
        }
    }

    public void setCallback(NameInputListener callback) {
        this.callback = callback;
    }

    public void setInitialName(String name) {
        initialName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The context must be an Activity. When that activity is finishing, nothing is shown and
        // the window is not resized.
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is four fifths of the screen, with the division done first: a 1080-pixel
        // screen gives 1080 / 5 = 216, and 216 * 4 = 864.
        lp.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    public interface NameInputListener {
        void onNameEntered(String name);

        void onCancel();
    }
}
