/*
 * Operations GuideController exposes for purchase, restore, status, the guide screen and the two
 * info dialogs. Outcomes arrive through GuideResultCallback rather than return values.
 */
package com.evnenex.dol.billing;

import android.app.Activity;

public interface GuideManager {

    void showSubscribeSuccess(Activity activity, String scource, GuideResultCallback callback);

    void purchase(Activity activity, String skuDetails, Object scource, GuideResultCallback resultCallback);

    void restore(GuideResultCallback resultCallback);

    void showExpiredDialog(Activity activity, String scource, GuideResultCallback callback);

    void fetchStatus(GuideResultCallback resultCallback);

    void showGuide(Activity activity, String skuDetails, GuideResultCallback resultCallback);
}
