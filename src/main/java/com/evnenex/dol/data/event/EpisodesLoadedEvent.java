/*
 * Carries a season id and name, a position, one episode and the episode list. The sender fills
 * these public fields directly.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.data.bean.SeriesDetailBean;

import java.util.List;

public class EpisodesLoadedEvent {
    public String seasonId;
    public String seasonName;
    public int position;
    public SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode;
    public List<SeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> episodes;
}
