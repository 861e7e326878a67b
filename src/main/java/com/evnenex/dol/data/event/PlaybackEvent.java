/*
 * Event carrying one int state, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class PlaybackEvent {
    public int state;

    public PlaybackEvent(int state) {
        this.state = state;
    }
}
