// Stand-in for ExoPlayer 2.17's C (the constants called).
package com.google.android.exoplayer2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class C {
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 4;
    public static final int CONTENT_TYPE_DASH = TYPE_DASH;
    public static final int CONTENT_TYPE_SS = TYPE_SS;
    public static final int CONTENT_TYPE_HLS = TYPE_HLS;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }

    private C() {
    }
}
