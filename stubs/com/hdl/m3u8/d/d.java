// Stands in for the m3u8 downloader's download listener (com.hdl.m3u8, shrunk name); called on the main thread.
package com.hdl.m3u8.d;

public interface d {
    void onStart();

    // a segment is done: its size in bytes, the number of segments, the number done
    void a(long itemSize, int tsTotal, int tsDone);

    // once a second while running: bytes fetched in that second
    void c(long speed);

    void onError(Throwable error);

    void onSuccess();
}
