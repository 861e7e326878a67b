/*
 * Carries a single public string, cflink, nested under data.
 */
package com.evnenex.dol.data.bean;

public class CastUrlResponse {
    public DataBean data;

    public static class DataBean {
        public String cflink;
    }
}
