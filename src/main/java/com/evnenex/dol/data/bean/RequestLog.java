/*
 * Holds one request's URL, parameters, result, error text, start time and end time, all as
 * strings.
 */
package com.evnenex.dol.data.bean;

public class RequestLog {
    public String endTime;
    public String errorMsg;
    public String requestParam;
    public String result;
    public String startTime;
    public String url;
}
