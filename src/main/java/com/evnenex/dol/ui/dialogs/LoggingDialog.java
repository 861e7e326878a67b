/*
 * Builds a two-button exit prompt from the dialog_logging layout and passes the user's choice to
 * an optional listener. The downloading flag is fixed at construction, and initViews reads it.
 * setListener can be called any time before a click, because each click handler reads the field at
 * that moment. show sizes and centres the window after the base dialog is shown.
 */
package com.evnenex.dol.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

/**
 * Asks before the app is left with Back. While downloads run (downloading true) the message line
 * warning about them is shown. Confirm calls onOptionsClosed, cancel calls onOptionsChanged; both
 * close the dialog.
 */
public class LoggingDialog extends BaseDialog {
    private final boolean downloading;
    /**
     * May stay null, in which case either button only dismisses the dialog.
     */
    private LoggingOptionsListener listener;

    public LoggingDialog(Context context, boolean downloading) {
        super(context, R.style.NoBackGroundDialog);
        this.downloading = downloading;
    }

    public void setListener(LoggingOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logging;
    }

    @Override
    public void initViews() {
        TextView cancel = findViewById(R.id.dANZ);
        TextView confirm = findViewById(R.id.dhSm);
        cancel.setText(StringResolver.getInstance().getString(589));
        confirm.setText(StringResolver.getInstance().getString(634));
        // GONE rather than INVISIBLE, so the hidden warning takes no space and the wrap-content
        // height shrinks to fit.
        findViewById(R.id.dHpU).setVisibility(downloading ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            // dismiss runs before the callback, so a listener that opens another screen finds this
            // dialog already closing.
            dismiss();
            if (listener != null) {
                listener.onOptionsChanged();
            }
        });
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onOptionsClosed();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer division comes first, so the width is four fifths rounded down to a multiple of
        // 4. For example, a 1080-pixel screen gives 1080/5 = 216, times 4 = 864.
        lp.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    public interface LoggingOptionsListener {
        void onOptionsChanged();

        void onOptionsClosed();
    }
}
