/*
 * Event carrying one CommentBean, given to the constructor.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.data.bean.CommentBean;

public class TitleClickEvent {
    public CommentBean bean;

    public TitleClickEvent(CommentBean bean) {
        this.bean = bean;
    }
}
