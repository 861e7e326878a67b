/*
 * Wraps a status code and a DataBean that groups per-tab settings. tab1 carries a list of
 * BusinessModeItem plus a message, while tab5, tab7 and tab9 carry resolution strings; tab9 also
 * carries ordering and stream fields. Getters cover the tab objects, but prize_video_time,
 * search_union and the tab5, tab7 and tab9 fields are public and read directly.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class BusinessModeBean {
    private DataBean data;
    /**
     * status is an int, so it reads as 0 until a value is set.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataBean {
        private BusinessModeBean.DataBean.Tab1Bean tab1;
        private Tab5Bean tab5;
        private BusinessModeBean.DataBean.Tab7Bean tab7;
        private BusinessModeBean.DataBean.Tab9Bean tab9;
        /**
         * Public ints with no getters; both default to 0 when never set.
         */
        public int prize_video_time;
        public int search_union;

        public BusinessModeBean.DataBean.Tab1Bean getTab1() {
            return tab1;
        }

        public Tab5Bean getTab5() {
            return tab5;
        }

        public BusinessModeBean.DataBean.Tab7Bean getTab7() {
            return tab7;
        }

        public BusinessModeBean.DataBean.Tab9Bean getTab9() {
            return tab9;
        }

        public static class Tab1Bean {
            private List<BusinessModeItem> data;
            private String msg;

            public List<BusinessModeItem> getData() {
                return data;
            }

            public String getMsg() {
                return msg;
            }
        }

        public static class Tab5Bean {
            public String resolution;
        }

        public static class Tab7Bean {
            public String resolution;
        }

        public static class Tab9Bean {
            public String HLS;
            public String morder;
            public String resolution;
            public String resolution_tmp;
            public String resolution_tmp_tt;
            public String torder;
        }
    }
}
