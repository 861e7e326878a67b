/*
 * Message list response: getData().getList() gives CommentBean2.DataBean entries. data and list
 * stay null unless something fills them.
 */
package com.evnenex.dol.data.bean.comment;

import com.evnenex.dol.data.bean.CommentBean2;
import java.util.List;

public class MessageListResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentBean2.DataBean> list;

        public List<CommentBean2.DataBean> getList() {
            return list;
        }
    }
}
