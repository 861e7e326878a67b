/*
 * Holds one sidebar entry's id, title, cover and m_type_2 strings, and it is Serializable.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;

public class SidebarItemBean implements Serializable {
    public String cover;
    public String id;
    public String m_type_2;
    public String title;
}
