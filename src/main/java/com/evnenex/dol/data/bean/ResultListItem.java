/*
 * Holds one search result list entry. It combines cast and topic ContentItem values, four lists of
 * SearceAllSearchMovieDetail, SearchMovieDetailBean2 items and related words.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class ResultListItem {
    public ContentItem castInfo;
    public boolean isNoTitle;
    public List<SearchResultBean.SearceAllSearchMovieDetail> mat_list;
    public List<SearchResultBean.SearceAllSearchMovieDetail> mtt_list;
    public List<SearchMovieResponse.SearchMovieDetailBean2> replenish_data;
    public List<SearchResultBean.SearceAllSearchMovieDetail> rltd_cast;
    public List<SearchResultBean.SearceAllSearchMovieDetail> rltd_like;
    public List<String> rltd_word;
    public String title;
    public ContentItem topicInfo;
    /**
     * type is a plain int; no allowed values are fixed here, and it is zero until assigned.
     */
    public int type;
}
