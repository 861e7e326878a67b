/*
 * The outer class is empty; ChannelItem holds a title and a selection flag with getters but no
 * setters.
 */
package com.evnenex.dol.data.bean;

public class ChannelBean {

    public static class ChannelItem {
        private String title;
        private boolean select;

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
