// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData under its shrunk name d (c = getLink, g = getUtmParameters).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

public class d {
    private final Uri link;
    private final Bundle utmParameters;

    public d(Uri link, Bundle utmParameters) {
        this.link = link;
        this.utmParameters = utmParameters;
    }

    public Uri c() {
        return link;
    }

    public Bundle g() {
        return utmParameters;
    }
}
