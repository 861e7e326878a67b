package com.evnenex.dol.cache.data;

import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ShareHelper;

/**
 * Where this install came from, for reports.
 */
public class UserInfo {

    /** True on the first launch after install. */
    public static boolean isNewUser() {
        return !MembershipManager.getInstance().notFirstLaunch;
    }

    /** The source of the deep link the app was opened from, or "". */
    public static String getSource() {
        return ShareHelper.getReferrer();
    }
}
