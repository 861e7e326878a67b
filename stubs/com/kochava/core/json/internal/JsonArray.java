// Stand-in for Kochava core's JsonArray: a JSON array over org.json.
package com.kochava.core.json.internal;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonArray implements JsonArrayApi {
    private final JSONArray json;

    private JsonArray(JSONArray json) {
        this.json = json;
    }

    public static JsonArrayApi build() {
        return new JsonArray(new JSONArray());
    }

    static JsonArrayApi wrap(JSONArray json) {
        return new JsonArray(json);
    }

    @Override
    public int length() {
        return json.length();
    }

    @Override
    public Double A(int index, Double fallback) {
        Object value = json.opt(index);
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : fallback;
    }

    @Override
    public JsonObjectApi getJsonObject(int index, boolean allowDefault) {
        Object value = json.opt(index);
        if (value instanceof JSONObject)
            return JsonObject.wrap((JSONObject) value);
        return allowDefault ? JsonObject.build() : null;
    }

    @Override
    public String getString(int index, String fallback) {
        Object value = json.opt(index);
        return value instanceof String ? (String) value : fallback;
    }

    @Override
    public boolean addJsonObject(f value, boolean allowDuplicates) {
        return add(value.toJSONObject(), allowDuplicates);
    }

    @Override
    public boolean addString(String value, boolean allowDuplicates) {
        return add(value, allowDuplicates);
    }

    private boolean add(Object value, boolean allowDuplicates) {
        if (!allowDuplicates) {
            for (int i = 0; i < json.length(); i++) {
                if (String.valueOf(json.opt(i)).equals(String.valueOf(value)))
                    return false;
            }
        }
        json.put(value);
        return true;
    }

    @Override
    public JSONArray toJSONArray() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
