/*
 * Holds a list of ad items, each just a cover and a title, in public fields; data is null when
 * absent.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class AdInfoBean {
    public List<DataBean> data;

    public static class DataBean {
        public String cover;
        public String title;
    }
}
