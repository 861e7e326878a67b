// Stand-in for Play Billing's InAppMessageParams under its shrunk name k (b() = newBuilder; Builder a = addAllInAppMessageCategoriesToShow, c = build).
package com.android.billingclient.api;

public class k {
    public static a b() {
        return new a();
    }

    public static class a {
        public a a() {
            return this;
        }

        public k c() {
            return new k();
        }
    }
}
