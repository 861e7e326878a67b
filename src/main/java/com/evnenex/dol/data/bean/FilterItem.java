/*
 * Holds one filter option that can carry its own child options in secondTitle, forming a tree of
 * any depth.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class FilterItem {
    /**
     * Null until set, so code walking the tree must check it before descending.
     */
    private List<FilterItem> secondTitle;
    public String id;
    /**
     * Public with no accessors; it is false until something sets it.
     */
    public boolean isselect;
    public String title;

    public List<FilterItem> getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(List<FilterItem> secondTitle) {
        this.secondTitle = secondTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
