/*
 * Holds one synced entry in Tab1Bean, nested inside two classes that carry no fields of their own.
 * Every field is private with a getter only, so outside code reads but does not set them, and
 * unset fields read as null or 0.
 */
package com.evnenex.dol.data.bean;

public class HistorySyncResponse {

    /**
     * Static nesting means Tab1Bean can be created without any HistorySyncResponse or DataBean
     * instance.
     */
    public static class DataBean {

        public static class Tab1Bean {
            /**
             * atime and ctime are ints while uptime is a long, so only uptime can hold values
             * above 2147483647.
             */
            private int atime;
            private String cover;
            private int ctime;
            private String eid;
            private String et;
            private String id;
            private String m_type;
            private String rate;
            private String sid;
            private String st;
            private String title;
            /**
             * An int that reads 0 when never set, the same as a real value of 0.
             */
            private int total;
            private long uptime;

            public int getAtime() {
                return atime;
            }

            public String getCover() {
                return cover;
            }

            public int getCtime() {
                return ctime;
            }

            public String getEid() {
                return eid;
            }

            public String getEt() {
                return et;
            }

            public String getId() {
                return id;
            }

            public String getM_type() {
                return m_type;
            }

            public String getRate() {
                return rate;
            }

            public String getSid() {
                return sid;
            }

            public String getSt() {
                return st;
            }

            public String getTitle() {
                return title;
            }

            public int getTotal() {
                return total;
            }

            public long getUptime() {
                return uptime;
            }
        }
    }
}
