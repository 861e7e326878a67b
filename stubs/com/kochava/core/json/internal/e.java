// Stand-in for Kochava core's JsonObject factory under its shrunk name e (E = build).
package com.kochava.core.json.internal;

public final class e {
    private e() {
    }

    public static f E() {
        return JsonObject.build();
    }
}
