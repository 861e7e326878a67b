/*
 * Models a response with a background cover string, a list of configuration groups each holding
 * titled sub-entries, and a list of movie items that reuse Movies20Bean. Every field is private
 * with a getter and no setter, so values arrive only by reflection and stay null otherwise.
 */
package com.evnenex.dol.data.bean;

import java.util.ArrayList;
import java.util.List;

public class BoardConfResponse {
    private String bgcover;
    private List<ConfBean> conf;
    private ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data;

    public String getBgcover() {
        return bgcover;
    }

    public List<ConfBean> getConf() {
        return conf;
    }

    public ArrayList<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    /**
     * Each group pairs an id and a title with its own list of SubBean entries.
     */
    public static class ConfBean {
        private String id;
        private ArrayList<BoardConfResponse.ConfBean.SubBean> sub;
        private String title;

        public String getId() {
            return id;
        }

        public ArrayList<BoardConfResponse.ConfBean.SubBean> getSub() {
            return sub;
        }

        public String getTitle() {
            return title;
        }

        public static class SubBean {
            private String sid;
            private String title;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
