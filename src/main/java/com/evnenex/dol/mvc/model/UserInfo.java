/*
 * Holds the account fields exactly as received, all public and mutable. Most are strings, even
 * number-like values such as expires_date_ms; val is an int, and ubt, tbu and bb are booleans. It
 * is Serializable so it can travel in an Intent or a Bundle.
 */
package com.evnenex.dol.mvc.model;

import java.io.Serializable;

/**
 * The signed-in account as the server sends it.
 */
public class UserInfo implements Serializable {
    public String uid;
    public String user_name;
    public String user_face;
    public String user_gender;
    public String user_birth;
    public String email;
    public String phone;
    public String logtype;
    public String msync;
    public String app_id;
    public String app_name;
    public String app_os;
    public String pid;
    public String fid;
    public String master;
    public String sub;
    public String shelf;
    public String pn;
    public String expires_date_ms;
    public String brand_uid;
    public String brand_mail;
    public int val;
    public boolean ubt;
    public boolean tbu;
    public boolean bb;
}
