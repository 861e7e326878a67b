/*
 * Models a list of channels. Each DataDTO mixes public fields with a private m3u8 and tvg_id,
 * which are reachable only through their getters, and carries a list of ListDTO entries.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelListResponse {
    public List<DataDTO> data;

    public static class DataDTO {
        public String channelDes;
        public String id;
        public List<ChannelListResponse.DataDTO.ListDTO> list;
        public String logo;
        private String m3u8;
        public String title;
        private String tvg_id;

        public String getChannelDes() {
            return channelDes;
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

        /**
         * ListDTO implements Serializable, which lets ChannelResponse.ChannelInfo, itself
         * Serializable and holding a list of these, be serialized together with that list; start
         * and end are longs that default to 0.
         */
        public static class ListDTO implements Serializable {
            public String description;
            public long end;
            public String name;
            public long start;

            public String getName() {
                return name;
            }
        }
    }
}
