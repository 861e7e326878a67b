package com.evnenex.dol.util;

/**
 * Preference keys and bus events of billing, downloads and lists.
 * The original values are hidden strings: each key here is its own name.
 */
public class Constants {
    public static final String SAVED_PURCHASES = "SAVED_PURCHASES";
    public static final String SAVED_SIGNATURE = "SAVED_SIGNATURE";
    public static final String CHANNEL_INFO = "CHANNEL_INFO";
    public static final String TBU_EVENT = "TBU_EVENT";
    public static final String PLAN_TYPE = "PLAN_TYPE";
    public static final String ENABLE_FLAG_KEY = "ENABLE_FLAG_KEY";
    public static final String STORED_ENABLE_FLAG_KEY = "STORED_ENABLE_FLAG_KEY";
    public static final String permissionDialogShownKey = "permissionDialogShownKey";
    public static final String HOME_REFRESH_ACTION = "HOME_REFRESH_ACTION";
    public static final String LABEL_LIST_KEY = "LABEL_LIST_KEY";
    public static final String SUBSCRIBED_KEY = "SUBSCRIBED_KEY";
}
