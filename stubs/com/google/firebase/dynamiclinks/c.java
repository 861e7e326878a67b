// Stand-in for FirebaseDynamicLinks under its shrunk name c (d = getInstance, b = getDynamicLink): there is never a pending link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class c {
    private static final c INSTANCE = new c();

    public static c d() {
        return INSTANCE;
    }

    public Task<d> b(Intent intent) {
        return Tasks.forResult(null);
    }
}
