/*
 * Event carrying one int position, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class RemoveItemEvent3 {
    public int position;

    public RemoveItemEvent3(int position) {
        this.position = position;
    }
}
