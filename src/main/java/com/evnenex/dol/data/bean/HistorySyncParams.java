/*
 * Holds a map from string keys to Long values plus two strings, yMid and yMids, behind getters and
 * setters.
 */
package com.evnenex.dol.data.bean;

import java.util.HashMap;

public class HistorySyncParams {
    /**
     * Values are boxed Longs, so a missing key or a stored null throws a NullPointerException when
     * unboxed into a long.
     */
    private HashMap<String, Long> hashMap;
    private String yMid;
    private String yMids;

    public HashMap<String, Long> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, Long> hashMap) {
        this.hashMap = hashMap;
    }

    public String getyMid() {
        return yMid;
    }

    public void setyMid(String yMid) {
        this.yMid = yMid;
    }

    public String getyMids() {
        return yMids;
    }

    public void setyMids(String yMids) {
        this.yMids = yMids;
    }
}
