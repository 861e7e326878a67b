/*
 * Pairs a CollectionData with a list of EpisodeBean, exposed through getters only.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class MigBean {
    private CollectionData cldata;
    private List<EpisodeBean> mtv;

    public CollectionData getCldata() {
        return cldata;
    }

    public List<EpisodeBean> getMtv() {
        return mtv;
    }
}
