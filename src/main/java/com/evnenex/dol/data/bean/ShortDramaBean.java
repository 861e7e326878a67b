/*
 * Holds a short drama's id, title and cover, exposed through getters. formatData is the only
 * method that assigns them, copying them from a MovieListResponse.DataBeanX.DataBean.
 */
package com.evnenex.dol.data.bean;

public class ShortDramaBean {
    private String cover;
    private String id;
    private String title;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overwrites all three fields from item. item must be non-null, or the first getter call
     * throws NullPointerException and leaves the fields unchanged.
     */
    public void formatData(MovieListResponse.DataBeanX.DataBean item) {
        this.id = item.getId();
        this.title = item.getTitle();
        this.cover = item.getCover();
    }
}
