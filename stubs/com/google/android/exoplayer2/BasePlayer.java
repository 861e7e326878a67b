// Stand-in for ExoPlayer 2.17's BasePlayer.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
}
