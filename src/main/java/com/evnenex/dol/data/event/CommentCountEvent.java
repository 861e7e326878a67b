/*
 * Event pairing an int count with a CommentBean. Both are given to the constructor and stay public
 * and mutable.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.data.bean.CommentBean;

public class CommentCountEvent {
    public int count;
    public CommentBean comment;

    public CommentCountEvent(int count, CommentBean comment) {
        this.count = count;
        this.comment = comment;
    }
}
