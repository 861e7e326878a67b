/*
 * Event with position, type and pageType ints, all 0 until the sender sets them.
 */
package com.evnenex.dol.data.event;

public class ItemDeleteEvent {
    public int position;
    public int type;
    public int pageType;
}
