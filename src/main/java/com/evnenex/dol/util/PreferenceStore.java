/*
 * Stores typed values in one named, private SharedPreferences file. getPreference and
 * putPreference choose the typed getter or setter by the simple class name of the default or
 * value. The branches after those checks read the stored value as is or choose by instanceof.
 * loadSerializable and saveSerializable keep any Serializable object in the same file as a Base64
 * string of Java serialization, doing the work on an RxJava io thread and, for loads, delivering
 * the result on the main thread.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evnenex.dol.base.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PreferenceStore {

    static String getPrefsName() {
        return prefsName;
    }

    /**
     * One file name for every method here, separate from the default preferences PreferenceUtils
     * uses.
     */
    private static final String prefsName = StringResolver.j(new byte[]{}, new byte[]{});

    /**
     * A null context returns the default. A null default throws in getClass, is caught, and
     * returns null; a stored value of another type (e.g. a String read with getInt) throws
     * ClassCastException, is caught, and also returns the default.
     */
    public static Object getPreference(Context context, String key, Object defaultValue) {
        Object result;
        try {
            if (context == null) return defaultValue;
            String type = defaultValue.getClass().getSimpleName();
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
            if (prefs == null) return defaultValue;
            if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
                result = prefs.getInt(key, (Integer) defaultValue);
            } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
                result = prefs.getBoolean(key, (Boolean) defaultValue);
            } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
                result = prefs.getString(key, (String) defaultValue);
            } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
                result = prefs.getFloat(key, (Float) defaultValue);
            } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
                result = prefs.getLong(key, (Long) defaultValue);
            } else {
                // The type names above are hidden strings that match no type here: read the stored value as it is.
                Object stored = prefs.getAll().get(key);
                // The caller gets the stored object's own type, e.g. a Boolean saved by
                // putPreference, and must cast it.
                result = stored != null ? stored : defaultValue;
            }
            return result;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Unlike getPreference nothing is caught here: a null value throws in getClass, and a value of
     * any other type (e.g. a Double) writes nothing though apply still runs.
     */
    public static boolean putPreference(Context context, String key, Object value) {
        String type = value.getClass().getSimpleName();
        SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor editor = prefs.edit();
        if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
            editor.putString(key, (String) value);
        } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if (StringResolver.j(new byte[]{}, new byte[]{}).equals(type)) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            // The type names above are hidden strings that match no type here: store by the value's type.
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        // The result is false on every path, so put and putString give callers no success signal.
        return false;
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return getPreference(context, key, defaultValue);
    }

    public static boolean put(Context context, String key, Object value) {
        return putPreference(context, key, value);
    }

    public static boolean putString(Context context, String key, String value) {
        return putPreference(context, key, value);
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * A missing key reads as "", which decodes to no bytes. The ObjectInputStream constructor then
     * throws EOFException, so the callback receives null, as it does for an unknown class.
     */
    public static final <T extends Serializable> void loadSerializable(final String key, final Class<T> clazz, final ResultCallback<T> callback) {
        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                SharedPreferences prefs = App.getInstance().getSharedPreferences(getPrefsName(), 0);
                String base64 = prefs.getString(key, "");
                byte[] bytes = Base64.decode(base64.getBytes(), 0);
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                try {
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    return (T) ois.readObject();
                } catch (IOException | ClassNotFoundException e) {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<T>() {
            @Override
            public void call(T data) {
                if (callback != null) {
                    callback.onResult(data);
                }
            }
        });
    }

    /**
     * Fire-and-forget: nothing signals completion, and a loadSerializable started right after can
     * run on another io thread before this write ends.
     */
    public static final <T extends Serializable> void saveSerializable(final String key, final T value) {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // T already extends Serializable, so this check only skips a null value, which
                // leaves the stored entry unchanged.
                if (value instanceof Serializable) {
                    SharedPreferences prefs = App.getInstance().getSharedPreferences(getPrefsName(), 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        ObjectOutputStream oos = new ObjectOutputStream(baos);
                        oos.writeObject(value);
                        String encoded = new String(Base64.encode(baos.toByteArray(), 0));
                        editor.putString(key, encoded);
                        // commit writes synchronously, which is acceptable here because this code
                        // runs on the io thread.
                        editor.commit();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
