/*
 * Wraps a DataBean whose minfo list reuses SearchMovieResponse.SearchMovieDetailBean2 items.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class ScreenMovieResponse {
    public DataBean data;

    public static class DataBean {
        public List<SearchMovieResponse.SearchMovieDetailBean2> minfo;
    }
}
