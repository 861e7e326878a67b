package com.evnenex.dol.util;

/**
 * Told when a layout animation of MyAnimationUtils ends.
 */
public interface AnimEndCallback {

    void onAnimEnd(int value);
}
