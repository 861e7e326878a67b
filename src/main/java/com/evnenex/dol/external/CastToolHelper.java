package com.evnenex.dol.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.activity.CastDeviceActivity;

/**
 * Hands the playing video to the separate cast app, the way the device list hands it to other cast
 * apps: an ACTION_SEND of the stream address to that package.
 */
public class CastToolHelper {

    public static String getCastToolPackage() {
        return CastDeviceActivity.APP_1;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return ShareHelper.isAppInstalled(context, packageName);
    }

    public static void launchCastTool(Activity activity, String seasonId, String episodeId, String title, String movieId,
                                      String url, String mimeType, String source, String cover) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setPackage(getCastToolPackage());
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        sendIntent.putExtra(Intent.EXTRA_TITLE, title);
        sendIntent.setType(mimeType);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(sendIntent);
    }
}
