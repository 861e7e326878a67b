// Stand-in for ExoPlayer 2.17's AudioAttributes.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
}
