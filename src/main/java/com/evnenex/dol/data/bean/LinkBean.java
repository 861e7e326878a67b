/*
 * Plain link holder: a name, a URL and an int cover value.
 */
package com.evnenex.dol.data.bean;

public class LinkBean {
    public String name;
    public int cover;
    public String url;
}
