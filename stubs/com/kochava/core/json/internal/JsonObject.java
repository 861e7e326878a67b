// Stand-in for Kochava core's JsonObject: a JSON object over org.json whose getters fall back on a missing or mistyped value.
package com.kochava.core.json.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObject implements JsonObjectApi {
    private final JSONObject json;

    private JsonObject(JSONObject json) {
        this.json = json;
    }

    static JsonObject wrap(JSONObject json) {
        return new JsonObject(json);
    }

    public static JsonObject build() {
        return new JsonObject(new JSONObject());
    }

    /** Null when the text is not a JSON object. */
    public static JsonObject buildWithString(String text) {
        try {
            return text == null ? null : new JsonObject(new JSONObject(text));
        } catch (JSONException e) {
            return null;
        }
    }

    public JsonObject copy() {
        return buildWithString(json.toString());
    }

    @Override
    public JSONObject toJSONObject() {
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            json.remove(key);
        }
    }

    @Override
    public String getString(String key, String fallback) {
        Object value = json.opt(key);
        return value instanceof String ? (String) value : fallback;
    }

    public void setString(String key, String value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean fallback) {
        Object value = json.opt(key);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public void setBoolean(String key, boolean value) {
        put(key, value);
    }

    public double getDouble(String key, double fallback) {
        Object value = json.opt(key);
        return value instanceof Number ? ((Number) value).doubleValue() : fallback;
    }

    public void setDouble(String key, double value) {
        put(key, value);
    }

    public int getInt(String key, int fallback) {
        Object value = json.opt(key);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    public void setInt(String key, int value) {
        put(key, value);
    }

    public long getLong(String key, long fallback) {
        Object value = json.opt(key);
        return value instanceof Number ? ((Number) value).longValue() : fallback;
    }

    public void setLong(String key, long value) {
        put(key, value);
    }

    @Override
    public JsonObject getJsonObject(String key, boolean allowDefault) {
        Object value = json.opt(key);
        if (value instanceof JSONObject)
            return wrap((JSONObject) value);
        return allowDefault ? build() : null;
    }

    @Override
    public void setJsonObject(String key, f value) {
        put(key, value.toJSONObject());
    }

    @Override
    public JsonArrayApi getJsonArray(String key, boolean allowDefault) {
        Object value = json.opt(key);
        if (value instanceof JSONArray)
            return JsonArray.wrap((JSONArray) value);
        return allowDefault ? JsonArray.build() : null;
    }

    @Override
    public void setJsonArray(String key, b value) {
        put(key, value.toJSONArray());
    }

    @Override
    public void e(String key, String value) {
        setString(key, value);
    }

    @Override
    public double q(String key, double fallback) {
        return getDouble(key, fallback);
    }

    @Override
    public void t(String key, double value) {
        setDouble(key, value);
    }

    @Override
    public Boolean g(String key, Boolean fallback) {
        Object value = json.opt(key);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    @Override
    public void k(String key, boolean value) {
        setBoolean(key, value);
    }

    @Override
    public int o(String key, int fallback) {
        return getInt(key, fallback);
    }

    @Override
    public void r(String key, int value) {
        setInt(key, value);
    }

    @Override
    public JsonObject h(String key, boolean allowDefault) {
        return getJsonObject(key, allowDefault);
    }

    @Override
    public void n(String key, f value) {
        setJsonObject(key, value);
    }

    @Override
    public JsonArrayApi p(String key, boolean allowDefault) {
        return getJsonArray(key, allowDefault);
    }

    @Override
    public void d(String key, b value) {
        setJsonArray(key, value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
