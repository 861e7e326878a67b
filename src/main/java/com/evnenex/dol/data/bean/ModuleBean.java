/*
 * Describes one module by its name and type strings plus a list of Movies20Bean entries from
 * MovieListResponse. MovieHomeBean and MovieTVHomeBean hold lists of these modules, and being
 * Serializable, a module is serialized along with them. Every field is private with a getter only.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class ModuleBean implements Serializable {
    /**
     * Null until set; Movies20Bean is Serializable, so the module serializes as long as the list
     * instance does.
     */
    private List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> data;
    private String data_type;
    private String display_type;
    private String info_type;
    private String module_key;
    private String name;
    private String playlist_key;
    private String secname;
    private String seeall;
    private String seeall_value;

    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public String getData_type() {
        return data_type;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getInfo_type() {
        return info_type;
    }

    public String getModule_key() {
        return module_key;
    }

    public String getName() {
        return name;
    }

    public String getPlaylist_key() {
        return playlist_key;
    }

    public String getSecname() {
        return secname;
    }

    public String getSeeall() {
        return seeall;
    }

    public String getSeeall_value() {
        return seeall_value;
    }
}
