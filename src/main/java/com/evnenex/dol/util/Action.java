package com.evnenex.dol.util;

/**
 * Broadcast actions.
 * The original values are hidden strings: each key here is its own name.
 */
public class Action {
    public static final String SYNC_SWITCH_ACTION = "SYNC_SWITCH_ACTION";
}
