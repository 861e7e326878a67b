/*
 * Entry point for the paid-plan flows. It sends purchase, status and product queries to
 * BillingManager2 when BillingManager reports subscription support, and to BillingManager
 * otherwise. It also shows the expiry and success dialogs. It starts the promotional guide chain:
 * loadGuideConfig posts a device query, and GuideRequestCallback stores the reply and calls
 * restore with a GuideDataCallback. That callback, or GuideLoginCallbackA/B after it, ends in
 * openGuideScreen. The callbacks write guideShown, guideCode and toolGuideData on the shared
 * instance, so they hold the state of the latest run of that chain.
 */
package com.evnenex.dol.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.ui.activity.RegainActivity;
import com.evnenex.dol.ui.activity.RemoveAdActivity;
import com.evnenex.dol.ui.activity.ToolGuideActivity;
import com.evnenex.dol.ui.dialogs.InfoDialog;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.lang.ref.WeakReference;

public class GuideController implements GuideManager {

    /**
     * Created on the first getInstance call with the application instance as context, then reused
     * for the life of the process.
     */
    private static GuideController instance;

    public interface GuideLinkListener {
        void onLinkReady(String link);

        void onDataReady(PriceBean.Data data);
    }

    public interface GuideStateListener {
        void onFlagChanged(boolean onLink);

        void onTextReady(String text);
    }

    /**
     * Set to true by GuideDataCallback once the wait time has passed, and reset to false by
     * openGuideScreen just before a screen is launched.
     */
    public boolean guideShown = false;
    /**
     * Held weakly so the long-lived singleton does not by itself keep the context reachable.
     */
    WeakReference<Context> contextRef;
    /**
     * Written only on the trial-option path, with parts[1] of the k3 array, right before that link
     * is passed to openGuideScreen.
     */
    public String guideCode = "";
    /**
     * Filled from data.getP1() by GuideDataCallback before it checks whether a guide may open, so
     * it can be updated even when no screen follows.
     */
    public PriceBean.ToolGuideData toolGuideData = null;

    public static GuideController getInstance() {
        if (instance == null) {
            instance = new GuideController(App.getInstance());
        }
        return instance;
    }

    GuideController(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void purchase(Activity activity, String skuDetails, Object scource,
                         GuideResultCallback resultCallback) {
        // The skuDetails argument is not forwarded; both backends receive an empty string plus the
        // source and callback.
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            BillingManager2.getInstance().purchase(activity, "", scource, resultCallback);
            return;
        }
        BillingManager.getInstance().purchase(activity, "", scource, resultCallback);
    }

    @Override
    public void restore(GuideResultCallback resultCallback) {
        // Unlike purchase and fetchStatus, this does not branch on subscription support.
        // GuideRequestCallback relies on this call to start the guide decision.
        BillingManager.getInstance().restore(resultCallback);
    }

    @Override
    public void showExpiredDialog(Activity activity, String scource, GuideResultCallback callback) {
        // Event 12 marks the dialog being shown. The link and confirm taps report counts 2 and 5
        // under the same id.
        EventReporter.reportSingleValue(12);
        InfoDialog dialog = new InfoDialog(activity,
                StringResolver.getInstance().getString(890),
                StringResolver.getInstance().getString(890),
                ResourceUtil.getString(R.string.No_thanks),
                new InfoDialog.InfoCallback() {
                    @Override public void onLinkClick() {
                        EventReporter.reportCount(2, 12);
                    }

                    @Override public void onConfirm() {
                        EventReporter.reportCount(5, 12);
                        // In mode one, confirm only reports the count and the caller's callback is
                        // never invoked.
                        if (!MembershipManager.getInstance().isModeOne()) {
                            callback.onResult(false);
                        }
                    }
                });
        dialog.show();
        // The message is set after show(). It fills format 894 with the user's pn and the expiry
        // date. An empty expires_date_ms is replaced by "0", so the date is formatted from 0 ms. A
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        dialog.setMessage(StringFormatter.format(StringResolver.getInstance().getString(894), UserManager.getInstance().pn, DateUtil.formatDate(
                Long.parseLong(TextUtils.isEmpty(UserManager.getInstance().expires_date_ms) ? "0"
                        : UserManager.getInstance().expires_date_ms))));
    }

