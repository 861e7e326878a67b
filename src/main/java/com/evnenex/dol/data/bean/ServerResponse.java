/*
 * Describes a server response in three parts: a list of Data records, one Data2, and a Data3 that
 * holds two FunBean objects. Every field is private and exposed through getters only. Several
 * time-like values are stored as strings, so callers must parse them and handle null or malformed
 * text themselves.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class ServerResponse {
    /**
     * May be null, or empty when no records exist, so guard both cases before reading an element.
     */
    private List<Data> data;
    private Data2 data2;
    /**
     * Stored as data_3 with getter getData_3, while data2 has no underscore; the accessor names
     * follow these spellings.
     */
    private Data3 data_3;

    public List<Data> getData() {
        return data;
    }

    public Data2 getData2() {
        return data2;
    }

    public Data3 getData_3() {
        return data_3;
    }

    /**
     * One record of mixed strings, ints and booleans. The ints and booleans default to 0 and
     * false, and the strings to null.
     */
    public static class Data {
        private String app_id;
        private String app_name;
        private String app_os;
        private String c1;
        private String c2;
        private String c3;
        /**
         * expires_date_ms and startTimeMillis are strings. Converting them with Long.parseLong
         * throws NumberFormatException on null or non-digit text, so callers must guard that.
         */
        private String expires_date_ms;
        private String fid;
        private int logout;
        private String mail;
        private String master;
        private String pid;
        private String shelf;
        private String startTimeMillis;
        private String sub;
        private String uid;
        /**
         * val and value are separate ints, read through getVal and getValue.
         */
        private int val;
        private int value;
        private boolean bb;
        private boolean tbu;
        private boolean ubt;

        public String getApp_id() {
            return app_id;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_os() {
            return app_os;
        }

        public String getC1() {
            return c1;
        }

        public String getC2() {
            return c2;
        }

        public String getC3() {
            return c3;
        }

        public String getExpires_date_ms() {
            return expires_date_ms;
        }

        public String getFid() {
            return fid;
        }

        public int getLogout() {
            return logout;
        }

        public String getMail() {
            return mail;
        }

        public String getMaster() {
            return master;
        }

        public String getPid() {
            return pid;
        }

        public String getShelf() {
            return shelf;
        }

        public String getStartTimeMillis() {
            return startTimeMillis;
        }

        public String getSub() {
            return sub;
        }

        public String getUid() {
            return uid;
        }

        public int getVal() {
            return val;
        }

        public int getValue() {
            return value;
        }

        /**
         * The boolean getters use the is prefix: isBb, isTbu and isUbt.
         */
        public boolean isBb() {
            return bb;
        }

        public boolean isTbu() {
            return tbu;
        }

        public boolean isUbt() {
            return ubt;
        }
    }

    /**
     * Holds two ints and four strings; startTime is a string here, unlike Data's startTimeMillis
     * naming.
     */
    public static class Data2 {
        private String f1;
        private int f2;
        private String pid;
        private String startTime;
        private String t1;
        private int value;

        public String getF1() {
            return f1;
        }

        public int getF2() {
            return f2;
        }

        public String getPid() {
            return pid;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getT1() {
            return t1;
        }

        public int getValue() {
            return value;
        }
    }

    public static class Data3 {
        private FunBean back;
        private FunBean tbu;

        public FunBean getBack() {
            return back;
        }

        public FunBean getTbu() {
            return tbu;
        }

        /**
         * Nested inside Data3, so outside code names it ServerResponse.Data3.FunBean; both back
         * and tbu use this type.
         */
        public static class FunBean {
            private String f1;
            private String k1;

            public String getF1() {
                return f1;
            }

            public String getK1() {
                return k1;
            }
        }
    }
}
