// Stand-in for ExoPlayer 2.17's VideoSize.
package com.google.android.exoplayer2.video;

public final class VideoSize {
}
