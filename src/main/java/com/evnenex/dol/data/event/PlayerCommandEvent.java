/*
 * Event carrying one int action, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class PlayerCommandEvent {
    public int action;

    public PlayerCommandEvent(int action) {
        this.action = action;
    }
}
