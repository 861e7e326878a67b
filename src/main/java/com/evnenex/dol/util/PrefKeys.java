package com.evnenex.dol.util;

/**
 * Preference keys of sharing, messages, members and prompts.
 * The original values are hidden strings: each key here is its own name.
 */
public class PrefKeys {
    public static final String SHARE_LIMIT_REACHED = "SHARE_LIMIT_REACHED";
    public static final String SHARE_FLAG = "SHARE_FLAG";
    public static final String SHARE_PARAM = "SHARE_PARAM";
    public static final String SHOW_PROMO_DIALOG = "SHOW_PROMO_DIALOG";
    public static final String SAVED_STRING = "SAVED_STRING";
    public static final String REPORT_VALUE = "REPORT_VALUE";
    public static final String LOCATION_DIALOG_SHOWN_TIME = "LOCATION_DIALOG_SHOWN_TIME";
    public static final String PrefKeyLastMessageDate = "PrefKeyLastMessageDate";
    public static final String PrefKeyMessageTipA = "PrefKeyMessageTipA";
    public static final String PrefKeyMessageTipB = "PrefKeyMessageTipB";
    public static final String PrefKeyMessageTipC = "PrefKeyMessageTipC";
    public static final String PrefKeyAddMember = "PrefKeyAddMember";
}
