/*
 * Holds one public list of strings in data, null until assigned.
 */
package com.evnenex.dol.data.bean;

import java.util.List;

public class HotWordBean {
    public List<String> data;
}
