// Stand-in for ExoPlayer 2.17's Metadata.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
}
