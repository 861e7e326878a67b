/*
 * Holds one movie entry as public fields, covering text details, progress, source and quality
 * values, plus a list of related Movies20Bean items. Only title has a getter.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class SearchItem {
    public String cover;
    public int dataType;
    public String description;
    public String eName;
    public String genres;
    public String title;
    public boolean isSelect;
    public String movieId;
    /**
     * playProgress is a float here, unlike the int totalPlayProgress, and both start at zero.
     */
    public float playProgress;
    public String postUrl;
    public String release;
    public String sName;
    public String s_quality;
    public String s_ss_eps;
    public String s_update;
    public int totalPlayProgress;
    public String video_link;
    public int videofrom;
    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> youMayAlsoLike;

    public String getTitle() {
        return title;
    }
}
