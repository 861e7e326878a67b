/*
 * Event carrying one int count, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class PointsEvent {
    public int count;

    public PointsEvent(int count) {
        this.count = count;
    }
}
