/*
 * Maps each feedback page number to a fragment class and a display title; getPageByValue returns
 * the constant for a number, or null when none matches. Every constant uses the String
 * constructor, so each title is resolved once, when the enum class is first initialised, and the
 * int title field stays 0 until setTitle runs. The setters change the shared constants themselves,
 * so a change is seen by every caller for the rest of the process.
 */
package com.evnenex.dol.ui.activity;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.fragment.FeedbackDetailFragment;
import com.evnenex.dol.ui.fragment.FeedbackFragment;
import com.evnenex.dol.ui.fragment.FeedbackListFragment;
import com.evnenex.dol.ui.fragment.CommentReplyFragment;
import com.evnenex.dol.ui.fragment.WebHelpFragment;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ResourceUtil;

public enum FeedbackPage {


    FEEDBACK(3, StringResolver.getInstance().getString(990), FeedbackFragment.class),

    FEEDBACK_FAQ(13, ResourceUtil.getString(R.string.feedback), WebHelpFragment.class),

    FEEDBACK_LIST(14, StringResolver.getInstance().getString(980)

            , FeedbackListFragment.class),

    FEEDBACK_DETAILS(15, StringResolver.getInstance().getString(990), FeedbackDetailFragment.class),

    FEEDBACK_REPLY(16, StringResolver.getInstance().getString(979), CommentReplyFragment.class);


    private int value;
    private int title;
    private Class<?> clz;
    private String mTitle;

    private FeedbackPage(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    private FeedbackPage(int value, String title, Class<?> clz) {
        this.value = value;
        this.mTitle = title;
        this.clz = clz;
    }

    /**
     * Linear search over values(). The numbers 3, 13, 14, 15 and 16 are distinct, so at most one
     * constant matches, unless setValue creates a duplicate; then the earlier constant wins.
     */
    public static FeedbackPage getPageByValue(int value) {
        for (FeedbackPage pages : values()) {
            if (pages.getValue() == value) {
                return pages;
            }
        }
        return null;
    }

    public Class<?> getClz() {
        return clz;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getValue() {
        return value;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;

    }

    /**
     * Replaces mTitle, which getTitle returns, with the resource string for the given id.
     */
    public void setTitle(int title) {
        this.title = title;
        this.mTitle = ResourceUtil.getString(title);

    }

    public void setValue(int value) {
        this.value = value;

    }
}
