/*
 * Holds an int status and, under data, the id and two time strings of one submitted entry.
 */
package com.evnenex.dol.data.bean;

public class FeedbackSubmitResponse {
    public DataBean data;
    public int status;

    public static class DataBean {
        public String create_time;
        public String id;
        public String update_time;
    }
}
