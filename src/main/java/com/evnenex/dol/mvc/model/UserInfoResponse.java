package com.evnenex.dol.mvc.model;

/** The answer to the account request: the signed-in user's profile. */
public class UserInfoResponse {
    public UserInfo data;
}
