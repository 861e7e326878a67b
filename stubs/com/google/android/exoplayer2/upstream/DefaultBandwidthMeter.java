// Stand-in for ExoPlayer 2.17's DefaultBandwidthMeter: nothing is transferred, so it measures nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter implements BandwidthMeter {
    private DefaultBandwidthMeter() {
    }

    @Override
    public TransferListener getTransferListener() {
        return null;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter();
        }
    }
}
