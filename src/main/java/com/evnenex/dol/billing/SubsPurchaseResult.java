/*
 * Final step of fetchStatus. It sets the member-active flag from the active purchases, hides trial
 * offers the user already has, and delivers the filled PriceBean.Data to callback.
 */
package com.evnenex.dol.billing;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.evnenex.dol.cache.membership.MembershipManager;

import java.util.List;

class SubsPurchaseResult implements Runnable {
    final SubsPurchaseResponse response;
    final List purchases;

    SubsPurchaseResult(SubsPurchaseResponse response, List purchases) {
        this.response = response;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        // The loader is reached back through the chain: this result, its response, the
        // ProductDetailsResult, its response, and the loader.
        ProductPriceLoader loader = response.details.response.loader;


        // Any active purchase switches membership on; an empty list switches it off.
        if (purchases.size() > 0) {
            MembershipManager.getInstance().setMemberActive(true);
            for (int i = 0; i < purchases.size(); i++) {
                String productId = (String) ((Purchase) purchases.get(i)).l().get(0);
                // The first branch wins whenever monthProductId is empty. In that case every
                // purchase hides familyTrial and the trial branch is never reached.
                if (TextUtils.equals(loader.monthProductId, productId) || TextUtils.isEmpty(loader.monthProductId)) {
                    //month
                    loader.familyTrial.setShow("0");
                } else if (TextUtils.equals(loader.familyProductId, productId) || TextUtils.isEmpty(loader.familyProductId)) {
                    //family
                    loader.trial.setShow("0");
                }
            }
        } else {
            MembershipManager.getInstance().setMemberActive(false);
        }

        // data wraps the same PriceData objects changed above, so the caller sees every update.
        if (null != loader.callback) {
            loader.callback.onResult(loader.data);
        }
    }
}
