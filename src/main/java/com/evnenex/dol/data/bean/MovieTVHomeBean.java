/*
 * Groups a detail record, two ModuleBean lists, a GuideInfo in mt and an int status. The detail
 * record nests Bean3 entries in casts, Bean4 entries in ssn_list, a SidebarBean and a string map.
 * Being Serializable, serializing it walks into the detail record, the modules and the GuideInfo,
 * so each must be serializable when set.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MovieTVHomeBean implements Serializable {
    public MovieTVSeriesMyflixerDetailBean2 data;
    public List<ModuleBean> data_3;
    public List<ModuleBean> data_4;
    public GuideInfo mt;
    /**
     * Reads 0 when unset.
     */
    public int status;

    public static class MovieTVSeriesMyflixerDetailBean2 implements Serializable {
        public String api_url;
        public String board;
        public String board_id_1;
        public String board_id_2;
        public List<MovieTVSeriesMyflixerDetailBean3> casts;
        public String country;
        public String cover;
        public String description;
        public String like;
        public String logout;
        public String next_epsdate;
        public String pub_date;
        public String rate;
        public String rq;
        /**
         * Serializing this record with a non-null sidebar requires SidebarBean to be Serializable.
         */
        public SidebarBean sidebar;
        public List<MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4> ssn_list;
        public String stars;
        public String tags;
        public String title;
        /**
         * HashMap is itself Serializable, so this map serializes as long as its keys and values
         * are strings or null.
         */
        public HashMap<String, String> tt_123_params;
        public String ua;
        public String unlike;
    }

    public static class MovieTVSeriesMyflixerDetailBean3 implements Serializable {
        public String cover;
        public String id;
        public String star_name;
        public String title;
    }

    public static class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public String id;
        public String title;
    }
}
