package com.evnenex.dol.mvc.model;

import java.io.Serializable;

/**
 * Download state shown on one episode row: the key of its download record and what the download events
 * last reported for it.
 */
public class DownloadItem implements Serializable {
    public String yid;
    private int downType;
    private int downStatus;
    private long totalSize;
    private int progress;

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
