/*
 * Holds sidebar content as two SidebarItemBean lists, with titles, a link, a logo and two text
 * strings. It is Serializable, and SidebarItemBean is Serializable too, so the list items can be
 * serialized along with it.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class SidebarBean implements Serializable {
    public List<SidebarItemBean> als;
    public String atitle;
    public String glink;
    public String logo;
    public List<SidebarItemBean> mls;
    public String mtitle;
    public String text3;
    public String text6;
}
