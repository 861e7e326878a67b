/*
 * Carries a Context plus the identifiers of a title, season, episode and source, with an episode
 * list, from the code that builds it to the code that reads it. It is a plain mutable holder:
 * setters and getters only assign and return fields, with no checks or copies.
 */
package com.evnenex.dol.data.event;

import android.content.Context;

import com.evnenex.dol.data.bean.MovieTvSeriesDetailBean;

import java.util.List;

public class AdShowEvent {
    /**
     * The event keeps a strong reference to this Context for as long as the event object is held,
     * so an Activity passed in stays reachable until the event is dropped.
     */
    private Context context;
    private int showType;
    /**
     * type, source1, page_type, id, name and mlistId have getters but no setters, so nothing in
     * this class assigns them.
     */
    private int type;
    /**
     * source is an int set through setSource. source1 is a separate string, and the two are not
     * linked.
     */
    private int source;
    private String source1;
    private String page_type;
    private String id;
    private String movieId;
    private String title;
    private String TVtitle;
    private String name;
    private String mlistId;
    private String cover;
    private String path;
    private String watch_id;
    private String season_id;
    private String ttsource;
    /**
     * setBeanlist stores the given list reference itself, so later changes by the caller show
     * through getBeanlist.
     */
    private List<MovieTvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getType() {
        return type;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getSource1() {
        return source1;
    }

    public String getPage_type() {
        return page_type;
    }

    /**
     * getid and gettitle are spelled lowercase after get; callers must use these exact names.
     */
    public String getid() {
        return id;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getTVtitle() {
        return TVtitle;
    }

    public void setTVtitle(String TVtitle) {
        this.TVtitle = TVtitle;
    }

    public String getName() {
        return name;
    }

    public String getMlistId() {
        return mlistId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWatch_id() {
        return watch_id;
    }

    public void setWatch_id(String watch_id) {
        this.watch_id = watch_id;
    }

    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getTtsource() {
        return ttsource;
    }

    public void setTtsource(String ttsource) {
        this.ttsource = ttsource;
    }

    public List<MovieTvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> getBeanlist() {
        return beanlist;
    }

    public void setBeanlist(List<MovieTvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> beanlist) {
        this.beanlist = beanlist;
    }
}
