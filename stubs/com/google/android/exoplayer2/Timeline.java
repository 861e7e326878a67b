// Stand-in for ExoPlayer 2.17's Timeline.
package com.google.android.exoplayer2;

public final class Timeline {
}
