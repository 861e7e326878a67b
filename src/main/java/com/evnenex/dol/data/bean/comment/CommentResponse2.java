/*
 * Response whose data is a single CommentBean, read through getData.
 */
package com.evnenex.dol.data.bean.comment;

import com.evnenex.dol.data.bean.CommentBean;

public class CommentResponse2 {
    private CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
