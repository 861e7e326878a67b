/*
 * Event carrying one MovieTVHomeBean season bean and an int pointType, both given to the
 * constructor.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.data.bean.MovieTVHomeBean;

public class SeasonSelectedEvent {
    public MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 season;
    public int pointType;

    public SeasonSelectedEvent(MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 season, int pointType) {
        this.season = season;
        this.pointType = pointType;
    }
}
