/*
 * Holds an id, a title, and a list of TopicItem entries under top; each TopicItem carries a cover,
 * an id and a v_type string. All fields are private with getters only, so they are set only by
 * reflection.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class ContentItem {
    private String id;
    private String title;
    private List<TopicItem> top;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<TopicItem> getTop() {
        return top;
    }

    public static class TopicItem {
        private String cover;
        private String id;
        private String v_type;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getV_type() {
            return v_type;
        }
    }
}
