/*
 * Holds one shared, mutable history string for the whole process, starting out empty.
 */
package com.evnenex.dol.data;

public class ActionHistory {
    public static String history = "";
}
