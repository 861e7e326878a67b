// Stand-in for Kochava core's Storage: JSON objects kept in one SharedPreferences file.
package com.kochava.core.storage.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.kochava.core.config.internal.DataStoreConfigApi;
import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.f;

public final class Storage implements StorageApi {
    private final SharedPreferences preferences;

    private Storage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static StorageApi build(Context context, DataStoreConfigApi config, String name) {
        return new Storage(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public JsonObject getJsonObject(String key) {
        return JsonObject.buildWithString(preferences.getString(key, null));
    }

    @Override
    public void setJsonObject(String key, f value) {
        preferences.edit().putString(key, value.toJSONObject().toString()).apply();
    }

    /** willDelete removes everything stored. */
    @Override
    public void shutdown(boolean willDelete) {
        if (willDelete)
            preferences.edit().clear().apply();
    }
}
