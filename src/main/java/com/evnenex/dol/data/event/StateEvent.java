/*
 * Event with one boolean state, false until the sender sets it.
 */
package com.evnenex.dol.data.event;

public class StateEvent {
    public boolean state;
}
