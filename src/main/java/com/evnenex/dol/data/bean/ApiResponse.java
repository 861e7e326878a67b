/*
 * Holds the common status and message pair; status defaults to 0 and msg to null when missing.
 */
package com.evnenex.dol.data.bean;

public class ApiResponse {
    public String msg;
    public int status;
}