    @Override
    public void fetchStatus(GuideResultCallback resultCallback) {
        // Without a callback there is nobody to receive the status, so no query is made.
        if (resultCallback == null) {
            return;
        }
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            BillingManager2.getInstance().fetchStatus(resultCallback);
            return;
        }
        BillingManager.getInstance().fetchStatus(resultCallback);
    }

    @Override
    public void showGuide(Activity activity, String skuDetails, GuideResultCallback resultCallback) {
        // Always goes to BillingManager, whichever backend is active.
        BillingManager.getInstance().showGuide(activity, skuDetails, resultCallback);
    }

    @Override
    public void showSubscribeSuccess(Activity activity, String scource, GuideResultCallback callback) {
        // Same pattern as the expiry dialog, under event id 13: counts 2 and 5 for link and
        // confirm, and a callback only outside mode one.
        EventReporter.reportSingleValue(13);
        InfoDialog dialog = new InfoDialog(activity,
                StringResolver.getInstance().getString(895),
                ResourceUtil.getString(R.string.prodcat_sub_success1),
                ResourceUtil.getString(R.string.cancel),
                new InfoDialog.InfoCallback() {
                    @Override public void onLinkClick() {
                        EventReporter.reportCount(2, 13);
                    }

                    @Override public void onConfirm() {
                        EventReporter.reportCount(5, 13);
                        if (!MembershipManager.getInstance().isModeOne()) {
                            callback.onResult(false);
                        }
                    }
                });
        dialog.show();
        // Only the user's pn is substituted into format 896; no date is shown here.
        dialog.setMessage(StringFormatter.format(StringResolver.getInstance().getString(896), UserManager.getInstance().pn));
    }

    /**
     * Unlike purchase, this forwards the item and skuDetails. BillingManager2 handles it as an
     * account purchase, BillingManager as a purchase by id.
     */
    public void startPayment(Activity activity, String item, Object scource, String skuDetails,
                             GuideResultCallback resultCallback) {
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            BillingManager2.getInstance().purchaseWithAccount(activity, item, scource, skuDetails, resultCallback);
            return;
        }
        BillingManager.getInstance().purchaseWithId(activity, item, scource, skuDetails, resultCallback);
    }

    /**
     * Price lookup for one item id. The result arrives through the callback from whichever backend
     * is active.
     */
    public void queryProduct(String item, GuideResultCallback resultCallback) {
        if (BillingManager.getInstance().isSubscriptionSupported()) {
            BillingManager2.getInstance().loadPriceById(item, resultCallback);
            return;
        }
        BillingManager.getInstance().queryProductDetails(item, resultCallback);
    }

    public void loadGuideConfig(Activity activity, boolean hasValidSubscription,
                                boolean showGuide) {
        // The subscription state is sent as the string "1" or "0".
        String flag = hasValidSubscription ? "1" : "0";
        // The reply is handled by GuideRequestCallback, which keeps this controller, the activity
        // and showGuide for the later steps of the chain.
        HttpApi.postStrDeviceQuery(flag, new GuideRequestCallback(this, activity, showGuide));
    }

    public void openGuideScreen(Activity activity, String link, boolean showTrialOption,
                                PriceBean.ToolGuideData toolGuideData,
                                PriceBean.ToolGuideData2 toolGuideData2) {
        // A missing or finishing activity cannot start another screen, so nothing is launched and
        // guideShown keeps its value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        guideShown = false;
        // Screen choice: without guide data, RemoveAdActivity gets the link and the trial flag.
        // With guide data, a trial option opens RegainActivity with the link, and otherwise
        // ToolGuideActivity opens with both data objects. GuideLoginCallbackA/B pass null data, so
        // they always reach RemoveAdActivity.
        if (toolGuideData == null) {
            RemoveAdActivity.startActivity(activity, 14, link, showTrialOption);
            return;
        }
        if (showTrialOption) {
            RegainActivity.startActivity(activity, 14, link);
            return;
        }
        ToolGuideActivity.startActivity(activity, 14, toolGuideData, toolGuideData2);
    }
}
