/*
 * Public-field model of a channel listing: an ArrayList of DataDTO entries, a list of DataTopic
 * entries and an int total.
 */
package com.evnenex.dol.data.bean;

import java.util.ArrayList;
import java.util.List;

public class ChannelData {
    public ArrayList<DataDTO> data;
    public List<DataTopic> topics;
    public int total;

    public static class DataDTO {
        public String alias;
        public String cover;
        public String desc;
        public int flag;
        public String id;
        public String newFlag;
        public String title;
        public List<ChannelData.DataTopic> topicTag;
    }

    public static class DataTopic {
        public String id;
        /**
         * isSelect is a plain public boolean that defaults to false and can be changed in place.
         */
        public boolean isSelect;
        public String title;
    }
}
