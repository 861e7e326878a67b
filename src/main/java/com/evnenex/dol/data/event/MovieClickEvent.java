/*
 * Event with a public Movies20Bean, null until the sender sets it.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.data.bean.MovieListResponse;

public class MovieClickEvent {
    public MovieListResponse.DataBeanX.DataBean.Movies20Bean movieBean;
}
