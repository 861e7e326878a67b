/*
 * Retrofit callback that ignores the outcome. Success and failure both call finish, which hands
 * the listener the current wall-clock time in milliseconds.
 */
package com.evnenex.dol.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgressCallback<T> implements Callback<T> {

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        finish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        finish();
    }

    private void finish() {
        // With no listener set, completion is a no-op. The listener must be set before the call
        // ends, or that moment is lost.
        if (listener != null) {
            listener.onFinish(System.currentTimeMillis());
        }
    }

    public interface Listener {
        void onFinish(long timestamp);
    }
}
