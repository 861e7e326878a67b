/*
 * Holds the integer codes and string keys shared by the notification broadcasts.
 * NotificationActionReceiver switches on the ACTION codes and reads extras by the EXTRA keys, and
 * NotificationHelper puts ACTION_1007 into its tap intent. The strings come from StringResolver
 * during static initialisation. The broadcast action and the two scoped keys are prefixed with
 * PathUtils.packageName so they belong to this package.
 */
package com.evnenex.dol.ui.notifications;

import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.PathUtils;

/**
 * 通知相关常量
 */
public class NotificationConstants {

    public static final int BASE_CODE = 100;

    /**
     * The receiver handles codes 1–4 without opening a screen: 1–3 are posted to RxBus and 4
     * cancels a notification.
     */
    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;
    public static final int ACTION_4 = 4;

    public static final int ACTION_6 = 6;

    /**
     * 1001 and 1002 open the main or detail route in the receiver, and 1007 marks a tapped push
     * message in MainActivity's intent. The values must stay distinct because they are compared in
     * a switch.
     */
    public static final int ACTION_OPEN_MAIN = 1001;
    public static final int ACTION_OPEN_DETAIL = 1002;
    public static final int ACTION_1003 = 1003;
    public static final int ACTION_1004 = 1004;
    public static final int ACTION_1008 = 1008;
    public static final int ACTION_1005 = 1005;
    public static final int ACTION_1006 = 1006;
    public static final int ACTION_1007 = 1007;


    /**
     * These are resolved once, when the class is first loaded by any reader.
     */
    public static final String ACTION_BROADCAST = PathUtils.packageName + StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String PACKAGE_SCOPED_KEY_1 = PathUtils.packageName + StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String PACKAGE_SCOPED_KEY_2 = PathUtils.packageName + StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_CODE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_FLAG = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TEXT_1 = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TEXT_2 = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TEXT_3 = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_VALUE = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TEXT_4 = StringResolver.decode(new byte[]{}, new byte[]{});
    public static final String EXTRA_TEXT_5 = StringResolver.decode(new byte[]{}, new byte[]{});

}
