// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks: a long dynamic link in the intent's data (prefix?link=...&utm_source=...) is read locally, anything else is no pending link; a built link is made from what was set.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        if (link == null) {
            return Tasks.forResult(null);
        }
        Bundle utm = new Bundle();
        for (String name : new String[]{"utm_source", "utm_medium", "utm_campaign"}) {
            utm.putString(name, data.getQueryParameter(name));
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link), utm));
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
