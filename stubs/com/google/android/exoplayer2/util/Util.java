// Stand-in for ExoPlayer 2.17's Util (content type from the file extension).
package com.google.android.exoplayer2.util;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {
    private Util() {
    }

    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        return path == null ? C.TYPE_OTHER : inferContentType(path);
    }

    public static int inferContentType(String fileName) {
        fileName = fileName.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return C.TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return C.TYPE_HLS;
        } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            // Unlike ExoPlayer, ISM URLs naming a DASH or HLS format still return SS.
            return C.TYPE_SS;
        }
        return C.TYPE_OTHER;
    }
}
