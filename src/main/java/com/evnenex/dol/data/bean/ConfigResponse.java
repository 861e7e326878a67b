/*
 * Pairs a DataBean of two int counters, cnts and cur_cnts, with a list of DataBean2 entries.
 * DataBean2 mixes public strings, which are read directly, with a private color, klink, text, type
 * and val reached through accessors. color, text and type also have setters, so callers can change
 * those in place.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class ConfigResponse {
    private DataBean data;
    private List<DataBean2> data_2;

    public DataBean getData() {
        return data;
    }

    public List<DataBean2> getData_2() {
        return data_2;
    }

    public static class DataBean {
        /**
         * Both counters are ints that default to 0, so a value that was never set looks the same
         * as a real zero.
         */
        private int cnts;
        private int cur_cnts;

        public int getCnts() {
            return cnts;
        }

        public int getCur_cnts() {
            return cur_cnts;
        }
    }

    public static class DataBean2 {
        public String app_name;
        public String bgcovers;
        private String color;
        private String klink;
        private String text;
        private String type;
        private String val;
        public String icon;
        public String icon1;
        public String s2;
        public String s3;
        public String s3img;
        public String text1;
        public String text15;
        public String text2;
        public String text3;
        public String text4;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * klink and val are read-only here: they have getters but no setters.
         */
        public String getKlink() {
            return klink;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVal() {
            return val;
        }
    }
}
