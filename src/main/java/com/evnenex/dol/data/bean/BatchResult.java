/*
 * Reads a response with an int status and a data object holding one link string. data is null when
 * absent, so check it before calling getLink.
 */
package com.evnenex.dol.data.bean;

public class BatchResult {
    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
