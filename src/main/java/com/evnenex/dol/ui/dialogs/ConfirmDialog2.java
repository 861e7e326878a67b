/*
 * Shows a confirmation dialog with an underlined link-styled positive action, a hint, a content
 * text and a negative action, keyed by a title string. Each click calls the optional callback,
 * reports the title with "2" for positive or "1" for negative, and dismisses. show() sizes the
 * window to four fifths of a screen dimension that depends on orientation, and it reports the
 * title every time the dialog appears.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ConfirmDialog2 extends BaseDialog {
    @BindView(R.id.diAa)
    TextView linkText;
    @BindView(R.id.dbss)
    TextView contentText;
    @BindView(R.id.dgkW)
    TextView hintText;
    private Callback2 callback;
    private String content;
    private String title;
    public static final int DEFAULT_COUNT = 108;

    public interface Callback2 {
        void onNegative();

        void onPositive();
    }

    /**
     * This constructor leaves content null, so initViews hands null to contentText.setText, and a
     * TextView shows null as empty text.
     */
    public ConfirmDialog2(Context context, String title, Callback2 callback) {
        super(context, R.style.NoBackGroundDialog);
        this.callback = callback;
        this.title = title;
    }

    /**
     * The positive action is bound to the same view as linkText, so the underlined text is the
     * button.
     */
    @OnClick({R.id.diAa})
    public void onPositiveClick() {
        if (this.callback != null) {
            this.callback.onPositive();
        }
        // The title doubles as the event key: "2" marks the positive choice and "1" the negative
        // one.
        EventReporter.reportTwoFieldEvent(this.title, "2");
        dismiss();
    }

    @OnClick({R.id.dFNE})
    public void onNegativeClick() {
        if (this.callback != null) {
            this.callback.onNegative();
        }
        EventReporter.reportTwoFieldEvent(this.title, "1");
        dismiss();
    }

    public ConfirmDialog2(Context context, String title, String content, Callback2 callback) {
        super(context, R.style.NoBackGroundDialog);
        this.callback = callback;
        this.title = title;
        this.content = content;
    }

    @Override
    public void initViews() {
        // Underlines the link text.
        this.linkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Anti-aliasing is set after the flags call, because setFlags replaces all paint flags
        // with the underline flag alone.
        this.linkText.getPaint().setAntiAlias(true);
        this.linkText.setText(StringResolver.getInstance().getString(589));
        this.hintText.setText(StringResolver.getInstance().getString(1533));
        this.contentText.setText(this.content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // The context must be an Activity for this cast to work. A finishing Activity makes show()
        // return without showing the dialog or reporting.
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // In landscape the width is four fifths of the screen height, and otherwise four fifths of
        // the screen width. For example, a height of 720 gives 720 / 5 * 4 = 576.
        if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = ScreenUtil.getScreenHeight(this.context) / 5 * 4;
        } else {
            lp.width = ScreenUtil.getScreenWidth(this.context) / 5 * 4;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        EventReporter.reportPlainEvent(this.title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.s17name_dialog;
    }
}
