// Stand-in for ExoPlayer 2.17's Cue.
package com.google.android.exoplayer2.text;

public final class Cue {
}
