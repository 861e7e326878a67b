package com.evnenex.dol.common.config.remote;

import android.app.Activity;
import android.text.TextUtils;

import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

import java.util.List;

/**
 * The remote settings the feedback screen and the follow dialog read: the group links, the region, the unlock code.
 */
public class RemoteConfig {

    private static final RemoteConfig instance = new RemoteConfig();

    /** The follow links the main screen's config gave: Telegram for the primary region and the others at 0 and
     *  1, WhatsApp at 2 and 3, then one link per further channel. */
    public List<String> groupLinks;

    public static RemoteConfig getInstance() {
        instance.groupLinks = MembershipManager.getInstance().list;
        return instance;
    }

    /** The server named no region for this device. */
    public boolean isPrimaryRegion() {
        return TextUtils.isEmpty(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_REGION_TAG, ""));
    }

    public boolean checkUnlockCode(String code, Activity activity, int type) {
        return MembershipManager.getInstance().verifyWithCallback(code, activity, type);
    }
}
