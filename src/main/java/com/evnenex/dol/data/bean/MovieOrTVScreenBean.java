/*
 * Holds, under data, a filter block of six FilterItem lists and a list of
 * SearchMovieResponse.SearchMovieDetailBean2 results. Each FilterItem can nest child options
 * through secondTitle, so every filter list may be a tree.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class MovieOrTVScreenBean {
    public MovieOrTVScreenBean.MovieOrTVScreenBean1 data;

    public static class MovieOrTVScreenBean1 {
        public MovieOrTVScreenBean.MovieOrTVScreenBean2 filter;
        public List<SearchMovieResponse.SearchMovieDetailBean2> minfo;
    }

    public static class MovieOrTVScreenBean2 {
        public List<FilterItem> country;
        public List<FilterItem> g1;
        public List<FilterItem> genre;
        public List<FilterItem> orderby;
        public List<FilterItem> pub;
        public List<FilterItem> type;
    }
}
