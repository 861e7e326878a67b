/*
 * Event carrying one movie-list Movies20Bean, set by the constructor and read through the public
 * bean field.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.data.bean.MovieListResponse;

public class CastClickEvent {
    public MovieListResponse.DataBeanX.DataBean.Movies20Bean bean;

    public CastClickEvent(MovieListResponse.DataBeanX.DataBean.Movies20Bean bean) {
        this.bean = bean;
    }
}
