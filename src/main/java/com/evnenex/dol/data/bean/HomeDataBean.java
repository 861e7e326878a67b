/*
 * Namespaces two small link holders; the outer class has no state.
 */
package com.evnenex.dol.data.bean;

public class HomeDataBean {

    public static class DataBean2 {
        public String link;
    }

    public static class DataBean3 {
        /**
         * cnt is a String, so numeric use needs parsing that handles null.
         */
        private String cnt;
        private String link;

        public String getCnt() {
            return cnt;
        }

        public String getLink() {
            return link;
        }
    }
}
