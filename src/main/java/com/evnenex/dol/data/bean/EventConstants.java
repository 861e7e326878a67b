/*
 * Holds five event name constants. Each is produced once, when the class is initialised, by
 * passing byte arrays to StringResolver.decode. Code comparing event names must use these fields
 * rather than literal text.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.util.StringResolver;

public class EventConstants {
    public static   final String SWITCH_TO_SEARCH=
            StringResolver.decode(new byte[]{}, new byte[]{});
    public static   final String REFRESH_MYLOCAL=
            StringResolver.decode(new byte[]{}, new byte[]{});
    public static   final String HOME_RED_POINT =
            StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String REFRESH_SCAN =
            StringResolver.decode(new byte[]{}, new byte[]{});

    public static final String TIME_SLEEP_TIME_START =
            StringResolver.decode(new byte[]{}, new byte[]{});


}
