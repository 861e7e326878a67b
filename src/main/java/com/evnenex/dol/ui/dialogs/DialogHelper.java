/*
 * Static utility whose one method takes a LimitedVideoDialog listener and returns at once.
 */
package com.evnenex.dol.ui.dialogs;

public final class DialogHelper {
    public static void consume(LimitedVideoDialog.DialogListener listener) {
    }
}
