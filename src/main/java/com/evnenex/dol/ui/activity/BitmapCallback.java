/*
 * Once the card image loads, shows a LimitedVideoDialog built on the bitmap, attaches a
 * ShareDialogCallback that reads this object's activity and strings, stores a preference marking
 * the card as shown and reports the event; a failed load does nothing.
 */
package com.evnenex.dol.ui.activity;

import android.graphics.Bitmap;

import com.evnenex.dol.ui.dialogs.LimitedVideoDialog;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.StringResolver;

//首页大卡片的回调。
class BitmapCallback implements ImageLoader.ImageLoadCallback {

    final MainActivity mainActivity;

    /**
     * Read by ShareDialogCallback, which reports first unless it is empty and launches second
     * before first.
     */
    final String first;
    final String second;

    BitmapCallback(MainActivity mainActivity, String first, String second) {
        this.mainActivity = mainActivity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        LimitedVideoDialog dialog = new LimitedVideoDialog(mainActivity, bitmap);
        dialog.setListener(new ShareDialogCallback(this));
        dialog.show();
        PreferenceUtils.putBooleanPref(mainActivity, EncodedStringConstants.KEY_BIG_CARD_SHOWN, true);
        EventReporter.reportBigCardEvent("1", "", StringResolver.decode(new byte[]{}, new byte[]{}), "",mainActivity.bigCardFrom);

    }

    @Override
    public void onFail() {


    }
}
