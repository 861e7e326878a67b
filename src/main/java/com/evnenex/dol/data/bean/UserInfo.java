/*
 * Plain holder of string fields: bundleid, logo, name and seven short-named values, all null until
 * set.
 */
package com.evnenex.dol.data.bean;

public class UserInfo {
    public String bundleid;
    public String d1;
    public String h1;
    public String h2;
    public String l2;
    public String l3;
    public String logo;
    public String name;
    public String t1;
    public String y1;
}
