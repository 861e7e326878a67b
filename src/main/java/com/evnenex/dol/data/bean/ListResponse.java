/*
 * Wraps a list reply: an int status, a message, and ListItem entries, each with text fields and a
 * long order value.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class ListResponse implements Serializable {

    public int status;
    public String msg;
    public List<ListItem> data;


    public static class ListItem implements Serializable {
        public String type;
        public String title;
        public String cover;
        public long order;
        public String id;
        public String mtype;
    }

}
