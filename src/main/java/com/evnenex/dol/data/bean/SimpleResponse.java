/*
 * Exposes one message string read-only; getMsg returns null until it is assigned.
 */
package com.evnenex.dol.data.bean;

public class SimpleResponse {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
