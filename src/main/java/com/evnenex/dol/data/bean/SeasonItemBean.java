/*
 * Pairs one MovieTVSeriesMyflixerDetailBean4 value with an isPlaying flag that defaults to false.
 */
package com.evnenex.dol.data.bean;

public class SeasonItemBean {
    public boolean isPlaying;
    public MovieTVHomeBean.MovieTVSeriesMyflixerDetailBean4 num;
}
