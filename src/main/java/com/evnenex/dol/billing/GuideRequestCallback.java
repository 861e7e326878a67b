/*
 * Handles the device-query reply from loadGuideConfig. It parses a PriceBean and copies the link,
 * price data, gif, k12, k13, k3 text and k16 text into preferences or MembershipManager. It then
 * posts the guide-config event and calls restore with a GuideDataCallback built from the same
 * data. A failed request or an unparseable body stops the chain before any of this happens.
 */
package com.evnenex.dol.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;

class GuideRequestCallback implements ResponseCallback {
    final Activity activity;
    final GuideController controller;
    final boolean showGuide;

    GuideRequestCallback(GuideController controller, Activity activity, boolean showGuide) {
        this.controller = controller;
        this.activity = activity;
        this.showGuide = showGuide;
    }

    /**
     * Failure is ignored: nothing is stored, no event is posted and no restore follows.
     */
    @Override public void onFailed(int respcode, String result) {

    }

    @Override public void onSuccess(int respCode, String result) {
        PriceBean bean = JsonParser.fromJson(result, PriceBean.class);
        // Without parsed data nothing is overwritten, so the values saved by the previous success
        // stay in place.
        if (bean == null || bean.getData() == null) {
            return;
        }
        PriceBean.Data data = bean.getData();
        String link = data.getLink();
        // Saved with the activity as context, while the later writes use the application context.
        PreferenceUtils.putStringPref(activity, EncodedStringConstants.KEY_GUIDE_LINK, link);
        // Price data is saved as JSON only when data2 and its month entry exist; otherwise the key
        // is reset to an empty string.
        if (bean.getData().getData2() != null && bean.getData().getData2().month != null) {
            String jsondata = JsonParser.toJson(bean.getData().getData2());
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_PRICE_DATA, jsondata);
        } else {
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_PRICE_DATA, "");
        }

        // The gif is written only when p1 exists, so an older gif stays when p1 is absent.
        if (data.getP1() != null) {
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_GUIDE_GIF, data.getP1().getGif());
        }

        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_K12, data.getK12());
        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_K13, data.getK13());
        // The mode is set to MembershipManager's own modeOne value on every successful reply.
        MembershipManager.getInstance().setMode(MembershipManager.getInstance().modeOne);
        MembershipManager.getInstance().array = data.getH1();
        String[] parts = data.getK3();

        String[] secondArr = data.getK16();

        // secondText takes k16[1] only when k16 has at least two entries and k16[0] is "1";
        // otherwise it is cleared.
        if (secondArr != null && secondArr.length > 1 && TextUtils.equals("1", secondArr[0])) {
            MembershipManager.getInstance().secondText = secondArr[1];
        } else {
            MembershipManager.getInstance().secondText = "";
        }
        // The k3 text is parts[2] only when parts[0] is "1" and the array has at least three
        // entries. For example, {"1","x"} stores an empty string.
        if (parts != null && TextUtils.equals("1", parts[0])) {
            if (parts.length >= 3) {
                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_K3_TEXT, parts[2]);
            } else {
                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_K3_TEXT, "");
            }
        } else {
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.KEY_K3_TEXT, "");
        }
        // Posted after every preference write above, so listeners read the new values.
        RxBus.getInstance().post(EncodedStringConstants.EVENT_GUIDE_CONFIG);


        // Starts the guide decision; the restore result reaches GuideDataCallback with this
        // callback's activity and showGuide flag.
        controller.restore(new GuideDataCallback(this, data, parts));
    }
}
