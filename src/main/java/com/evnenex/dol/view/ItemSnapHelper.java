package com.evnenex.dol.view;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snaps a scrolled row of cards so that one card comes to rest in the middle.
 */
public class ItemSnapHelper extends LinearSnapHelper {
}
