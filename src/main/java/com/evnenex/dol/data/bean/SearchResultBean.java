/*
 * Describes a search result. Top-level id, title, cover and m_type_2 fields sit beside a
 * SearchMovieDetailBean1, which groups cast and topic ContentItem lists, MatchGroup lists, several
 * SearceAllSearchMovieDetail lists, related words and a GuideInfo. GuideInfo exposes its values
 * through getters only, while the other nested types expose public fields. A
 * SearceAllSearchMovieDetail can carry its own list of SeriesDetailBean episode items, so one
 * result can embed that data. GuideInfo is also reused as z_info in SearchMovieResponse.DataBean.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class SearchResultBean {
    public String cover;
    public SearchMovieDetailBean1 data;
    public String id;
    public String m_type_2;
    public String title;

    /**
     * Four private strings with getters and no setters; each getter returns null until the field
     * is assigned.
     */
    public static class GuideInfo {
        private String bg;
        private String img;
        private String link;
        private String name;

        public String getBg() {
            return bg;
        }

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The class name is spelled Searce, and other beans in this package refer to it by that exact
     * spelling.
     */
    public static class SearceAllSearchMovieDetail {
        public int best;
        public String board;
        public String country;
        public String cover;
        public int data_type;
        public String dub;
        /**
         * eps_list starts null and no empty list is created here, so check it before iterating.
         */
        public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
        public String gif;
        public String id;
        public String m_type_2;
        public int medit;
        public String new_flag;
        public String pub_date;
        public String quality;
        public String rate;
        public String ss_eps;
        public String ssn_id;
        public String stars;
        public String tags;
        public String title;
    }

    public static class SearchMovieDetailBean1 {
        public List<ContentItem> cast_list;
        public List<MatchGroup> mat_list;
        public List<SearchResultBean.SearceAllSearchMovieDetail> more;
        public List<SearchResultBean.SearceAllSearchMovieDetail> mtt_list;
        public List<SearchResultBean.SearceAllSearchMovieDetail> rltd_cast;
        public List<SearchResultBean.SearceAllSearchMovieDetail> rltd_like;
        /**
         * rltd_word holds plain strings, while the rltd_cast and rltd_like lists beside it hold
         * result objects.
         */
        public List<String> rltd_word;
        public List<ContentItem> topic_list;
        public SearchResultBean.GuideInfo z_info;
    }
}
