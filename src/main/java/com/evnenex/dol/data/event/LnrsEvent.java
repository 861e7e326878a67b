/*
 * Event carrying one lnrs string, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class LnrsEvent {
    public String lnrs;

    public LnrsEvent(String lnrs) {
        this.lnrs = lnrs;
    }
}
