/*
 * Holds a share entry with an int cover, a name string and a URL string.
 */
package com.evnenex.dol.data.bean;

public class ShareItem {
    public int cover;
    public String name;
    public String url;
}
