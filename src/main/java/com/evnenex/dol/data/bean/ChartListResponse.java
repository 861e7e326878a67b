/*
 * Models a chart listing: conf is a list of Data2 groups, data is an ArrayList of Data items, and
 * dl is a ChartInfo. Every nested type and ChartInfo implement Serializable, so the whole response
 * can be serialized as long as the runtime List behind conf is serializable too.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChartListResponse implements Serializable {
    private List<Data2> conf;
    private ArrayList<Data> data;
    private ChartInfo dl;

    public List<Data2> getConf() {
        return conf;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public ChartInfo getDl() {
        return dl;
    }

    public static class Data implements Serializable {
        private String cover;
        private String id;
        private String m_type_2;
        /**
         * order is an int that defaults to 0, whereas rate, stars and pub_date are strings and
         * need parsing before any numeric or date use.
         */
        private int order;
        private String pub_date;
        private String rate;
        private String stars;
        private String tags;
        private String title;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getM_type_2() {
            return m_type_2;
        }

        public int getOrder() {
            return order;
        }

        public String getPub_date() {
            return pub_date;
        }

        public String getRate() {
            return rate;
        }

        public String getStars() {
            return stars;
        }

        public String getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Data2 and Data3 form a two-level tree: each Data2 has an id, a title and an ArrayList of
     * Data3 id/title pairs.
     */
    public static class Data2 implements Serializable {
        private ArrayList<ChartListResponse.Data3> g2;
        private String id;
        private String title;

        public ArrayList<ChartListResponse.Data3> getG2() {
            return g2;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Data3 implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
