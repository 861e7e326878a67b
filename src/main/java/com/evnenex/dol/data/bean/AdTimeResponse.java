/*
 * Holds a settings response in public fields. Its data block mixes int and long numbers, strings,
 * a string array and lists, and reuses HomeDataBean's DataBean2 and DataBean3 for i2 and l2.
 * Numbers absent from the JSON stay 0 and objects stay null.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class AdTimeResponse {
    public DataBean data;

    public static class DataBean {
        public int ad_play_sec;
        public AirplayBean airplay;
        public long banner_ad_secs;
        public int brand_ad;
        public String c1;
        /**
         * c4 is a plain array, not a List like s1 and tel1.
         */
        public String[] c4;
        public int cmdbtn;
        public HeadLinkBean head_link;
        public List<HomeDataBean.DataBean2> i2;
        public int inter_screen_ad_secs;
        public long k12;
        public String k17;
        public long k5;
        public long k8;
        public HomeDataBean.DataBean3 l2;
        public int line_sw_sec;
        public long mbanner_secs;
        public int mreward;
        public List<String> myd;
        public int play_lock_tlimit;
        public String playlist_reg;
        public int preload;
        public List<String> s1;
        public List<String> tel1;
        /**
         * A list of string lists, one inner list per entry.
         */
        public List<List<String>> whale_regular;
        public int xcd_availble;

        public static class AirplayBean {
            public String bundleid;
        }

        public static class HeadLinkBean {
            public String link_3;
        }
    }
}
