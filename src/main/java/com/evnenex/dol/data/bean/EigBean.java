/*
 * Groups a CollectionData, a cover, a gtype string and a list of EpisodeBean entries under mtv,
 * all read through getters with no setters.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class EigBean {
    private CollectionData cldata;
    private String cover;
    private String gtype;
    private List<EpisodeBean> mtv;

    public CollectionData getCldata() {
        return cldata;
    }

    public String getCover() {
        return cover;
    }

    public String getGtype() {
        return gtype;
    }

    public List<EpisodeBean> getMtv() {
        return mtv;
    }
}
