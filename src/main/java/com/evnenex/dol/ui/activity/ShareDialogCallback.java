/*
 * Handles the dialog that BitmapCallback shows, using that callback's activity and two strings.
 * onClose and onBuy each report a click event naming first, or second when first is empty. onClose
 * alone then launches playback, and dismiss passes this listener to DialogHelper.consume.
 */
package com.evnenex.dol.ui.activity;

import android.text.TextUtils;

import com.evnenex.dol.ui.dialogs.DialogHelper;
import com.evnenex.dol.ui.dialogs.LimitedVideoDialog;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

class ShareDialogCallback implements LimitedVideoDialog.DialogListener {

    final BitmapCallback bitmapCallback;

    ShareDialogCallback(BitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    @Override
    public void onClose() {
        // Reporting prefers first while launching prefers second: with first "a" and second "b",
        // the event names "a" but "b" is played.
        EventReporter.reportDialogClick(StringResolver.decode(new byte[]{}, new byte[]{}), "6",
                TextUtils.isEmpty(bitmapCallback.first) ? bitmapCallback.second : bitmapCallback.first
                ,"","10","","","","","","","","2");
        if (!TextUtils.isEmpty(bitmapCallback.second)){
            ActivityLauncher.playAndCloseDefault(bitmapCallback.mainActivity,bitmapCallback.second, "", "",18,2,"",4,"","",false);
        }else if(!TextUtils.isEmpty(bitmapCallback.first)){
            ActivityLauncher.startVideoAndClose(bitmapCallback.mainActivity, bitmapCallback.first, "",1,18,"","",false);
        }
    }

    @Override
    public void onBuy() {
        EventReporter.reportDialogClick(StringResolver.decode(new byte[]{}, new byte[]{}), "19",
                TextUtils.isEmpty(bitmapCallback.first) ? bitmapCallback.second : bitmapCallback.first
                ,"","10","","","","","","","","2");
    }

    @Override
    public void dismiss() {
        DialogHelper.consume(this);
    }
}
