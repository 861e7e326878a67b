/*
 * Wraps a list of EpisodeBean; getData returns null if data was never set.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class GuideListResponse {
    private List<EpisodeBean> data;

    public List<EpisodeBean> getData() {
        return data;
    }
}
