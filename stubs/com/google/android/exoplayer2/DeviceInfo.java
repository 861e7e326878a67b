// Stand-in for ExoPlayer 2.17's DeviceInfo.
package com.google.android.exoplayer2;

public final class DeviceInfo {
}
