/*
 * Event carrying one boolean visible, given to the constructor.
 */
package com.evnenex.dol.data.event;

public class VisibilityEvent {
    public boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
