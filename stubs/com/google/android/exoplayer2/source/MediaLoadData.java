// Stand-in for ExoPlayer 2.17's MediaLoadData.
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
