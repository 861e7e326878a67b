// Stand-in for Play Billing's Purchase (d = getOriginalJson, f = getProducts, g = getPurchaseState, h = getPurchaseTime, i = getPurchaseToken, l = getSkus, m = isAcknowledged, n = isAutoRenewing). The stand-in client never returns one.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final JSONObject json;

    /**
     * The signature argument is ignored in this stub, unlike Play Billing's Purchase, which stores
     * it and returns it from getSignature.
     */
    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String d() {
        return originalJson;
    }

    public List<String> f() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public int g() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : PurchaseState.PURCHASED;
    }

    public long h() {
        return json.optLong("purchaseTime");
    }

    public String i() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public ArrayList<String> l() {
        return new ArrayList<>(f());
    }

    public boolean m() {
        return json.optBoolean("acknowledged", true);
    }

    public boolean n() {
        return json.optBoolean("autoRenewing");
    }

    public static class PurchaseState {
        public static final int PURCHASED = 1;
    }
}
