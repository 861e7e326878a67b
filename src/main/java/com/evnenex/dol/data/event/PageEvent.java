/*
 * Event carrying one int index, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class PageEvent {
    public int index;

    public PageEvent(int index) {
        this.index = index;
    }
}
