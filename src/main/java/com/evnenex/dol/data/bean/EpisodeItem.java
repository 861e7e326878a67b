/*
 * A cover and a title string, both private and read through getters only.
 */
package com.evnenex.dol.data.bean;

public class EpisodeItem {
    private String cover;
    private String title;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }
}
