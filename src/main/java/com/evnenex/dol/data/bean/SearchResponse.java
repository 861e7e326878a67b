/*
 * Wraps search results as two SearchItem lists, infolist and infolist_t, plus a vreg string. The
 * nested SearchItem is a different class from the top-level SearchItem in this package, even
 * though the simple name is the same.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class SearchResponse {
    public DataBean data;

    public static class DataBean {
        public List<SearchResponse.SearchItem> infolist;
        public List<SearchResponse.SearchItem> infolist_t;
        public String vreg;
    }

    /**
     * Outside SearchResponse, an unqualified SearchItem in this package means the top-level class,
     * so refer to this one as SearchResponse.SearchItem.
     */
    public static class SearchItem {
        public String cover;
        public String description;
        public String genres;
        public String release;
        public String title;
        public String video_link;
    }
}
