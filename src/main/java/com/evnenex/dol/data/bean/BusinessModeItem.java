/*
 * Holds one entry of tab1's list: four private strings and a string list img2, all exposed through
 * getters only.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class BusinessModeItem {
    private String api1;
    private String dp;
    private List<String> img2;
    private String resolution;
    private String sword;

    public String getApi1() {
        return api1;
    }

    public String getDp() {
        return dp;
    }

    public List<String> getImg2() {
        return img2;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSword() {
        return sword;
    }
}
