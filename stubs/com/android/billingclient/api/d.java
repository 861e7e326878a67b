// Stand-in for Play Billing's BillingClient under its shrunk name d (i = newBuilder, q = startConnection, p = showInAppMessages, o = querySkuDetailsAsync, n = queryPurchasesAsync); same answers as BillingClient.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d {
    public static a i(Context context) {
        return new a();
    }

    public static class a {
        public a c(v listener) {
            return this;
        }

        public a b() {
            return this;
        }

        public d a() {
            return new d();
        }
    }

    public void q(f listener) {
        BillingClient.post(() -> listener.a(new h(BillingClient.BillingResponseCode.OK)));
    }

    /**
     * Shows nothing and answers with an empty result at once, unlike Play Billing, which may
     * display a message.
     */
    public h p(Activity activity, k params, l listener) {
        BillingClient.post(() -> listener.a(new m()));
        return new h(BillingClient.BillingResponseCode.OK);
    }

    public void o(a0 params, b0 listener) {
        List<SkuDetails> list = BillingClient.skuDetailsFor(params.skus);
        BillingClient.post(() -> listener.b(new h(BillingClient.BillingResponseCode.OK), list));
    }

    public void n(String productType, u listener) {
        BillingClient.post(() -> listener.c(new h(BillingClient.BillingResponseCode.OK), new ArrayList<>()));
    }
}
