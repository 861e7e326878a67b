package com.evnenex.dol.core.net;

import com.evnenex.dol.net.ConfigKeys;

/**
 * The account events the player listens to: the ones the sign-in and profile screens post.
 */
public class AccountEvents {

    public static final String LOGIN_SUCCESS = ConfigKeys.LOGIN_SUCCESS;
    public static final String USER_UPDATED = ConfigKeys.USER_INFO_UPDATED;
}
