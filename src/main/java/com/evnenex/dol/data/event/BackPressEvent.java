/*
 * Event carrying one public int type given to the constructor.
 */
package com.evnenex.dol.data.event;

public class BackPressEvent {
    public int type;

    public BackPressEvent(int type) {
        this.type = type;
    }
}
