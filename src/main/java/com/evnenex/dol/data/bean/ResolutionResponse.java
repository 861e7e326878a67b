/*
 * Wraps a DataBean holding one resolution string; data is null until assigned.
 */
package com.evnenex.dol.data.bean;

public class ResolutionResponse {
    public DataBean data;

    public static class DataBean {
        public String resolution;
    }
}
