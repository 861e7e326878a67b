/*
 * Four public strings, eid, eps, id and sid, that can be read directly or through matching
 * getters.
 */
package com.evnenex.dol.data.bean;

public class EpisodeInfo {
    public String eid;
    public String eps;
    public String id;
    public String sid;

    public String getEid() {
        return eid;
    }

    public String getEps() {
        return eps;
    }

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }
}
