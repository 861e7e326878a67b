/*
 * Response with a list of DataDTO items (cover, desc, id, link, title). ReviewItem is a separate
 * shape with description, genres, release and video_link that this data list does not hold.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class VideoListResponse {
    public List<DataDTO> data;

    public static class DataDTO {
        public String cover;
        public String desc;
        public String id;
        public String link;
        public String title;
    }

    public static class ReviewItem {
        public String cover;
        public String description;
        public String genres;
        public String release;
        public String title;
        public String video_link;
    }
}
