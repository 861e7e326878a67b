/*
 * Serializable record of one download that holds its source URL, name, target directory, sizes,
 * speed, progress, status and error text. Callers set the public fields directly or through the
 * three-argument constructor.
 */
package com.evnenex.dol.dservice;

import java.io.Serializable;

public class DownloadTaskInfo implements Serializable {

    //URL
    public String url;

    //名称
    public String name;

    //存储目录
    public String path;

    public int type;

    public String videoType;

    //总大小
    public long totalSize;

    //已加载的长度
    public long loadingLength;

    public long speed;

    public long currentTime;

    public int progress;

    public int status;

    public String errorinfo;

    public boolean isAudio = false;

    public String youtubeId;

    public DownloadTaskInfo(){

    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Only url, name and path are set here, so totalSize, loadingLength and progress start at
     * zero.
     */
    public DownloadTaskInfo(String name, String url, String path) {
        this.url = url;
        this.name = name;
        this.path = path;
    }
}
