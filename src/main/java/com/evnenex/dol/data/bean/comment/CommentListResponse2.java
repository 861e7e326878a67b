/*
 * Response whose data is directly a list of CommentBean, with no wrapper object.
 */
package com.evnenex.dol.data.bean.comment;

import com.evnenex.dol.data.bean.CommentBean;
import java.util.List;

public class CommentListResponse2 {
    private List<CommentBean> data;

    public List<CommentBean> getData() {
        return data;
    }
}
