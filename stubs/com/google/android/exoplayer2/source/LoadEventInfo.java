// Stand-in for ExoPlayer 2.17's LoadEventInfo.
package com.google.android.exoplayer2.source;

public final class LoadEventInfo {
}
