// Stand-in for ExoPlayer 2.17's MimeTypes.
package com.google.android.exoplayer2.util;

public final class MimeTypes {
    public static final String VIDEO_H264 = "video/avc";

    private MimeTypes() {
    }
}
