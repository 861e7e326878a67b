package com.evnenex.dol.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;

/**
 * Shown when the device clock is far from the server's time. The button opens the system date
 * settings; both it and the close icon dismiss the dialog.
 */
public class TimeErrorDialog extends BaseDialog {

    public TimeErrorDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_time_error;
    }

    @Override
    public void initViews() {
        findViewById(R.id.dilm).setOnClickListener(v -> dismiss());
        findViewById(R.id.dhSm).setOnClickListener(v -> {
            dismiss();
            context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        });
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }
}
