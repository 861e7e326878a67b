/*
 * Only namespaces a nested item with cover and title; the outer class has no state.
 */
package com.evnenex.dol.data.bean;

public class HistoryData {

    /**
     * Shares its simple name with the top-level HistoryItem, so code in this package must write
     * HistoryData.HistoryItem to reach this one.
     */
    public static class HistoryItem {
        public String cover;
        public String title;
    }
}
