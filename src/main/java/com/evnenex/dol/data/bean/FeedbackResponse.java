/*
 * Holds an int status and one feedback item with its reply list, reached as data.fb and
 * data.reply.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class FeedbackResponse {
    public DataDTO data;
    public int status;

    public static class DataDTO {
        public FbDTO fb;
        public List<FeedbackResponse.DataDTO.ReplyDTO> reply;

        public static class FbDTO {
            public String content;
        }

        public static class ReplyDTO {
            public String content;
            /**
             * An int, so it reads 0 for a reply whose viewType was never set.
             */
            public int viewType;
        }
    }
}
