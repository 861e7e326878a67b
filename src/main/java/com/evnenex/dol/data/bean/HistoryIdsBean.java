/*
 * Holds one list of id strings; the getter hands back the stored list itself, so changes made to
 * it show in the bean.
 */
package com.evnenex.dol.data.bean;

import java.util.ArrayList;

public class HistoryIdsBean {
    private ArrayList<String> historyIds;

    public ArrayList<String> getHistoryIds() {
        return historyIds;
    }

    public void setHistoryIds(ArrayList<String> historyIds) {
        this.historyIds = historyIds;
    }
}
