/*
 * Retrofit Callback with no added methods; implementers still provide onResponse and onFailure.
 */
package com.evnenex.dol.data.event;

import retrofit2.Callback;

public interface ApiCallback<T> extends Callback<T> {
}
