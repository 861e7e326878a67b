/*
 * Callbacks an implementer receives for taps in lists: one carries only an index, the others carry
 * a search-result movie detail with int positions, and one adds an episode, a boolean and the
 * whole episode list.
 */
package com.evnenex.dol.util;

import com.evnenex.dol.data.bean.SearchResultBean;
import com.evnenex.dol.data.bean.SeriesDetailBean;

import java.util.List;

public interface MovieItemClickListener {
    void itemClickMSeeall(int i);

    void itemClickHDorUP(SearchResultBean.SearceAllSearchMovieDetail obj, int i, int i2);

    void itemClickEPSNum(SearchResultBean.SearceAllSearchMovieDetail obj, SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 obj2, int i, int i2, boolean z, List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> list);

    void itemClick(SearchResultBean.SearceAllSearchMovieDetail recommend, int i);
}
