/*
 * Declares an outer type and one nested static type, neither of which holds fields or methods.
 */
package com.evnenex.dol.data.bean;

public class MovieTvSeriesDetailBean {

    public static class MovieTVSeriesMyflixerDetailEPSBean2 {
    }
}
