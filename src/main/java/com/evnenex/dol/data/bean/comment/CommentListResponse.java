/*
 * Comment page response: getData() gives len, the comment list and a word list. Nothing
 * initializes them, so each may be null.
 */
package com.evnenex.dol.data.bean.comment;

import com.evnenex.dol.data.bean.CommentBean;
import java.util.List;

public class CommentListResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * len is text, not a number; callers that need a count must parse it and handle null or
         * non-numeric values.
         */
        private String len;
        private List<CommentBean> listData;
        private List<String> word;

        public String getLen() {
            return len;
        }

        public List<CommentBean> getListData() {
            return listData;
        }

        public List<String> getWord() {
            return word;
        }
    }
}
