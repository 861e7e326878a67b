package com.evnenex.dol.util;

import com.evnenex.dol.data.bean.CommentBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies to the user's comments that are not read yet, kept while the app runs.
 */
public class UnreadCache {

    public static final List<CommentBean2.DataBean> unreadComments = new ArrayList<>();
}
