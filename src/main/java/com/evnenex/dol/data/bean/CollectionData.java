/*
 * Serializable holder of eight private strings, cbtn, ebtn, glink, ibtn, logo, text5, title1 and
 * title2, each exposed through a getter only. The class has no setters or constructor, so these
 * fields get values only by reflection and are null otherwise.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;

public class CollectionData implements Serializable {
    private String cbtn;
    private String ebtn;
    private String glink;
    private String ibtn;
    private String logo;
    private String text5;
    private String title1;
    private String title2;

    public String getCbtn() {
        return cbtn;
    }

    public String getEbtn() {
        return ebtn;
    }

    public String getGlink() {
        return glink;
    }

    public String getIbtn() {
        return ibtn;
    }

    public String getLogo() {
        return logo;
    }

    public String getText5() {
        return text5;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }
}
