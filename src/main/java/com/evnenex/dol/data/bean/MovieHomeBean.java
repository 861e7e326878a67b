/*
 * Groups one detail record in data with two module lists, data_2 and data_3. Being Serializable
 * and holding ModuleBean lists, serializing it also serializes every module and its Movies20Bean
 * entries.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieHomeBean implements Serializable {
    public MovieDetailBean1 data;
    public List<ModuleBean> data_2;
    public List<ModuleBean> data_3;

    /**
     * Every field is a public String, so unset ones stay null.
     */
    public static class MovieDetailBean1 implements Serializable {
        public String board;
        public String board_id_1;
        public String board_id_2;
        public String cflink;
        public String country;
        public String cover;
        public String description;
        public String id;
        public String like;
        public String logout;
        public String mflx_vid;
        public String pub_date;
        public String quality;
        public String rate;
        public String source_link;
        public String tags;
        public String title;
        public String unlike;
    }

    public static class MovieDetailBean3 {
        public String link;
        public String size;
    }
}
