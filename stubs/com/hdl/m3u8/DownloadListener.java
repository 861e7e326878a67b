// Stands in for the m3u8 downloader's download listener (com.hdl.m3u8); called on the main thread.
package com.hdl.m3u8;

public interface DownloadListener {
    void onStart();

    // a segment is done: its size in bytes, the number of segments, the number done
    void onSegmentDone(long itemSize, int tsTotal, int tsDone);

    // once a second while running: bytes fetched in that second
    void onSpeedUpdate(long speed);

    void onError(Throwable error);

    void onSuccess();
}
