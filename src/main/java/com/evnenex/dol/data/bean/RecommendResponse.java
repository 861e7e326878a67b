/*
 * Wraps a list of Movies20Bean items read through getData_2, which returns null until the field is
 * assigned.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class RecommendResponse {
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data_2;

    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getData_2() {
        return data_2;
    }
}
