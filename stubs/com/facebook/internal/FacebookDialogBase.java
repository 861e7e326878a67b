// Stand-in for the Facebook SDK's FacebookDialogBase: no Facebook dialog is there, so every show ends as cancelled (onCancel on the main Looper).
package com.facebook.internal;

import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private FacebookCallback<RESULT> callback;

    public void setRequestCode(int requestCode) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback) {
        this.callback = callback;
    }

    public void show(CONTENT content) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
    }
}
