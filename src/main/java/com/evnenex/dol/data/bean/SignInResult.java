/*
 * Wraps a DataBean that holds one int status, which is zero until assigned.
 */
package com.evnenex.dol.data.bean;

public class SignInResult {
    public DataBean data;

    public static class DataBean {
        public int status;
    }
}
