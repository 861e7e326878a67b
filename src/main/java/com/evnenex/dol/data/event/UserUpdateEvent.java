/*
 * Event pairing a type string with a model UserInfo. Both come from the constructor, and only
 * userInfo can be read back.
 */
package com.evnenex.dol.data.event;

import com.evnenex.dol.mvc.model.UserInfo;

public class UserUpdateEvent {
    private String type;
    private UserInfo userInfo;

    public UserUpdateEvent(String type, UserInfo userInfo) {
        this.type = type;
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
