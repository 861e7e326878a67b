/*
 * Models a channel list alongside a filter: data is an ArrayList of ListDTO entries, and filter
 * holds three option lists g1, g2 and g3 of FilterBean. ListDTO reuses
 * ChannelListResponse.DataDTO.ListDTO for its inner list, so both responses share that entry type.
 */
package com.evnenex.dol.data.bean;

import java.util.ArrayList;
import java.util.List;

public class ChannelListResponse2 {
    public ArrayList<ListDTO> data;
    public FilterDTO filter;

    public static class FilterDTO {
        public List<ChannelListResponse2.FilterDTO.FilterBean> g1;
        public List<ChannelListResponse2.FilterDTO.FilterBean> g2;
        public List<ChannelListResponse2.FilterDTO.FilterBean> g3;

        public static class FilterBean {
            public String id;
            /**
             * isselect is public and mutable, so a filter option's selection can be toggled in
             * place; it defaults to false.
             */
            public boolean isselect;
            public String name;
        }
    }

    public static class ListDTO {
        private String country;
        private String desc;
        /**
         * id is the only public field of ListDTO; the other fields are private and read through
         * getters.
         */
        public String id;
        private List<ChannelListResponse.DataDTO.ListDTO> list;
        private String logo;
        private String m3u8;
        private String title;
        private String tvg_id;

        public String getCountry() {
            return country;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public List<ChannelListResponse.DataDTO.ListDTO> getList() {
            return list;
        }

        public String getLogo() {
            return logo;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getTitle() {
            return title;
        }

        public String getTvg_id() {
            return tvg_id;
        }
    }
}
