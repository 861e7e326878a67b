/*
 * Wraps one detail bean of public fields: strings, a long k5, and two
 * MovieHomeBean.MovieDetailBean3 values, hd and sd.
 */
package com.evnenex.dol.data.bean;

public class DetailResponse {
    public MovieTVSeriesMyflixerDetailShareBean2 data;

    public static class MovieTVSeriesMyflixerDetailShareBean2 {
        public String cflink;
        public MovieHomeBean.MovieDetailBean3 hd;
        /**
         * k5 is a long that defaults to 0.
         */
        public long k5;
        public String lock;
        public String mflx_url;
        public String mflx_vid;
        public String play_lock;
        public String quality;
        public MovieHomeBean.MovieDetailBean3 sd;
        public String status;
    }
}
