/*
 * Lets the user share shareUrl through two specific apps or through a generic chooser, with use
 * limited per slot by MembershipManager. Each share button passes a package, or "" for the generic
 * path, to shareTo and then dismisses. Inside shareTo, a user who is not premium and has reached
 * limitD is sent to VideoSearchActivity. On the named-app path, an app that is not installed is
 * opened through AppHelper.openUri. Otherwise shareTo increments the counter, reports an event and
 * starts a chooser. initViews sets icons and texts and shows a badge only for apps that are not
 * installed.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ShareAppDialog extends BaseDialog {

    /**
     * Resolved once at class load through StringResolver.decode; the same values decide event
     * codes and badge visibility below.
     */
    public static final String primaryAppPackage = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String secondaryAppPackage = StringResolver.decode(new byte[]{}, new byte[]{});

    @BindView(R.id.daEc)
    IconImageView primaryAppIcon;

    @BindView(R.id.daeM)
    IconImageView secondaryAppIcon;

    @BindView(R.id.dekz)
    TextView subtitleView;

    @BindView(R.id.dCRP)
    TextView headerView;

    @BindView(R.id.dCrn)
    TextView titleView;

    @BindView(R.id.dieb)
    TextView footerView;

    @BindView(R.id.dCRh)
    TextView descriptionView;
    @BindView(R.id.dCVG)
    IconImageView headerIcon;
    @BindView(R.id.dBxM)
    IconImageView firstAppIcon;
    @BindView(R.id.dilm)
    IconImageView topIcon;

    /**
     * Used as the chooser intent's data or text, and as a payload field in every reported event.
     */
    private String shareUrl;
    private String sourceTag;
    private String campaignTag;
    private int potential;
    /**
     * Selects the counter read by getCounterOne and incremented by incrementSecondCounter.
     */
    private int usageSlot;

    public ShareAppDialog(Context context, String shareUrl, String sourceTag, String campaignTag, int potential, int usageSlot) {
        super(context, R.style.NoBackGroundDialog);
        this.shareUrl = shareUrl;
        this.sourceTag = sourceTag;
        this.campaignTag = campaignTag;
        this.potential = potential;
        this.usageSlot = usageSlot;
    }

    private void shareTo(String appPackage) {
        // TextUtils.isEmpty treats null and "" alike, so both take the generic-chooser branch;
        // onGeneralShareClick passes "".
        if (TextUtils.isEmpty(appPackage)) {
            int opreatingCounter = MembershipManager.getInstance().getCounterOne(usageSlot);
            // Premium users skip the limit. Otherwise, with a counter of 3 and limitD of 3, the
            // user is redirected and nothing is shared; with a counter of 2 the share goes on.
            if (!MembershipManager.getInstance().isPremium()
                    && opreatingCounter >= MembershipManager.getInstance().limitD) {
                VideoSearchActivity.startActivity(context, 21);
                return;
            }

            // The counter rises before the chooser opens, so a share the user backs out of still
            // counts.
            MembershipManager.getInstance().incrementSecondCounter(usageSlot);
            EventReporter.reportLongEvent("1", sourceTag, campaignTag, "4",  "17", "1", "", "", shareUrl, "", "");

            Intent sendIntent = new Intent();
            // Uses ACTION_VIEW with the URL as data rather than ACTION_SEND, so the chooser lists
            // apps that can open the URL under the decoded MIME type.
            sendIntent.setAction(Intent.ACTION_VIEW);
            sendIntent.setDataAndType(Uri.parse(shareUrl), StringResolver.decode(new byte[]{}, new byte[]{}));
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(sendIntent, StringResolver.decode(new byte[]{}, new byte[]{})));
        } else {
            int opreatingCounter = MembershipManager.getInstance().getCounterOne(usageSlot);
            if (!MembershipManager.getInstance().isPremium()
                    && opreatingCounter >= MembershipManager.getInstance().limitD) {
                VideoSearchActivity.startActivity(context, 21);
                return;
            }

            // A missing app is not counted against the limit; the event is reported with code 13
            // for the primary package and 15 otherwise, and then the package is opened.
            if (!ShareHelper.isAppInstalled(context, appPackage)) {
                EventReporter.reportLongEvent("1", sourceTag, campaignTag, "4",  TextUtils.equals(appPackage, primaryAppPackage) ? "13" : "15", "1", "", "", shareUrl, "", "");
                AppHelper.openUri(context, appPackage);
                return;
            }
            MembershipManager.getInstance().incrementSecondCounter(usageSlot);
            // Codes 14 and 16 mark a share to an installed primary or secondary app.
            EventReporter.reportLongEvent("1", sourceTag, campaignTag, "4",  TextUtils.equals(appPackage, primaryAppPackage) ? "14" : "16", "1", "", "", shareUrl, "", "");

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // setPackage limits the chooser's targets to this one app.
            sendIntent.setPackage(appPackage);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
            sendIntent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
            context.startActivity(Intent.createChooser(sendIntent, StringResolver.decode(new byte[]{}, new byte[]{})));
        }
    }

    @OnClick(R.id.dADG)
    public void onPrimaryShareClick() {
        // The dialog dismisses whichever way shareTo returns, including after a limit redirect.
        shareTo(primaryAppPackage);
        dismiss();
    }

    @OnClick(R.id.dAeK)
    public void onSecondaryShareClick() {
        shareTo(secondaryAppPackage);
        dismiss();
    }

    @OnClick(R.id.dADO)
    public void onGeneralShareClick() {
        shareTo("");
        dismiss();
    }

    @OnClick(R.id.dilm)
    public void onCloseClick() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Requires an Activity context, as the cast shows; a finishing Activity makes show() a
        // no-op.
        if (((Activity) context).isFinishing())
            return;

        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Unlike PrivacyPolicyDialog, this window spans the full screen width.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v20active_loop;
    }

    @Override
    public void initViews() {
        // Drawables are set by numeric id through IconImageView rather than from the layout.
        topIcon.setMyImageDrawable(0x73);
        headerIcon.setMyImageDrawable(0x1ea);
        firstAppIcon.setMyImageDrawable(0x1e9);

        primaryAppIcon.setMyImageDrawable(0x1e8);
        secondaryAppIcon.setMyImageDrawable(0x1e8);
        // The badge shows only when the app is missing; the check runs once, when the views are
        // set up, so installing an app while the dialog is open does not hide it.
        if (ShareHelper.isAppInstalled(context, primaryAppPackage)) {
            primaryAppIcon.setVisibility(View.GONE);
        } else {
            primaryAppIcon.setVisibility(View.VISIBLE);
        }
        if (ShareHelper.isAppInstalled(context, secondaryAppPackage)) {
            secondaryAppIcon.setVisibility(View.GONE);
        } else {
            secondaryAppIcon.setVisibility(View.VISIBLE);
        }

        headerView.setText(StringResolver.getInstance().getString(0x42a));
        titleView.setText(StringResolver.getInstance().getString(0x42e));
        subtitleView.setText(StringResolver.getInstance().getString(0x437));
        footerView.setText(StringResolver.getInstance().getString(0x55a));
        descriptionView.setText(StringResolver.getInstance().getString(0x435));
    }
}
