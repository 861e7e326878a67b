/*
 * Wraps an integer status and a DataDTO that carries one update_time string.
 */
package com.evnenex.dol.data.bean;

public class ReplyResponse {
    public DataDTO data;
    public int status;

    public static class DataDTO {
        public String update_time;
    }
}
