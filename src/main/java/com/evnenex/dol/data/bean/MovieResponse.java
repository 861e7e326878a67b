/*
 * Holds one list of SearchMovieResponse.SearchMovieDetailBean2 results, reached as data.minfo.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class MovieResponse {
    public DataBean data;

    public static class DataBean {
        public List<SearchMovieResponse.SearchMovieDetailBean2> minfo;
    }

    public static class MovieHomeBean2 {
    }
}
