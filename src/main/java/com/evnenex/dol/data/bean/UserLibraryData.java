/*
 * Bundles four lists (DownMovieBean, CollectItem, WatchHistory, Movies20Bean) with an int type.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class UserLibraryData implements Serializable {
    public int type;
    public List<DownMovieBean> dlData;
    public List<CollectItem> collectData;
    public List<WatchHistory> historyData;
    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> MData;
}
