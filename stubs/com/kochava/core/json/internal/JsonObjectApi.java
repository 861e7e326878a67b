// Stand-in for Kochava core's JsonObjectApi (real-named members).
package com.kochava.core.json.internal;

public interface JsonObjectApi extends f {
    JsonArrayApi getJsonArray(String key, boolean allowDefault);

    void setJsonArray(String key, b value);

    JsonObject getJsonObject(String key, boolean allowDefault);

    void setJsonObject(String key, f value);
}
