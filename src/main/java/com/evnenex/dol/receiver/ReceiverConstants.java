/*
 * Holds string constants for the receiver package, each produced at run time by a
 * StringResolver.decode call on two byte arrays rather than written as a literal. As interface
 * fields they are implicitly public, static and final. All of them are computed in declaration
 * order when the interface is initialized, which the first read of any field triggers. The
 * numbered fields and the FLAG_ fields are read the same way; blank lines only group them.
 */
package com.evnenex.dol.receiver;

import com.evnenex.dol.util.StringResolver;

/**
 * Because no field here is a compile-time constant, callers cannot inline them or use them as
 * switch case labels and must compare at run time, for example with equals; a class that
 * implements this interface does not initialize it by that alone, since it declares no default
 * methods, so only reading a field does.
 */
public interface ReceiverConstants {

    // Values are decoded once when the interface is initialized.
    String encodedText01 = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * If any decode call throws, initialization of the interface fails with
     * ExceptionInInitializerError, and every later read of any field here then fails with
     * NoClassDefFoundError.
     */
    String encodedText02 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText03 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText04 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText05 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText06 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText07 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText08 = StringResolver.decode(new byte[]{}, new byte[]{});

    /**
     * Decoding runs for every field at once, even those a given caller never reads, so the full
     * cost is paid on the first access to any one of them.
     */
    String encodedText09 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText10 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText11 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText12 = StringResolver.decode(new byte[]{}, new byte[]{});


    String encodedText13 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText14 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText15 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText16 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText17 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText18 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText19 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText20 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText21 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText22 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText23 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText24 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText25 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText26 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText27 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText28 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText29 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText30 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText31 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText32 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText33 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText34 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText35 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText36 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText37 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText38 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText39 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText40 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText41 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText42 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText43 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText44 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText45 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText46 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText47 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText48 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText49 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText50 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText51 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText52 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText53 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText54 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText55 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText56 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText57 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText58 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText59 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText60 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText61 = StringResolver.decode(new byte[]{}, new byte[]{});
    String encodedText62 = StringResolver.decode(new byte[]{}, new byte[]{});

    String encodedText63 = StringResolver.decode(new byte[]{}, new byte[]{});

    // The push flags the push handlers compare with; hidden strings like the values above.
    String FLAG_ANNOUNCEMENT = StringResolver.decode(new byte[]{}, new byte[]{});
    String FLAG_DATA_PUSH = StringResolver.decode(new byte[]{}, new byte[]{});
    String FLAG_DEFAULT = StringResolver.decode(new byte[]{}, new byte[]{});
    String FLAG_GAME = StringResolver.decode(new byte[]{}, new byte[]{});
    String FLAG_MOVIE = StringResolver.decode(new byte[]{}, new byte[]{});
    String FLAG_SILENT_PUSH = StringResolver.decode(new byte[]{}, new byte[]{});
    String FLAG_TT = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Like the numbered fields, these are final, so once initialization completes their values
     * cannot change.
     */
    String FLAG_TV = StringResolver.decode(new byte[]{}, new byte[]{});
}
