// Stand-in for ExoPlayer 2.17's MediaMetadata.
package com.google.android.exoplayer2;

public final class MediaMetadata {
}
