// Stand-in for Kochava core's JsonObjectApi under its shrunk name f (getters take a fallback).
package com.kochava.core.json.internal;

import org.json.JSONObject;

public interface f {
    String getString(String key, String fallback);

    /** setString */
    void e(String key, String value);

    /** getDouble */
    double q(String key, double fallback);

    /** setDouble */
    void t(String key, double value);

    /** getBoolean */
    Boolean g(String key, Boolean fallback);

    /** setBoolean */
    void k(String key, boolean value);

    /** getInt */
    int o(String key, int fallback);

    /** setInt */
    void r(String key, int value);

    /** getJsonObject: an empty object (allowDefault) or null when the key holds none */
    f h(String key, boolean allowDefault);

    /** setJsonObject */
    void n(String key, f value);

    /** getJsonArray: an empty array (allowDefault) or null when the key holds none */
    b p(String key, boolean allowDefault);

    /** setJsonArray */
    void d(String key, b value);

    JSONObject toJSONObject();
}
