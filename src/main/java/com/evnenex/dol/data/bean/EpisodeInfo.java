package com.evnenex.dol.data.bean;

public class EpisodeInfo {
    private String eid;
    private String eps;
    private String id;
    private String sid;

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
