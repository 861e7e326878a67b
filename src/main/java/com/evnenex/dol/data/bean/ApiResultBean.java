/*
 * Holds a response whose data is a single string rather than an object.
 */
package com.evnenex.dol.data.bean;

public class ApiResultBean {
    public String data;
}
