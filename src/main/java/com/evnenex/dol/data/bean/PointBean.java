/*
 * Exposes one private boolean through isHasPoint; it reads false until something assigns it.
 */
package com.evnenex.dol.data.bean;

public class PointBean {
    private boolean hasPoint;

    public boolean isHasPoint() {
        return hasPoint;
    }
}
