/*
 * Keeps the signed-in account as JSON in a private SharedPreferences file and caches the parsed
 * UserInfo in a static field, so every read after the first comes from memory. Sign-in and plan
 * checks are all derived from that one UserInfo: a non-empty uid means signed in, and the plan
 * checks also require it. saveUser and logout write preferences with apply and update the cache
 * inside the same synchronized call. Many public methods simply forward to another one.
 */
package com.evnenex.dol.core.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnenex.dol.base.App;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;

/**
 * The signed-in account, kept in the app's preferences.
 */
public class UserManager {

    private static final String PREFS = "user_manager";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_SYNC = "sync";

    /**
     * Null means not loaded yet, and getUser fills it on the next call. logout sets it to null, so
     * the next read goes back to preferences and, with the account removed, yields an empty
     * UserInfo.
     */
    private static UserInfo user;
    /**
     * These four values are held in memory only and never written to preferences, so they reset
     * when the process restarts.
     */
    private static int state;
    private static int searchFrom;
    private static String deepLinkCode;
    private static boolean loginFromGuide;

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in account, or an empty one when nobody is signed in. */
    public static synchronized UserInfo getUser() {
        // Both empty stored JSON and JSON that JsonParser cannot read end in a new UserInfo, so
        // this method never returns null.
        if (user == null) {
            String json = prefs().getString(KEY_USER, "");
            user = TextUtils.isEmpty(json) ? null : JsonParser.fromJson(json, UserInfo.class);
            if (user == null) {
                user = new UserInfo();
            }
        }
        return user;
    }

    public static UserInfo getUserInfo() {
        return getUser();
    }

    public static UserInfo getCurrentUser() {
        return getUser();
    }

    public static UserInfo getInstance() {
        return getUser();
    }

    public static boolean isLoggedIn() {
        // Signed in means the cached account's uid is neither null nor empty. isFamilyAdmin,
        // isSubscribed and isRestricted all start from this check.
        return !TextUtils.isEmpty(getUser().uid);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isSignedIn() {
        return isLoggedIn();
    }

    public static boolean isUserValid() {
        return isLoggedIn();
    }

    public static String getUserId() {
        // Returns an empty string rather than null when nobody is signed in.
        return isLoggedIn() ? getUser().uid : "";
    }

    /**
     * The token callers get is the same value as the account id, not a separate credential.
     */
    public static String getToken() {
        return getUserId();
    }

    /** The push token of this device. */
    public static String getDeviceToken() {
        // Read from the app's general preferences through PreferenceUtils, not from this class's
        // own preference file.
        return PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.KEY_PUSH_TOKEN, "");
    }

    /** Stores the sign-in answer (may be null) and the account. */
    public static synchronized void saveUser(Object login, UserInfo info) {
        // The sign-in answer is written only when one is given, so a null login keeps the earlier
        // stored answer. A null info stores an empty string, which getUser later reads back as a
        // new UserInfo.
        SharedPreferences.Editor editor = prefs().edit();
        if (login != null) {
            editor.putString(KEY_LOGIN, JsonParser.toJson(login));
        }
        editor.putString(KEY_USER, info == null ? "" : JsonParser.toJson(info)).apply();
        // The cache holds the caller's own object, so later changes to it show through getUser
        // without another save.
        user = info;
    }

    public static void saveUserInfo(Object login, UserInfo info) {
        saveUser(login, info);
    }

    public static void saveLoginInfo(Object login, UserInfo info) {
        saveUser(login, info);
    }

    public static synchronized void logout(boolean clearLogin) {
        // The account is always removed, but the stored sign-in answer is removed only when
        // clearLogin is true.
        SharedPreferences.Editor editor = prefs().edit().remove(KEY_USER);
        if (clearLogin) {
            editor.remove(KEY_LOGIN);
        }
        editor.apply();
        user = null;
    }

    public static void setLoggedOut(boolean loggedOut) {
        // Passing false does nothing; this method never restores a session.
        if (loggedOut) {
            logout(true);
        }
    }

    /** The server's logout flag: "1" ends the session. */
    public static void setLogout(String logout) {
        // Any value other than the exact string "1", including null, leaves the session alone.
        // Nothing is written when nobody is signed in.
        if (TextUtils.equals(logout, "1") && isLoggedIn()) {
            logout(true);
        }
    }

    public static void updateLogout(String logout) {
        setLogout(logout);
    }

    public static void saveLogoutState(String logout) {
        setLogout(logout);
    }

    /** A family plan whose owner is this account. */
    public static boolean isFamilyAdmin() {
        // Owner means the account's master field equals exactly "1".
        return isLoggedIn() && TextUtils.equals(getUser().master, "1");
    }

    public static boolean isSubscribed() {
        // For example, a sub of "0", "" or null means no plan, while any other value, such as "3",
        // counts as subscribed as long as someone is signed in.
        return isLoggedIn() && !TextUtils.isEmpty(getUser().sub) && !TextUtils.equals(getUser().sub, "0");
    }

    public static boolean isVip() {
        return isSubscribed();
    }

    public static boolean isPremium() {
        return isSubscribed();
    }

    /** The account's subscription is bound to another billing account. */
    public static boolean isRestricted() {
        return isLoggedIn() && getUser().bb;
    }

    public static boolean hasSubError() {
        return isRestricted();
    }

    public static boolean hasSubscription() {
        return isRestricted();
    }

    public static void enableSync() {
        // downloadRemoteData turns this stored flag on and uploadLocalData turns it off; neither
        // moves any data itself.
        prefs().edit().putBoolean(KEY_SYNC, true).apply();
    }

    public static void disableSync() {
        prefs().edit().putBoolean(KEY_SYNC, false).apply();
    }

    public static void downloadRemoteData() {
        enableSync();
    }

    public static void uploadLocalData() {
        disableSync();
    }

    public static void setState(int value) {
        state = value;
    }

    public static void updateState(int value) {
        setState(value);
    }

    public static void setSearchFrom(int value) {
        searchFrom = value;
    }

    public static void setDeepLinkCode(String code) {
        deepLinkCode = code;
    }

    public static void setLoginFromGuide(boolean value) {
        loginFromGuide = value;
    }
}
