/*
 * Holds a flat set of guide display values, mostly public strings, plus four private strings read
 * through getters. As a Serializable type, every object reachable from its fields, including
 * cldata and the tbn list, must itself be serializable when non-null.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;
import java.util.List;

public class GuideInfo implements Serializable {
    public String app_name;
    public String bgcovers;
    public String btt4;
    public String bttext1;
    public String bttext2;
    public String bttext3;
    public String cId;
    public CollectionData cldata;
    public String d1;
    public String desc;
    /**
     * bg, img, link and name have getters but no setters, so outside code can only read them.
     */
    private String bg;
    private String img;
    private String link;
    private String name;
    public String glink;
    /**
     * The only int field; it reads 0 when no value was assigned.
     */
    public int guide_type;
    public String icon1;
    public String k3;
    public String k4;
    public String k5;
    public String k6;
    public String link1;
    public String partid;
    public String repaly_name;
    public String tab_id;
    public List<String> tbn;
    public String text1;
    public String text10;
    public String text11;
    public String text12;
    public String text17;
    public String text2;
    public String text3;
    public String text4;
    public String text6;
    public String text7;
    public String text8;
    public String text9;
    public String type;
    public String wbtn1;

    public String getBg() {
        return bg;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
