/*
 * downTagId is a boxed Long, so unlike a long it can be null.
 */
package com.evnenex.dol.data.bean;

public class DownloadTask2 {
    public Long downTagId;
}
