/*
 * Models a replay reply: a status, a message, a ChartInfo in dl and a list of sections. Each
 * section holds channels with their current programme, an episode list and a nested reply list.
 * All of these are public fields in static nested Serializable classes, so serializing the whole
 * tree also requires ChartInfo to be Serializable.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class ReplayResponse implements Serializable {

    public String msg;
    public int status;
    public ChartInfo dl;
    public List<ReplayDDTO> data;

    /**
     * Its field data is a ReplyRecDTO, distinct from the outer reply's list, which is also named
     * data.
     */
    public static class ReplayDDTO implements Serializable {
        public String name;
        public List<ChannelDTO> channel;
        public int type;
        public int nxt;
        public ReplyRecDTO data;
        public String seeall_value;
        public String seeall_value2;
        public List<ReplayListDTO> ep_list;

        public static class ChannelDTO implements Serializable {
            public String order;
            public String id;
            public String tvg_id;
            public String title;
            public String description;
            public String logo;
            public String s1;
            public CurrentDTO current;


            public static class CurrentDTO implements Serializable {
                public String sport;
                public String img;
                public String channelType;
                public String description;
                public String title;
                /**
                 * start and end are plain ints; no unit or ordering is checked here.
                 */
                public int start;
                public int end;
                public String date;
                public String genre;
                public String name;
                public String eps_name;
            }
        }

        public static class ReplayListDTO implements Serializable {
            public String id;
            public String title;
            public String ep_name;
            public int vp;
            public int playState;
        }

        /**
         * Wraps one list of ReplyRecData, which stays null until set.
         */
        public static class ReplyRecDTO implements Serializable {
            public List<ReplyRecData> reply;

            public static class ReplyRecData implements Serializable {
                public String title;
                public String id;
                public String cover;
                public int vp;
                public int isShowNew;
            }
        }
    }

}
