/*
 * Maps each profile menu entry to a numeric value, a display title and the fragment class that
 * shows it. getPageByValue finds an entry from its value. The values (1, 3, 6, 8, 11, 12) are not
 * contiguous, so they act as ids, not indexes.
 */
package com.evnenex.dol.ui.activity;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.fragment.NotifyFragment;
import com.evnenex.dol.ui.fragment.VipInfoFragment;
import com.evnenex.dol.ui.fragment.FeedbackFragment;
import com.evnenex.dol.ui.fragment.SettingsFragment;
import com.evnenex.dol.ui.fragment.EditProfileFragment;
import com.evnenex.dol.ui.fragment.WebViewFragment;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ResourceUtil;

public enum ProfileMenu {
    /**
     * Titles are resolved once, when the enum class is first initialized, and are not looked up
     * again afterwards.
     */
    ABOUT(1, ResourceUtil.getString(R.string.about), VipInfoFragment.class),
    FEEDBACK(3, ResourceUtil.getString(R.string.feedback), FeedbackFragment.class),
    POLICY(6, ResourceUtil.getString(R.string.app_name), WebViewFragment.class),
    PROFILE(11, StringResolver.getInstance().getString(300), EditProfileFragment.class),
    SETTING(8, ResourceUtil.getString(R.string.action_settings), SettingsFragment.class),
    FAMILFAQ(12, ResourceUtil.getString(R.string.FAQ), NotifyFragment.class);

    private int value;
    private int title;
    private String mTitle;
    private Class<?> clz;

    private ProfileMenu(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    private ProfileMenu(int value, String mTitle, Class<?> clz) {
        this.value = value;
        this.mTitle = mTitle;
        this.clz = clz;
    }

    public Class<?> getClz() {
        return clz;
    }

    /**
     * Returns the string given at construction. setTitle changes only the int field, so it leaves
     * this value as it was.
     */
    public String getTitle() {
        return mTitle;
    }

    public int getValue() {
        return value;
    }

    /**
     * The setters change the shared enum constant itself, so every user of that entry sees the new
     * value.
     */
    public void setClz(Class<?> clz) {
        this.clz = clz;
    }


    public void setTitle(int title) {
        this.title = title;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Scans all six entries in declaration order. An unknown value such as 2 returns null, so
     * callers must check the result.
     */
    public static ProfileMenu getPageByValue(int value) {
        for (ProfileMenu type : ProfileMenu.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }
}
