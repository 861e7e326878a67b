/*
 * Wraps a playlist reply with its name and entries.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistResponse implements Serializable {

    public String msg;
    public int status;
    public PlaylistDataBean1 data;

    /**
     * A non-static inner class, so each instance needs and keeps a reference to an enclosing
     * PlaylistResponse.
     */
    public class PlaylistDataBean1 implements Serializable {
        public String pl_name;
        public List<PlaylistDataBean2> song_list;
    }


    public class PlaylistDataBean2 implements Serializable {
        public String yid;
        public String ytitle;
    }

}
