/*
 * Event carrying a season id and name and a reload flag, all given to the constructor.
 */
package com.evnenex.dol.data.event;

public class LoadEpisodesEvent {
    public String seasonId;
    public String seasonName;
    public boolean reload;

    public LoadEpisodesEvent(String seasonId, String seasonName, boolean reload) {
        this.seasonId = seasonId;
        this.seasonName = seasonName;
        this.reload = reload;
    }
}
