// Stands in for the m3u8 library's SharedPreferences helper (com.hdl.m3u8): a list of strings kept under a key.
package com.hdl.m3u8;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesHelper {
    private static final String PREFS = "m3u8_lists";

    // the list stored under key (empty if none)
    public static List<String> getList(Context context, String key) {
        List<String> list = new ArrayList<>();
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
        } catch (JSONException ignored) {
        }
        return list;
    }

    // stores list under key
    public static void putList(Context context, String key, List<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String s : list) array.put(s);
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, array.toString()).apply();
    }
}
