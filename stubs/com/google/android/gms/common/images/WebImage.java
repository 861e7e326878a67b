// Stand-in for Play services' WebImage.
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {
    public WebImage(Uri url) {
    }
}
