/*
 * Holds storage names, SKU, event and key constants, plus the key lookup methods. getPrimaryKey
 * and getSecondaryKey pick one of two key fields based on isPremiumUser, which reads
 * MembershipManager on every call. Touching any field first initialises the whole class. That runs
 * StringResolver.decrypt for every decrypted field, reads the version code, and loads two string
 * resources through App.getAppContext(). All of these values then stay fixed for the process.
 */
package com.evnenex.dol.net;

import android.text.TextUtils;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ConfigKeys {

    /**
     * Decrypted on each call, not cached, unlike the keyNN fields.
     */
    public static String getBaseKey() {
        return StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    }

    /**
     * Re-evaluated on every call, so a change in membership state switches between key64 and key59
     * immediately.
     */
    public static String getPrimaryKey() {
        return isPremiumUser() ? key64 : key59;
    }

    /**
     * Same rule as getPrimaryKey, with key65 for premium and key60 otherwise.
     */
    public static String getSecondaryKey() {
        return isPremiumUser() ? key65 : key60;
    }

    /** Whether the plans come with the partner tools app. */
    public static boolean hasToolsProducts() {
        // True whenever MembershipManager returns any tools app object.
        return MembershipManager.getInstance().getToolsApp() != null;
    }

    /**
     * Two routes to true. A non-member with price data qualifies unless the saved version is "1";
     * a null version passes, since TextUtils.equals is null-safe. A member qualifies only with
     * saved version "2". For example, a member on "1" or "3" gets false, and a non-member without
     * price data gets false.
     */
    public static boolean isPremiumUser() {
        boolean isUserA = MembershipManager.getInstance().hasPriceData()
                && !MembershipManager.getInstance().isMember()
                && !TextUtils.equals(MembershipManager.getInstance().getSavedVersion(), "1");

        boolean isUserB = MembershipManager.getInstance().isMember()
                && TextUtils.equals(MembershipManager.getInstance().getSavedVersion(), "2");

        return isUserA || isUserB;
    }

    /**
     * These static final fields are initialised with literals, so Java inlines them into callers
     * at compile time. Changing one requires recompiling every class that uses it.
     */
    public final static String key1 = "downtvbean";
    public final static String key2 = "downvideobean1";
    public final static String key3 = "movie_clarity_hd";
    public final static String key4 = "downmoviebean";
    public final static String key5 = "moviefavorite";
    public final static String key6 = "moviehistory";
    public final static String key7 = "shorthistory";
    public final static String key8 = "shortfav";
    public final static String key9 = "shortlike";
    public final static String key10 = "moviesubscribe";
    public final static String key11 = "movietvhistory";
    public final static String key12 = "movietopic";
    public final static String key13 = "movietrailer";
    public final static String key14 = "searchmoviehistory";
    public final static String key15 = "searchhistoryFirst";
    public final static String key16 = "";
    public final static String key17 = "";
    public final static String key18 = "";
    public final static String key19 = "";
    public final static String key20 = "";
    public final static String key21 = "";
    public final static String key22 = "list_id";
    public final static String key23 = "";
    public final static String key24 = "video";
    public final static String key25 = "youtube_id";
    public final static String key26 = "movie_id";


    /**
     * key27 to key41 are not final, so any code can reassign them after the class initialises.
     */
    public static String key27 =  StringResolver.decrypt(new byte[] {   }, new byte[] {   });
    public static String key28 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key29 =  StringResolver.decrypt(new byte[] {  }, new byte[] {    });
    public static String key30 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key31 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key32 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key33 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public static String key34 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public static String key35 =  StringResolver.decrypt(new byte[] {  }, new byte[] { });
    public static String key36 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key37 = StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public static String key38 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key39 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key40 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public static String key41 = StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    /**
     * Final, but set by a method call, so these are computed once at class initialisation and are
     * not inlined into callers.
     */
    public final static String key42 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key43 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key44 = StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key45 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key46 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key47 = StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key48 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key49 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key50 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key51 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key52 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key53 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key54 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key55 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key56 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key57 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key58 = StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key59 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key60 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key61 = StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key62 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key63 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key64 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key65 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key66 = StringResolver.decrypt(new byte[] {  }, new byte[] {   });
    public final static String key67 =  StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    public final static String key68 = StringResolver.decrypt(new byte[0], new byte[] {  });
    public final static String key69 =  StringResolver.decrypt(new byte[] {  }, new byte[] {   });

    /**
     * Read once when the class initialises; VERSION_CODE below refers to the same string.
     */
    public static final String versionCode = String.valueOf(ScreenUtil.getVersionCode());
    public static final String VERSION_CODE = versionCode;

    // SKUs, keys, addresses and event names the app uses by name. Their original values are hidden
    // strings: each value here is the constant's own name, which keeps them distinct. The terms and privacy
    // addresses are settings (string resources) instead.
    public static final String APP_ID = "APP_ID";
    public static final String BUNDLE_ID = "BUNDLE_ID";
    public static final String CLIENT_ID = "CLIENT_ID";
    public static final String CLIENT_TYPE = "CLIENT_TYPE";
    public static final String DEFAULT_KEY = "DEFAULT_KEY";
    public static final String DEFAULT_TOKEN = "DEFAULT_TOKEN";
    public static final String EVENT_GUIDE_UPDATE = "EVENT_GUIDE_UPDATE";
    public static final String EVENT_GUIDE_UPDATE_ALT = "EVENT_GUIDE_UPDATE_ALT";
    public static final String EVENT_OPEN_LAST_TAB = "EVENT_OPEN_LAST_TAB";
    public static final String EVENT_PAY_CHANGED = "EVENT_PAY_CHANGED";
    public static final String EVENT_PAY_RESTORED = "EVENT_PAY_RESTORED";
    public static final String EVENT_PAY_SUCCESS = "EVENT_PAY_SUCCESS";
    public static final String EVENT_PURCHASE_CHANGED = "EVENT_PURCHASE_CHANGED";
    public static final String EVENT_SHOW_INTERSTITIAL = "EVENT_SHOW_INTERSTITIAL";
    public static final String EVENT_SHOW_TIP_DIALOG = "EVENT_SHOW_TIP_DIALOG";
    public static final String FAMILY_MONTH_SKU = "FAMILY_MONTH_SKU";
    public static final String FAMILY_WEEK_SKU = "FAMILY_WEEK_SKU";
    public static final String FAMILY_YEAR_SKU = "FAMILY_YEAR_SKU";
    public static final String INTERSTITIAL_AD_UNIT_ID = "INTERSTITIAL_AD_UNIT_ID";
    public static final String INTERSTITIAL_CLOSED_EVENT = "INTERSTITIAL_CLOSED_EVENT";
    public static final String INTERSTITIAL_LOADED_ACTION = "INTERSTITIAL_LOADED_ACTION";
    public static final String LOGIN_EVENT = "LOGIN_EVENT";
    public static final String LOGIN_FAILED = "LOGIN_FAILED";
    public static final String LOGIN_FINISHED = "LOGIN_FINISHED";
    public static final String LOGIN_FINISHED_TYPE_3 = "LOGIN_FINISHED_TYPE_3";
    public static final String LOGIN_START = "LOGIN_START";
    public static final String LOGIN_STARTED = "LOGIN_STARTED";
    public static final String LOGIN_STATE_CHANGED = "LOGIN_STATE_CHANGED";
    public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static final String LOGIN_SUCCESS_EVENT = "LOGIN_SUCCESS_EVENT";
    public static final String LOGIN_SUCCESS_TYPE_3 = "LOGIN_SUCCESS_TYPE_3";
    public static final String MONTH_SKU = "MONTH_SKU";
    public static final String MONTH_SKU_V2 = "MONTH_SKU_V2";
    public static final String MONTH_SKU_V3 = "MONTH_SKU_V3";
    public static final String MONTH_SKU_V4 = "MONTH_SKU_V4";
    public static final String OFFER_SKU_LONG = "OFFER_SKU_LONG";
    public static final String OFFER_SKU_MID = "OFFER_SKU_MID";
    public static final String OFFER_SKU_SHORT = "OFFER_SKU_SHORT";
    public static final String OWNED_OFFER_SKU_LONG = "OWNED_OFFER_SKU_LONG";
    public static final String OWNED_OFFER_SKU_MID = "OWNED_OFFER_SKU_MID";
    public static final String OWNED_OFFER_SKU_SHORT = "OWNED_OFFER_SKU_SHORT";
    public static final String PREMIUM_KEY = "PREMIUM_KEY";
    public static final String PRICE_DIALOG_TYPE = "PRICE_DIALOG_TYPE";
    /**
     * Read from a string resource during class initialisation, so App.getAppContext() must already
     * return a usable context. The value stays as it was at that moment even if configuration
     * changes later.
     */
    public static final String PRIVACY_URL = App.getAppContext().getString(R.string.privacy_url);
    public static final String RESUB_SKU_LONG = "RESUB_SKU_LONG";
    public static final String RESUB_SKU_MID = "RESUB_SKU_MID";
    public static final String RESUB_SKU_SHORT = "RESUB_SKU_SHORT";
    public static final String REWARDED_AD_UNIT_ID = "REWARDED_AD_UNIT_ID";
    public static final String SERVER_CLIENT_ID = "SERVER_CLIENT_ID";
    public static final String SIGN_UP_SUCCESS_EVENT = "SIGN_UP_SUCCESS_EVENT";
    public static final String SKU_PLAN_1 = "SKU_PLAN_1";
    public static final String SKU_PLAN_2 = "SKU_PLAN_2";
    public static final String SKU_PLAN_3 = "SKU_PLAN_3";
    public static final String SKU_PLAN_4 = "SKU_PLAN_4";
    public static final String SKU_PLAN_5 = "SKU_PLAN_5";
    public static final String SKU_PLAN_6 = "SKU_PLAN_6";
    /**
     * Loaded in the same way as PRIVACY_URL and fixed for the process once ConfigKeys initialises.
     */
    public static final String TERMS_URL = App.getAppContext().getString(R.string.terms_url);
    public static final String USER_INFO_CHANGED = "USER_INFO_CHANGED";
    public static final String USER_INFO_UPDATED = "USER_INFO_UPDATED";
    public static final String WEB_PAGE_URL = "WEB_PAGE_URL";
    public static final String WEB_URL = "WEB_URL";
    public static final String WEEK_SKU = "WEEK_SKU";
    public static final String YEAR_SKU = "YEAR_SKU";
    public static final String YEAR_SKU_V2 = "YEAR_SKU_V2";
    public static final String YEAR_SKU_V3 = "YEAR_SKU_V3";
    /**
     * These lowerCamel constants follow the same rule as the upper-case ones: each value is its
     * own name.
     */
    public static final String activeKey = "activeKey";
    public static final String appCode = "appCode";
    public static final String eventPrefix = "eventPrefix";
    public static final String familyMonthProductId = "familyMonthProductId";
    public static final String familyMonthSku = "familyMonthSku";
    public static final String familyWeekProductId = "familyWeekProductId";
    public static final String familyWeekSku = "familyWeekSku";
    public static final String familyYearProductId = "familyYearProductId";
    public static final String familyYearSku = "familyYearSku";
    public static final String firstPremiumId = "firstPremiumId";
    public static final String keyPrefix = "keyPrefix";
    public static final String keyValue = "keyValue";
    public static final String memberId = "memberId";
    public static final String personalMonthSku = "personalMonthSku";
    public static final String personalMonthSkuA = "personalMonthSkuA";
    public static final String personalMonthSkuB = "personalMonthSkuB";
    public static final String personalMonthSkuC = "personalMonthSkuC";
    public static final String personalWeekSku = "personalWeekSku";
    public static final String personalYearSku = "personalYearSku";
    public static final String personalYearSkuA = "personalYearSkuA";
    public static final String personalYearSkuB = "personalYearSkuB";
    public static final String privacyUrl = "privacyUrl";
    public static final String secondPremiumId = "secondPremiumId";
    public static final String secondaryKey = "secondaryKey";
    public static final String termsUrl = "termsUrl";
    public static final String weekProductId = "weekProductId";
}
