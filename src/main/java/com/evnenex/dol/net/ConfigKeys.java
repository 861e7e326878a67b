package com.evnenex.dol.net;

import android.text.TextUtils;

import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.StringResolver;

public class ConfigKeys {

    public static String getBaseKey() {
        return StringResolver.decrypt(new byte[] {  }, new byte[] {  });
    }

    public static String getPrimaryKey() {
        return isPremiumUser() ? key64 : key59;
    }

    public static String getSecondaryKey() {
        return isPremiumUser() ? key65 : key60;
    }

    public static boolean isPremiumUser() {
        boolean isUserA = MembershipManager.getInstance().hasPriceData()
                && !MembershipManager.getInstance().isMember()
                && !TextUtils.equals(MembershipManager.getInstance().getSavedVersion(), "1");

        boolean isUserB = MembershipManager.getInstance().isMember()
                && TextUtils.equals(MembershipManager.getInstance().getSavedVersion(), "2");

        return isUserA || isUserB;
    }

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


}
