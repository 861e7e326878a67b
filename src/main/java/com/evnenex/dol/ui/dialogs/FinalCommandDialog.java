/*
 * Shows a full-screen prompt built from the shared static bean and reports each button tap with
 * the instance's status, product and channel. The update button opens an external URL built from
 * the bean's l3 and a1 plus the product and status. The bind-account button sends a signed-out
 * user to login, or offers account binding to a signed-in user who has neither flag set.
 * commandData must be set, through the constructor or setGuideBean, before initViews runs, because
 * initViews reads it without a null check.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.ui.fragment.SubscriptionFragment;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.StringResolver;

/**
 * Full-screen dialog whose content comes from the static commandData. Back and outside touches
 * cannot close it, so only the cancel button, or the update button when the bean's status is 2,
 * dismisses it.
 */
public class FinalCommandDialog extends BaseDialog implements DialogInterface.OnKeyListener {


    @BindView(R.id.dcAL)
    IconImageView rightIcon;
    @BindView(R.id.dceh)
    IconImageView leftIcon;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dAVV)
    LinearLayout titleContainer;
    @BindView(R.id.diIY)
    TextView subtitleText;
    @BindView(R.id.dduS)
    TextView updateButton;
    @BindView(R.id.dcnD)
    TextView bindAccountButton;
    @BindView(R.id.diAa)
    TextView cancelButton;
    /**
     * Kept apart from the base context and used to open the update URL.
     */
    private Context hostContext;

    /**
     * These defaults are overwritten by the constructor. All three go into every event report, and
     * status also goes into the update URL and the choice of subtitle.
     */
    private String status = "0";
    private String product = "";
    private String channel = "1";

    /**
     * These are static, so all instances share them. The constructor or setGuideBean sets
     * commandData, and initViews and the update click read whatever was set last.
     */
    public static AdGuideBean.DataBean.GdNstllBean commandData;
    /**
     * Also static and shared; within this class only setD1Bean writes it.
     */
    public static AdGuideBean.DataBean.D1Bean currentD1Bean;

    public static void setD1Bean(AdGuideBean.DataBean.D1Bean d1Bean) {
        currentD1Bean = d1Bean;
    }

    public static void setGuideBean(AdGuideBean.DataBean.GdNstllBean gdBean) {
        commandData = gdBean;
    }

    /**
     * The bean must be non-null, because product and status are written into it. It then replaces
     * commandData for every instance.
     */
    public FinalCommandDialog(Context context, String status, String product, String channel, AdGuideBean.DataBean.GdNstllBean gdBean) {
        super(context, R.style.NoBackGroundDialog);
        hostContext = context;
        this.status = status;
        this.product = product;
        this.channel = channel;
        gdBean.setU_product(product);
        gdBean.setU_status(status);
        commandData = gdBean;
    }


    /**
     * Only cancel, and update when the bean's status is 2, dismiss; the bind branch and any other
     * update leave the dialog open.
     */
    @OnClick({R.id.diAa, R.id.dduS, R.id.dcnD})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.dcnD:
                EventReporter.logSixStringEvent(
                        "2",
                        "3",
                        status,
                        product, "", channel
                );
                // Logged-in users with either tbu or ubt set get nothing from this button.
                if (UserManager.isLoggedIn()) {
                    if (!UserManager.getUser().tbu
                            && !UserManager.getUser().ubt) {
                        SubscriptionFragment.showBindAccountDialog(context, StringResolver.getInstance().getString(958),"1");
                    }
                } else {
                    ActivityLauncher.startLogin(context, "29");
                }
                break;
            case R.id.dduS:
                // The first reported value is the bean's own status, not the instance's status.
                EventReporter.logSixStringEvent(commandData.getStatus() + "", "1", status,
                        product, "", channel);
                String buildTypeUrl = AppHelper.buildTypeUrl(commandData.getL3(), commandData.getA1(), product, status);
                PathUtils.openUrlExternally(hostContext, buildTypeUrl);
                // Status 2 closes the dialog after opening the link; with any other status the
                // dialog stays up, so the button can be tapped again.
                if (commandData.getStatus() == 2) {
                    dismiss();
                }
                break;
            case R.id.diAa:
                EventReporter.logSixStringEvent("2", "2", status, product, "", channel);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with onKey, these leave the buttons as the only way out.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // The context must be an Activity, and nothing is shown while it is finishing. After
        // showing, the window is stretched to full width and height and centred.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.k4final_command;
    }

    // Consume every key event so the dialog cannot be closed with the Back key.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void initViews() {

        rightIcon.setMyImageDrawable(556);
        leftIcon.setMyImageDrawable(554);
        titleText.setText(commandData.getTitle());
        if (TextUtils.isEmpty(commandData.getTitle())) {
            titleContainer.setVisibility(View.GONE);
        }

        // When status equals a string decoded by StringResolver, the subtitle shows the bean's
        // text, otherwise its t3; whichever value it uses, an empty one hides the subtitle.
        if (TextUtils.equals(status, StringResolver.decode(new byte[]{112}, new byte[]{64, 71}))) {
            subtitleText.setText(commandData.getText());
            if (TextUtils.isEmpty(commandData.getText())) {
                subtitleText.setVisibility(View.GONE);
            }
        } else {
            subtitleText.setText(commandData.getT3());
            if (TextUtils.isEmpty(commandData.getT3())) {
                subtitleText.setVisibility(View.GONE);
            }
        }
        // The bean's texts take priority; empty ones fall back to fixed StringResolver strings.
        if (TextUtils.isEmpty(commandData.getUpdate())) {
            updateButton.setText(StringResolver.getInstance().getString(679));
        } else {
            updateButton.setText(commandData.getUpdate());
        }
        if (TextUtils.isEmpty(commandData.getCancel())) {
            cancelButton.setText(StringResolver.getInstance().getString(589));
        } else {
            cancelButton.setText(commandData.getCancel());
        }
        // Reported once per initViews call, with the bean's status and the instance's values.
        EventReporter.reportWithDefaultExtra(commandData.getStatus() + "", status, product, channel);
        // setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
        // is turned back on next.
        cancelButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.getPaint().setAntiAlias(true);
    }

    /**
     * Updates the shared bean only if one is set; the instance fields change either way, and this
     * method touches no views.
     */
    public void setStatusAndProduct(String status, String product) {
        if (commandData != null) {
            commandData.setU_product(product);
            commandData.setU_status(status);
        }
        this.status = status;
        this.product = product;
    }

    public void hideBindAccountButton() {
        bindAccountButton.setVisibility(View.GONE);
    }

}
