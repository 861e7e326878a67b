/*
 * Shows an update prompt filled from a GdNstllBean and reports each view and click to
 * EventReporter. Each label uses the bean's value and falls back to a resource string when that
 * value is empty. The mode and the bean's status choose the first event code: mode 1 with status 2
 * gives "2", mode 1 with any other status gives "1", and any other mode gives "3". Outside touches
 * are ignored and keys are consumed, so within this class the dialog closes only through the
 * dismiss calls in the cancel branch.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;

public class UpdateGuideDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dHTa)
    TextView contentText;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dduS)
    TextView updateText;
    @BindView(R.id.diAa)
    TextView cancelText;

    /**
     * Used for opening links, reading colors and the MainActivity check. show() still casts the
     * base context to Activity.
     */
    private Context hostContext;

    private int mode;

    private AdGuideBean.DataBean.GdNstllBean updateInfo;

    public UpdateGuideDialog(Context hostContext, AdGuideBean.DataBean.GdNstllBean updateInfo, int mode) {
        super(hostContext, R.style.NoBackGroundDialog);
        this.hostContext = hostContext;
        this.updateInfo = updateInfo;
        this.mode = mode;
    }

    @OnClick({R.id.dduS, R.id.diAa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Update click: the event's second argument is "1". The link is then opened for every
            // mode, and the dialog stays open.
            case R.id.dduS:
                if (mode == 1) {
                    if (updateInfo.getStatus() == 2) {
                        EventReporter.logThreeStringEvent("2", "1", "1");
                    } else {
                        EventReporter.logThreeStringEvent("1", "1", "1");
                    }
                } else {
                    EventReporter.logThreeStringEvent("3", "1", "1");
                }
                PathUtils.openUrlExternally(hostContext, updateInfo.getLink());
                break;
            // Cancel click: the event's second argument is "2".
            case R.id.diAa:
                if (mode == 1) {
                    if (updateInfo.getStatus() == 2) {
                        EventReporter.logThreeStringEvent("2", "2", "1");
                        dismiss();
                    } else {
                        EventReporter.logThreeStringEvent("1", "2", "1");
                        if (hostContext instanceof MainActivity) {
                            PathUtils.openUrlExternally(hostContext, updateInfo.getLink());
                        }
                    }
                } else {
                    EventReporter.logThreeStringEvent("3", "2", "1");
                    dismiss();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h25navi_conspired;
    }

    @Override
    public void initViews() {
        contentText.setText(updateInfo.getText());
        if (TextUtils.isEmpty(updateInfo.getTitle())) {
            titleText.setText(StringResolver.getInstance().getString(883));
        } else {
            titleText.setText(updateInfo.getTitle());
        }
        if (TextUtils.isEmpty(updateInfo.getUpdate())) {
            updateText.setText(StringResolver.getInstance().getString(679));
        } else {
            updateText.setText(updateInfo.getUpdate());
        }
        if (TextUtils.isEmpty(updateInfo.getCancel())) {
            cancelText.setText(StringResolver.getInstance().getString(589));
        } else {
            cancelText.setText(updateInfo.getCancel());
        }
        // Logs the view event with the same first code used by the clicks. The content text is
        // recolored for mode 1 with status 2 and for every other mode.
        if (mode == 1) {
            if (updateInfo.getStatus() == 2) {
                contentText.setTextColor(hostContext.getResources().getColor(R.color.aia));
                EventReporter.logTwoStringEventI("2", "1");
            } else {
                EventReporter.logTwoStringEventI("1", "1");
            }
        } else {
            EventReporter.logTwoStringEventI("3", "1");
            contentText.setTextColor(hostContext.getResources().getColor(R.color.aia));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with onKey below, this leaves only the explicit dismiss() calls as ways to
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    // Consumes every key so the dialog cannot be dismissed with a key press
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void show() {
        // The context must be an Activity; if that activity is finishing, nothing is shown.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080 px screen gives (1080 / 5) × 4 = 864 px. The height wraps the
        // content.
        params.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }


}
