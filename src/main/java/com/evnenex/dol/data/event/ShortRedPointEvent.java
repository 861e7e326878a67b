/*
 * Event with a public id string, null until the sender sets it.
 */
package com.evnenex.dol.data.event;

public class ShortRedPointEvent {
    public String id;
}
