// Stand-in for Kochava core's JsonArrayApi (real-named members).
package com.kochava.core.json.internal;

public interface JsonArrayApi extends b {
    JsonObjectApi getJsonObject(int index, boolean allowDefault);

    String getString(int index, String fallback);

    /** Appends; with allowDuplicates false an equal value already held is not added again. */
    boolean addJsonObject(f value, boolean allowDuplicates);

    boolean addString(String value, boolean allowDuplicates);
}
