// Stand-in for Kochava core's ObjectUtil (string arrays to and from JSON arrays).
package com.kochava.core.util.internal;

import com.kochava.core.json.internal.JsonArray;
import com.kochava.core.json.internal.JsonArrayApi;

import java.util.ArrayList;
import java.util.List;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** Entries that are not strings are left out. */
    public static String[] jsonArrayToStringArray(JsonArrayApi array) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String value = array.getString(i, null);
            if (value != null)
                values.add(value);
        }
        return values.toArray(new String[0]);
    }

    public static JsonArrayApi stringArrayToJsonArray(String[] values) {
        JsonArrayApi array = JsonArray.build();
        for (String value : values)
            array.addString(value, true);
        return array;
    }
}
