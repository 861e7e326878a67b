// Stand-in for ExoPlayer 2.17's Format.
package com.google.android.exoplayer2;

public final class Format {
}
