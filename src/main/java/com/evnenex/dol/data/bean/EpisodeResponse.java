/*
 * Wraps EpisodeData, which holds a cover, a desc, a title, a total kept as a string, and a list of
 * Episode entries with id, link, lock and num.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class EpisodeResponse {
    public EpisodeData data;

    public static class EpisodeData {
        public String cover;
        public String desc;
        public List<EpisodeResponse.EpisodeData.Episode> list;
        public String title;
        public String total;

        public static class Episode {
            public String id;
            public String link;
            public String lock;
            public String num;
        }
    }
}
