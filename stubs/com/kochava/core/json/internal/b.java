// Stand-in for Kochava core's JsonArrayApi under its shrunk name b.
package com.kochava.core.json.internal;

import org.json.JSONArray;

public interface b {
    int length();

    /** getDouble: the number at index, or fallback */
    Double A(int index, Double fallback);

    JSONArray toJSONArray();
}
