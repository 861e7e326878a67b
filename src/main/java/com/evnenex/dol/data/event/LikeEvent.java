/*
 * Event carrying one int type, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class LikeEvent {
    public int type;

    public LikeEvent(int type) {
        this.type = type;
    }
}
