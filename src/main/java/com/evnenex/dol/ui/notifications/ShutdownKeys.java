/*
 * Holds the action and extra key for the shutdown broadcast that ShutdownReceiver handles. The
 * action is prefixed with the package name, and VALUE_ONE is the type that triggers handling.
 */
package com.evnenex.dol.ui.notifications;

import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.PathUtils;

public class ShutdownKeys {

    public static final int VALUE_ONE = 1;
    public static final String ACTION_SHUTDOWN = PathUtils.packageName + StringResolver.decode(new byte[]{}, new byte[]{});

    public static final String EXTRA_SHUTDOWN_TYPE = StringResolver.decode(new byte[]{}, new byte[]{});
}
