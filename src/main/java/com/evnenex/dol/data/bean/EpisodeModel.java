/*
 * DataType is a non-static inner class, so creating one needs an EpisodeModel instance, as in
 * outer.new DataType().
 */
package com.evnenex.dol.data.bean;

public class EpisodeModel {

    public class DataType {
        public String cover;
        public String link;
        public String lock;
        public String num;
        public String sDdesc;
        public String sDtitle;
        public String sid;
        public String type;
    }
}
