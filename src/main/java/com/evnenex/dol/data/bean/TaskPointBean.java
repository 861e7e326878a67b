/*
 * Holds one hasPoint flag, read through isHasPoint; false unless set.
 */
package com.evnenex.dol.data.bean;

public class TaskPointBean {
    private boolean hasPoint;

    public boolean isHasPoint() {
        return hasPoint;
    }
}
