/*
 * Response whose data is a list of entries, each holding one word.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class TagListResponse {
    public List<DataBean> data;

    public static class DataBean {
        public String word;
    }
}
