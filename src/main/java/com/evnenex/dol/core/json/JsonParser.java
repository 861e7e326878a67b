package com.evnenex.dol.core.json;

import android.text.TextUtils;

import com.evnenex.dol.data.bean.RequestLog;
import com.google.gson.Gson;

/**
 * JSON to beans and back.
 */
public class JsonParser {

    private static final Gson GSON = new Gson();

    /** The bean read from the JSON text, or null when the text is empty or not of that shape. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            AppLog.error("[json] " + clazz.getSimpleName() + ": " + e);
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Logs a response that could not be read. */
    public static void reportError(RequestLog log) {
        AppLog.error("[json fail] " + toJson(log));
    }
}
