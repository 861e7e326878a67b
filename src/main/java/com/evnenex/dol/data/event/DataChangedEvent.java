/*
 * Event carrying one int code, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class DataChangedEvent {
    public int code;

    public DataChangedEvent(int code) {
        this.code = code;
    }
}
