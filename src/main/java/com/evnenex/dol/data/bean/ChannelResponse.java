/*
 * Models channel groups, each with a name and a list of ChannelInfo entries. ChannelInfo is both
 * Serializable and a LiteOrm entity, with getters and setters for its private fields, an
 * app-assigned primary key, and two flags kept out of the table. Its list field holds
 * ChannelListResponse.DataDTO.ListDTO entries, which are Serializable too.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.List;

public class ChannelResponse {
    private List<ChannelGroup> data;

    public List<ChannelGroup> getData() {
        return data;
    }

    public static class ChannelGroup {
        private List<ChannelResponse.ChannelInfo> iptv_info;
        private String name;

        public List<ChannelResponse.ChannelInfo> getIptv_info() {
            return iptv_info;
        }

        public String getName() {
            return name;
        }
    }

    public static class ChannelInfo implements Serializable {
        private String country;
        private String desc;
        /**
         * LiteOrm does not generate this key; the app assigns it, so id must be set before the
         * object is stored, and two objects with the same id map to the same row.
         */
        @PrimaryKey(AssignType.BY_MYSELF)
        private String id;
        /**
         * Nothing here fills insertTime, so it stays 0 unless setInsertTime is called explicitly.
         */
        private long insertTime;
        private List<ChannelListResponse.DataDTO.ListDTO> list;
        private String logo;
        private String m3u8;
        /**
         * pos is an int that defaults to 0 unless setPos is called.
         */
        private int pos;
        private String title;
        private String tvg_id;
        private String mIptvType;
        @Ignore
        private boolean select;
        @Ignore
        private boolean showAllData;
        /**
         * type is public, has no getter or setter, and defaults to 0.
         */
        public int type;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public List<ChannelListResponse.DataDTO.ListDTO> getList() {
            return list;
        }

        public void setList(List<ChannelListResponse.DataDTO.ListDTO> list) {
            this.list = list;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTvg_id() {
            return tvg_id;
        }

        public void setTvg_id(String tvg_id) {
            this.tvg_id = tvg_id;
        }

        public String getmIptvType() {
            return mIptvType;
        }

        public void setmIptvType(String mIptvType) {
            this.mIptvType = mIptvType;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShowAllData() {
            return showAllData;
        }

        public void setShowAllData(boolean showAllData) {
            this.showAllData = showAllData;
        }
    }
}
