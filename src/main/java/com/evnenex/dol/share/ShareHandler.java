/*
 * The share operation each share target implements, given an activity and the data to share.
 */
package com.evnenex.dol.share;

import android.app.Activity;

public interface ShareHandler {
    void share(Activity activity, ShareData data);
}
