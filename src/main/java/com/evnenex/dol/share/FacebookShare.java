/*
 * Shares only the link through the Facebook ShareDialog, and does nothing when that dialog cannot
 * show link content. Results reach the callback only if the host activity forwards
 * onActivityResult to the static callbackManager. A successful share posts a LoginCancelEvent on
 * RxBus, while cancel and error do nothing.
 */
package com.evnenex.dol.share;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.evnenex.dol.data.event.LoginCancelEvent;
import com.evnenex.dol.util.RxBus;

public class FacebookShare implements ShareHandler{
    /**
     * Shared by every instance; each call registers a new callback on it.
     */
    public static final CallbackManager callbackManager = CallbackManager.Factory.create();

    @Override
    public void share(Activity activity, ShareData data) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // Only the link is used; the title and other fields of ShareData are ignored.
            ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse(data.getLink())).build();
            FacebookDialogBase<ShareContent, Sharer.Result> shareDialog = new ShareDialog(activity);
            shareDialog.setRequestCode(256);
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    RxBus.getInstance().post(new LoginCancelEvent());
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                }
            });
            shareDialog.show(linkContent);
        }
    }
}
