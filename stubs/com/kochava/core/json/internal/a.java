// Stand-in for Kochava core's JsonArray factory under its shrunk name a (d = build).
package com.kochava.core.json.internal;

public final class a {
    private a() {
    }

    public static b d() {
        return JsonArray.build();
    }
}
