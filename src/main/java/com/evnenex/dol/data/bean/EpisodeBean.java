/*
 * Holds six strings for one episode, with setters only for cover, id and title.
 */
package com.evnenex.dol.data.bean;

public class EpisodeBean {
    private String cover;
    private String dub;
    private String id;
    private String sseps;
    private String title;
    private String unc;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDub() {
        return dub;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSseps() {
        return sseps;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnc() {
        return unc;
    }

    /**
     * Copies id, title and cover from a DataBean item, while dub, sseps and unc keep their earlier
     * values, or null if never set. item is read without a null check, so a null item throws
     * NullPointerException.
     */
    public void formatData(MovieListResponse.DataBeanX.DataBean item) {
        this.id = item.getId();
        this.title = item.getTitle();
        this.cover = item.getCover();
    }
}
