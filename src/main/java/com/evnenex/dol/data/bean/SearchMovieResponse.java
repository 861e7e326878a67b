/*
 * Wraps search results. DataBean holds a list of SearchMovieDetailBean2 items and a GuideInfo in
 * z_info. Each item is Serializable and marks id as a LiteOrm primary key assigned BY_MYSELF, so
 * an item's id must be set before it is saved.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.List;

public class SearchMovieResponse {
    public DataBean data;

    public static class DataBean {
        public List<SearchMovieResponse.SearchMovieDetailBean2> mtt_list;
        public SearchResultBean.GuideInfo z_info;
    }

    /**
     * The serialization identifier is computed from the class shape, so changing its fields stops
     * earlier serialized items from being read back.
     */
    public static class SearchMovieDetailBean2 implements Serializable {
        public int best;
        public String board;
        public String cover;
        public int data_type;
        @PrimaryKey(AssignType.BY_MYSELF)
        public String id;
        public boolean isCollection;
        public String m_type_2;
        public String new_flag;
        public String pub_date;
        public String quality;
        public String rate;
        public String ss_eps;
        public String title;
    }
}
