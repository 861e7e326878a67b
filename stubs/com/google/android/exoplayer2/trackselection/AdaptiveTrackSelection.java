// Stand-in for ExoPlayer 2.17's AdaptiveTrackSelection (its factory).
package com.google.android.exoplayer2.trackselection;

public class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    public static class Factory {
    }
}
