/*
 * Event with a public position, 0 until the sender sets it.
 */
package com.evnenex.dol.data.event;

public class RemoveItemEvent4 {
    public int position;
}
