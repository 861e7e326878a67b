/*
 * Reads one boolean switch from the app's preferences; it is false when no value has been stored.
 */
package com.evnenex.dol.storage;

import com.evnenex.dol.base.App;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceStore;

public class SwitchPrefs {

    public static boolean isSwitchOn() {
        return (boolean) PreferenceStore.getPreference(App.getAppContext(), EncodedStringConstants.KEY_MOVIE_SWITCH, Boolean.FALSE);
    }
}
