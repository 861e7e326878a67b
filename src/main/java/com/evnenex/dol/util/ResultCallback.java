/*
 * Single-method callback that hands back one result as a plain Object, leaving the receiver to
 * cast it.
 */
package com.evnenex.dol.util;

public interface ResultCallback {
    void onResult(Object o);
}
