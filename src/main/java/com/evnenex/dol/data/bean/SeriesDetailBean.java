/*
 * Wraps a series detail response whose DataBean lists MovieTVSeriesMyflixerDetailEPSBeanNew3
 * items. Each item has an int eps_num and id, a title, an isPlaying flag and a DownloadItem that
 * may be null.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class SeriesDetailBean {
    public DataBean data;

    public static class DataBean {
        public List<MovieTVSeriesMyflixerDetailEPSBeanNew3> eps_list;
    }

    public static class MovieTVSeriesMyflixerDetailEPSBeanNew3 {
        public int eps_num;
        public int id;
        public boolean isPlaying;
        public com.evnenex.dol.mvc.model.DownloadItem itemBean;
        public String title;
    }
}
