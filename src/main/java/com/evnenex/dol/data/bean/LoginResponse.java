/*
 * Holds, under data, a set of public strings and one int, val, which reads 0 when unset.
 */
package com.evnenex.dol.data.bean;

public class LoginResponse {
    public DataBean data;

    public static class DataBean {
        public String appname;
        public String fav_plid;
        public String fid;
        public String iconlink;
        public String master;
        public String pid;
        public String uid;
        public int val;
    }
}
