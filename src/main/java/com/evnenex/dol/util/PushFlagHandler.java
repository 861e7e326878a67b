/*
 * Routes a flag string carried by a push message or a server data bean to an action. The actions
 * are: opening the main screen, a web page, an external link, a video or series player, feedback
 * details, the message list, a download link, or a dialog that offers a rewarded ad. Flags are
 * compared against ReceiverConstants values in if-else chains. handlePushFlag and handleFlagNoJob
 * report the flag and message fields through EventReporter before routing, while handleBeanFlag
 * routes first and then reports a counter with a status. The dialog path clears
 * InterstitialAdManager2.canShowAd and records in preferences that the dialog was shown.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evnenex.dol.base.App;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.bean.PushMessage;
import com.evnenex.dol.data.event.PageEvent;
import com.evnenex.dol.receiver.ReceiverConstants;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.MessageActivity;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.ShortTvActivity;
import com.evnenex.dol.ui.activity.WebViewActivity2;
import com.evnenex.dol.ui.dialogs.LoadingDialog;
import com.evnenex.dol.ui.fragment.FeedbackDetailFragment;

public class PushFlagHandler {

    /**
     * Reports a network-state event with event code "4", serial "7", the client id and the channel
     * code. It then opens, outside the app, a URL built from the message's link and package
     * fields. It reads index 0 of getSubscriptionState as the client id and index 1 as the channel
     * code, so that array needs at least two entries.
     */
    private static void openDownloadLink(Context context, PushMessage message) {
        String[] channelParts = AppStateUtils.getSubscriptionState();
        String clientId = channelParts[0];
        String channelCode = channelParts[1];
        String serialCode = "7";
        EventReporter.reportNetworkStateInfo("4", clientId, channelCode, serialCode);
        PathUtils.openUrlExternally(context, AppHelper.buildTypeUrl(message.getmGlinkDn(), message.getmGapkPg(), channelCode, clientId));
    }

    /**
     * Runs two separate chains. The first may open the main screen. The second picks an action and
     * the status sent to reportCounter with the job id. Status stays 1 only for the encodedText49
     * video branch; encodedText54 sends 2, and every other case sends 0, including flags matched
     * by none of the second chain. So a flag handled only by the first chain ends in the final
     * else and is reported with 0.
     */
    public static void handleBeanFlag(Context context, CommentBean2.DataBean dataBean) {
        String flag = dataBean.getFlag();
        // status reported together with the job id
        int status = 1;
        // A null flag returns before any routing, so no counter is reported for it.
        if (flag == null) return;
        if (flag.equals(ReceiverConstants.encodedText24)) {
            ActivityLauncher.openMain(context);
        } else if (flag.equals(ReceiverConstants.encodedText29)) {
            ActivityLauncher.openMainWithAction(context);
        }
        if (flag.equals(ReceiverConstants.encodedText43)) {
            // The dialog needs an Activity; with any other context nothing is shown, but status is
            // still set to 0.
            if (context instanceof Activity) {
                InterstitialAdManager2.canShowAd = false;
                showPermissionDialog((Activity) context);
            }
            status = 0;
        } else if (flag.equals(ReceiverConstants.encodedText45)) {
            WebViewActivity2.startActivity(context, dataBean.getUrl(), "", 1, "8");
            status = 0;
        } else if (flag.equals(ReceiverConstants.encodedText47)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataBean.getUrl()));
            context.startActivity(intent);
            status = 0;
        } else if (flag.equals(ReceiverConstants.encodedText49)) {
            ActivityLauncher.startVideoPlayer(context, dataBean.getMid(), dataBean.getMname(), 1, 26, "", "", false, false);
        } else if (flag.equals(ReceiverConstants.encodedText51)) {
            ActivityLauncher.startPlayer(context, dataBean.getTTid(), "1", 26, 1, dataBean.getTTname(), 2, "", "", false);
            status = 0;
        } else if (flag.equals(ReceiverConstants.encodedText52)) {
            ActivityLauncher.playAndCloseDefault(context, dataBean.getTTid(), dataBean.getSid(), dataBean.getV_id(), 26, 1, dataBean.getTTname(), 2, "", "", false);
            status = 0;
        } else if (flag.equals(ReceiverConstants.encodedText54)) {
            ActivityLauncher.startPlayer(context, dataBean.getTTid(), "1", 26, 2, dataBean.getTTname(), 3, "", "", false);
            status = 2;
        } else {
            // openMovieOrTv runs only when the context is MainActivity, with 0 for encodedText56
            // and 1 for encodedText58; either way status is 0.
            if (flag.equals(ReceiverConstants.encodedText56)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).openMovieOrTv(0);
                }
            } else if (flag.equals(ReceiverConstants.encodedText58)) {
                if (context instanceof MainActivity) {
                    ((MainActivity) context).openMovieOrTv(1);
                }
            }
            status = 0;
        }
        EventReporter.reportCounter(dataBean.getJobid(), status);
    }

    /**
     * Reports the click first, then dispatches on the flag. Reporting needs both a non-empty flag
     * and a non-empty job id, and it sends "0" as the fourth field. A null flag returns before
     * either step.
     */
    public static void handlePushFlag(Context context, PushMessage message) {
        String flag = message.getFlag();
        if (flag == null) return;
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(message.getJobid())) {
            try {
                // The reported item id and title come from the movie fields, or from the series
                // fields when the movie id is empty. Any exception while reporting is swallowed,
                // so routing still happens.
                String playId = message.getMid(), playTx = message.getMname();
                if (TextUtils.isEmpty(playId)) {
                    playId = message.getTTid();
                    playTx = message.getTTname();
                }
                EventReporter.reportSevenFields(flag, message.getJobid(), message.getText(), "0", message.getCtype(), playId, playTx);
            } catch (Exception e) {
                System.out.println();
            }
        }
        if (flag.equals(ReceiverConstants.encodedText22)) {
            ActivityLauncher.openMain(context);
        } else if (flag.equals(ReceiverConstants.encodedText29)) {
            ActivityLauncher.openMainWithAction(context);
        } else if (flag.equals(ReceiverConstants.encodedText32) || flag.equals(ReceiverConstants.encodedText40)) {
            // nothing to open for these flags
        } else if (flag.equals(ReceiverConstants.encodedText42)) {
            if (context instanceof Activity) {
                InterstitialAdManager2.canShowAd = false;
                showPermissionDialog((Activity) context);
            }
        } else if (flag.equals(ReceiverConstants.encodedText44)) {
            WebViewActivity2.startActivity(context, message.getUrl(), "", 1, "9");
        } else if (flag.equals(ReceiverConstants.encodedText46)) {
            final String url = message.getUrl();
            // The iptv field picks how the link opens. One resolved value opens the URL with
            // ACTION_VIEW. Another builds a GuideInfo with type "3" and guide_type 2 from the
            // message's link and apk fields, for AppStateUtils to launch the app or its link. Any
            // other value does nothing.
            if(TextUtils.equals(message.getIptv(), StringResolver.resolve(new byte[]{97}, new byte[]{}))){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }else if(TextUtils.equals(message.getIptv(), StringResolver.resolve(new byte[]{5}, new byte[]{}))){
                GuideInfo app_info = new GuideInfo();
                app_info.link1 = message.getKlink();
                app_info.app_name = message.getApk();
                app_info.type = "3";
                app_info.guide_type = 2;
                AppStateUtils.launchAppOrLink(context, app_info);
            }
        } else if (flag.equals(ReceiverConstants.encodedText48)) {
            ActivityLauncher.startVideoPlayer(context, message.getMid(), message.getMname(), 1, 8, "", "", false, false);
        } else if (flag.equals(ReceiverConstants.encodedText50)) {
            final String tvid = message.getTTid();
            final String child_id = message.getEid();
            ActivityLauncher.launchPlayerDefault(context, tvid, message.getSid(), child_id, 8, message.getTTname(), 2, "", "", false);
        } else if (flag.equals(ReceiverConstants.encodedText53)) {
            ActivityLauncher.startPlayer(context, message.getTTid(), message.getTTeps(), 8, 2, message.getTTname(), 3, "", "", false);
        } else if (flag.equals(ReceiverConstants.encodedText55)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).openMovieOrTv(0);
            }
        } else if (flag.equals(ReceiverConstants.encodedText57)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).openMovieOrTv(1);
            }
        } else if (flag.equals(ReceiverConstants.encodedText59) || TextUtils.equals(flag, ReceiverConstants.encodedText60)) {
            // Both feedback flags open FragmentContainerActivity on the feedback-detail page,
            // passing the feedback id, the update time and an update marker of true.
            Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_DETAILS.getValue());
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, message.getFb_Id());
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE, true);
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE_TIME, message.getFb_update_time());
            context.startActivity(intent);
        } else if (flag.equals(ReceiverConstants.encodedText61)) {
            MessageActivity.startActivity(context, "2");
        } else if (flag.equals(ReceiverConstants.encodedText63)) {
            // A PageEvent(1) is posted on RxBus before ShortTvActivity is started with the series
            // id.
            RxBus.getDefault().post(new PageEvent(1));
            ShortTvActivity.startActivity(context, message.getTTid(), 0, 41);
        }
    }

    /**
     * Routes messages that have no job id, in the same way as handlePushFlag, with these
     * differences. It reports whenever the flag is non-empty, with an empty job id and "1". It
     * opens encodedText46 URLs with ACTION_VIEW without checking iptv. It ignores encodedText23
     * and sends encodedText62 to the download link, and it has no encodedText63 branch.
     */
    public static void handleFlagNoJob(Context context, PushMessage message) {
        String flag = message.getFlag();
        if (flag == null) return;
        if (!TextUtils.isEmpty(flag)) {
            try {
                String playId = message.getMid(), playTx = message.getMname();
                if (TextUtils.isEmpty(playId)) {
                    playId = message.getTTid();
                    playTx = message.getTTname();
                }
                EventReporter.reportSevenFields(flag, "", message.getText(), "1", message.getCtype(), playId, playTx);
            } catch (Exception e) {
                System.out.println();
            }
        }
        if (flag.equals(ReceiverConstants.encodedText22)) {
            ActivityLauncher.openMain(context);
        } else if (flag.equals(ReceiverConstants.encodedText23)) {
            // nothing to open for this flag
        } else if (flag.equals(ReceiverConstants.encodedText29)) {
            ActivityLauncher.openMainWithAction(context);
        } else if (flag.equals(ReceiverConstants.encodedText32) || flag.equals(ReceiverConstants.encodedText40)) {
            // nothing to open for these flags
        } else if (flag.equals(ReceiverConstants.encodedText42)) {
            if (context instanceof Activity) {
                InterstitialAdManager2.canShowAd = false;
                showPermissionDialog((Activity) context);
            }
        } else if (flag.equals(ReceiverConstants.encodedText44)) {
            WebViewActivity2.startActivity(context, message.getUrl(), "", 1, "9");
        } else if (flag.equals(ReceiverConstants.encodedText46)) {
            final String url = message.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } else if (flag.equals(ReceiverConstants.encodedText48)) {
            ActivityLauncher.startVideoPlayer(context, message.getMid(), message.getMname(), 1, 8, "", "", false, false);
        } else if (flag.equals(ReceiverConstants.encodedText50)) {
            final String tvid = message.getTTid();
            final String child_id = message.getEid();
            ActivityLauncher.launchPlayerDefault(context, tvid, message.getSid(), child_id, 8, message.getTTname(), 2, "", "", false);
        } else if (flag.equals(ReceiverConstants.encodedText53)) {
            ActivityLauncher.startPlayer(context, message.getTTid(), message.getTTeps(), 8, 2, message.getTTname(), 3, "", "", false);
        } else if (flag.equals(ReceiverConstants.encodedText55)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).openMovieOrTv(0);
            }
        } else if (flag.equals(ReceiverConstants.encodedText57)) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).openMovieOrTv(1);
            }
        } else if (flag.equals(ReceiverConstants.encodedText59) || TextUtils.equals(flag, ReceiverConstants.encodedText60)) {
            Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_DETAILS.getValue());
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_ID, message.getFb_Id());
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE, true);
            intent.putExtra(FeedbackDetailFragment.FB_DETAILS_UPDATE_TIME, message.getFb_update_time());
            context.startActivity(intent);
        } else if (flag.equals(ReceiverConstants.encodedText61)) {
            MessageActivity.startActivity(context, "2");
        } else if (flag.equals(ReceiverConstants.encodedText62)) {
            // Only this method routes to openDownloadLink, which reports its own network-state
            // event before opening the link.
            openDownloadLink(context, message);
        }
    }

    /**
     * The dialog's action reports version event 2 only when a rewarded ad is ready, and asks
     * RewardedAdManager to show the ad either way; closing the dialog does nothing. The shown flag
     * is saved as soon as show() returns, without waiting for either callback, so it is recorded
     * even if the user closes the dialog.
     */
    private static void showPermissionDialog(Activity activity) {
        new LoadingDialog(activity, new LoadingDialog.LoadingCallback() {
            @Override
            public void onAction() {
                if (RewardedAdManager.getInstance().isRewardReady(activity)) {
                    EventReporter.reportVersion(2);
                }
                RewardedAdManager.getInstance().showRewardedAd(activity);
            }

            @Override
            public void onClose() {

            }
        }).show();
        PreferenceStore.putPreference(App.getAppContext(), Constants.permissionDialogShownKey, Boolean.TRUE);
    }
}
