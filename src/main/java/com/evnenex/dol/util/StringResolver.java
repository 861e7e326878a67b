/*
 * Keeps one shared resolver that lazily loads the language strings for the current language code
 * from a text file under the app's root path into an id-to-text map. It answers lookups from that
 * map, with an empty string for any unknown id. The byte-array helpers are static and do not use
 * that state: each returns the lowercase hex of the data followed by the hex of the key. Lookups
 * call init() themselves, so no setup call is needed; reset() empties the map so that the next
 * lookup reads the file again.
 */
package com.evnenex.dol.util;

import android.text.TextUtils;

import com.evnenex.dol.base.App;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Hidden strings and the downloaded language strings.
 * <p>
 * The static byte-array methods stand for the hidden-string decoder: they do NOT decode. They give an
 * opaque fixed mapping of the bytes (their hex), so equal arrays give equal keys and the text stays hidden.
 * <p>
 * The instance methods read the language strings SplashActivity downloads and stores in
 * {@code PathUtils.getRootPath()/<package>/<package><languageCode>.txt}: the server's JSON envelope
 * {@code {"status":200,"data":{"<id>":"<text>",...}}} (data may also be a list of {@code {"id":..,"value":..}}).
 */
public class StringResolver {

    /**
     * Volatile so a thread that skips the lock in getInstance() still sees a fully built instance.
     */
    private static volatile StringResolver instance;

    /**
     * Filled only by init(); every method that touches it directly is synchronized on this object.
     */
    private final Map<Integer, String> strings = new HashMap<>();
    /**
     * Set at the start of init(), not at the end, so a missing, empty or unparsable file is not
     * read again on every lookup; only reset() clears it.
     */
    private boolean loaded;

    /**
     * Double-checked locking: the outer check skips the class lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building one.
     */
    public static StringResolver getInstance() {
        if (instance == null) {
            synchronized (StringResolver.class) {
                if (instance == null) {
                    instance = new StringResolver();
                }
            }
        }
        return instance;
    }

    /**
     * getResolver(), instance() and getCodeId() are further names for getInstance() and return the
     * same object.
     */
    public static StringResolver getResolver() {
        return getInstance();
    }

    public static StringResolver instance() {
        return getInstance();
    }

    public static StringResolver getCodeId() {
        return getInstance();
    }

    // ---- hidden strings: no decoding ----

    public static String decode(byte[] data, byte[] key) {
        // Hex of data followed by hex of key, with no separator between them; equal inputs give
        // equal text, and a null array adds nothing to the result.
        return toHex(data) + toHex(key);
    }

    /**
     * Each of these static byte-array methods returns exactly what decode(data, key) returns.
     */
    public static String resolve(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decodeString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String resolveBytes(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String resolveString(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String resolveKey(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String fromBytes(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String joinBytes(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String j(byte[] data, byte[] key) {
        return decode(data, key);
    }

    /** A value that is already a hidden-string result passes through unchanged. */
    public static String resolve(String value) {
        // resolve(String), toKey, normalize and convert all return their argument unchanged, null
        // included.
        return value;
    }

    public static String toKey(String value) {
        return value;
    }

    public static String normalize(String value) {
        return value;
    }

    public static String convert(String value) {
        return value;
    }

    private static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Two hex digits per byte, so the builder is sized to twice the array length.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The & 0xF after the shift drops the sign bits Java adds when it widens a negative
            // byte: byte -1 shifts to -1, masks to 15 and gives "ff", and byte 0x0A gives "0a".
            // Character.forDigit yields lowercase letters.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    // ---- language strings ----

    public synchronized void reset() {
        // Clearing loaded makes the next getString() read the file again, using whatever language
        // code is current at that moment.
        strings.clear();
        loaded = false;
    }

    public synchronized void init() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            // The language code is fetched from AppHelper on each load, so the file read is the
            // one for the language that is current when init() runs.
            String name = PackageUtils.getPackageName(App.getAppContext());
            File file = new File(PathUtils.getRootPath() + File.separator + name + File.separator
                    + name + AppHelper.getLanguageCode() + ".txt");
            String content = FileUtils.readFile(file);
            // With no content the map stays empty and loaded stays true, so every lookup returns
            // "" until reset().
            if (TextUtils.isEmpty(content)) {
                return;
            }
            JSONObject root = new JSONObject(content);
            // opt returns null when there is no data key; null matches neither branch, so the map
            // stays empty.
            Object data = root.opt("data");
            if (data instanceof JSONObject) {
                JSONObject map = (JSONObject) data;
                Iterator<String> keys = map.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    try {
                        // Keys that are not decimal integers, such as "abc", are skipped one at a
                        // time without stopping the load; optString stores a non-string value as
                        // its text form.
                        strings.put(Integer.parseInt(k), map.optString(k));
                    } catch (NumberFormatException ignored) {
                    }
                }
            } else if (data instanceof JSONArray) {
                JSONArray list = (JSONArray) data;
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null && item.has("id")) {
                        // Items without an id are skipped. An id that is not a number becomes 0
                        // through optInt, and a missing value becomes "". A later item with the
                        // same id replaces an earlier one.
                        strings.put(item.optInt("id"), item.optString("value"));
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as malformed JSON, is printed and swallowed; entries put before
            // the failure stay in the map.
            e.printStackTrace();
        }
    }

    /**
     * Synchronized together with init() so a lookup never sees a half-filled map. Example: data
     * {"12":"Play"} makes getString(12) return "Play" and getString(13) return "".
     */
    public synchronized String getString(int id) {
        init();
        String s = strings.get(id);
        return s == null ? "" : s;
    }

    /**
     * get, resolve(int), getText and lookup are other names for getString(id).
     */
    public String get(int id) {
        return getString(id);
    }

    public String resolve(int id) {
        return getString(id);
    }

    public String getText(int id) {
        return getString(id);
    }

    public String lookup(int id) {
        return getString(id);
    }
}
