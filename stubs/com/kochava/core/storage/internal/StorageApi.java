// Stand-in for Kochava core's StorageApi.
package com.kochava.core.storage.internal;

import com.kochava.core.json.internal.JsonObject;
import com.kochava.core.json.internal.f;

public interface StorageApi {
    /** Null when nothing is stored under the key. */
    JsonObject getJsonObject(String key);

    void setJsonObject(String key, f value);

    void shutdown(boolean willDelete);
}
