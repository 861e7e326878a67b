/*
 * Read-only trailer list response: getData().getTrailer() gives entries with browser_count, cover,
 * name and yid. Nothing here initializes data or trailer, so both are null until filled, and
 * callers check them before iterating.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class TrailerListResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TrailerListResponse.TrailerBean> trailer;

        public List<TrailerListResponse.TrailerBean> getTrailer() {
            return trailer;
        }
    }

    public static class TrailerBean {
        private int browser_count;
        private String cover;
        private String name;
        private String yid;

        public int getBrowser_count() {
            return browser_count;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public String getYid() {
            return yid;
        }
    }
}
