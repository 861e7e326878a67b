/*
 * Holds one content length as a long, which is zero until assigned.
 */
package com.evnenex.dol.data.bean;

public class ResponseInfo {
    public long contentLength;
}
