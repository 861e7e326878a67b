// Stand-in for ExoPlayer 2.17's TracksInfo.
package com.google.android.exoplayer2;

public final class TracksInfo {
}
