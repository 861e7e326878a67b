/*
 * Pairs a name with a list of SearchResultBean.SearceAllSearchMovieDetail entries, both read
 * through getters only.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class MatchGroup {
    private List<SearchResultBean.SearceAllSearchMovieDetail> data;
    private String name;

    public List<SearchResultBean.SearceAllSearchMovieDetail> getData() {
        return data;
    }

    public String getName() {
        return name;
    }
}
