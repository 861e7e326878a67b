// Stand-in for ExoPlayer 2.17's DataSpec.
package com.google.android.exoplayer2.upstream;

public final class DataSpec {
}
