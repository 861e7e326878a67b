// Stand-in for ExoPlayer 2.17's MediaCodecInfo.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecInfo {
}
