// Stand-in for Play Billing's SkuDetailsParams under its shrunk name a0 (c() = newBuilder; Builder b = setSkusList, c = setType, a = build).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class a0 {
    final List<String> skus;

    private a0(List<String> skus) {
        this.skus = skus;
    }

    public static a c() {
        return new a();
    }

    public static class a {
        private List<String> skus = new ArrayList<>();

        public a b(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public a c(String type) {
            return this;
        }

        public a0 a() {
            return new a0(skus);
        }
    }
}
