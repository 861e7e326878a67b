/*
 * Starts an ACTION_SENDTO intent for a resolved URI, with title and link joined by a newline in a
 * resolved extra. Any exception, including a missing handler app, is ignored.
 */
package com.evnenex.dol.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evnenex.dol.util.StringResolver;

public class EmailShare implements ShareHandler{
    @Override
    public void share(Activity activity, ShareData data) {
        try {
            if (activity == null || activity.isFinishing()) return;
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(StringResolver.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), data.getTitle() + "\n" + data.getLink());
            activity.startActivityForResult(intent, 256);
        } catch (Exception e) {
        }
    }
}
