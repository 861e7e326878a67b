/*
 * Serializable description of one movie download that DownloadScheduler fills in and sends to
 * DownloadService as an Intent extra. It builds the cache path and the download path from the
 * directory and the file name.
 */
package com.evnenex.dol.dservice.mservice;

import com.evnenex.dol.util.StringResolver;

import java.io.Serializable;

public class DownloadItem implements Serializable {

  public int status;

  public long currentTime;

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

  public int progress;

  public String errorinfo;

  public boolean isAudio = false;

  public String movieId;

  public long rights = 0;

  public int videoFrom;

  public String posterUrl;

  public DownloadItem() {

  }

  /**
   * Joins the directory and the name with a slash, so path "/data/x" and name "a" give
   * "/data/x/a".
   */
  public String getCashFilePath() {
    return path + "/" + name;
  }

  public String getDownloadFilePath() {
    // Uses the same join as getCashFilePath and then appends a suffix returned by StringResolver.
    return path + "/" + name + StringResolver.decode(new byte[]{}, new byte[]{});
  }

  public void setTotalSize(long totalSize) {
    this.totalSize = totalSize;
  }

  public DownloadItem(String name, String url, String path) {
    this.url = url;
    this.name = name;
    this.path = path;
  }
}
