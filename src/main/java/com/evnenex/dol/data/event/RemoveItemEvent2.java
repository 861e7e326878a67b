/*
 * Event carrying one int position, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class RemoveItemEvent2 {
    public int position;

    public RemoveItemEvent2(int position) {
        this.position = position;
    }
}
