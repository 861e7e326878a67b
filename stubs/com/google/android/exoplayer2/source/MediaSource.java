// Stand-in for ExoPlayer 2.17's MediaSource: the media item it was made for.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
