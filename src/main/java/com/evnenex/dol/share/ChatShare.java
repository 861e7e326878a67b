/*
 * Shares a title and link as plain text through ACTION_SEND, limited to the package named by
 * ShareHelper.extraKeyI. It returns silently for a missing or finishing activity and shows a short
 * toast when that package is not installed. Any exception sets HandlerFactory.available to false
 * and shows a long formatted toast.
 */
package com.evnenex.dol.share;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

public class ChatShare implements ShareHandler{
    @Override
    public void share(Activity activity, ShareData data) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The same field that names the target package is checked here, so the intent below
            // cannot be sent to an absent app.
            if (!ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyI)) {
                Toast.makeText(activity, StringResolver.decode(new byte[]{}, new byte[]{}),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            String subject = data.getTitle();

            // A title of null is written as the text "null".
            String shareText = subject + "\n" + data.getLink();
            Intent shareIntent = new Intent();
            shareIntent.setPackage(ShareHelper.extraKeyI);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 256 is the same as in the other share handlers, so results cannot be
            // told apart by code.
            activity.startActivityForResult(shareIntent, 256);
        } catch (Exception e) {
            // The flag is cleared whatever failed, including the installed check.
            HandlerFactory.available = false;
            Toast.makeText(activity, StringFormatter.format((StringResolver
                    .getResolver()).resolve(992), StringResolver.decode(new byte[]{}, new byte[]{})), Toast.LENGTH_LONG).show();
        }
    }
}
