// Stand-in for Kochava core's JsonObject factory (JsonObject.build under the name the tracker files call).
package com.kochava.core.json.internal;

public final class JsonObjectFactory {
    private JsonObjectFactory() {
    }

    public static JsonObject build() {
        return JsonObject.build();
    }
}
