/*
 * Event with a public Uri field, null until the sender sets it.
 */
package com.evnenex.dol.data.event;

import android.net.Uri;

public class DeepLinkEvent {
    public Uri uri;
}
