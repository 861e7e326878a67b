/*
 * Starts the app's screens from static helpers that build intents or call each activity's own
 * static starter. Player launches go to VideoPlayerActivity or MoviePlayerActivity, usually after
 * resetting UserManager state to 0. Page launches mostly target FragmentContainerActivity with a
 * page value from ProfileMenu or FeedbackPage. openMovieDetail may route through an interstitial
 * ad instead of playing, and the close-after-play variants queue a rewarded-ad preload and then
 * finish a calling MovieDetailActivity. The later methods forward to these core launchers under
 * other names, so a change to a core launcher reaches every alias that calls it.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.evnenex.dol.R;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.ads.InterstitialAdManager2;
import com.evnenex.dol.ads.RewardedAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.MovieTvSeriesDetailBean;
import com.evnenex.dol.data.event.AdShowEvent;
import com.evnenex.dol.mvc.activity.PhoneVerifyActivity;
import com.evnenex.dol.mvc.activity.SignUpActivity;
import com.evnenex.dol.mvc.activity.LoginActivity;
import com.evnenex.dol.mvc.activity.SignInActivity;
import com.evnenex.dol.ui.activity.SearchActivity;
import com.evnenex.dol.ui.activity.SplashActivity;
import com.evnenex.dol.ui.activity.MovieTvDetailActivity;
import com.evnenex.dol.ui.activity.ProfileMenu;
import com.evnenex.dol.ui.activity.MessageNoticeActivity;
import com.evnenex.dol.ui.activity.FragmentContainerActivity;
import com.evnenex.dol.ui.activity.VideoPlayerActivity;
import com.evnenex.dol.ui.activity.CancelSubscriptionActivity2;
import com.evnenex.dol.ui.activity.MovieHistoryActivity;
import com.evnenex.dol.ui.activity.MoviePlayerActivity;
import com.evnenex.dol.ui.activity.CastDeviceActivity;
import com.evnenex.dol.ui.activity.DownloadManageActivity;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.MovieDetailActivity;
import com.evnenex.dol.ui.activity.MovieListActivity3;
import com.evnenex.dol.ui.activity.TabbedListActivity;
import com.evnenex.dol.ui.activity.FeedbackPage;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.activity.WebViewActivity2;
import com.evnenex.dol.ui.activity.MessageActivity;
import com.evnenex.dol.ui.fragment.FeedbackFragment;
import com.evnenex.dol.ui.fragment.SearchFragment;

import java.util.List;

/**
 * Declares only static methods and no fields, so no instance is needed and no state carries over
 * between calls.
 */
public class ActivityLauncher {
    /**
     * Starts VideoPlayerActivity with empty strings in both language slots and withHome false; the
     * four false flags, the empty string and 1.0F are fixed values for startMyActivity's remaining
     * parameters.
     */
    public static void startPlayer(Context context, String movieTitle, String language, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean play) {
        // Reset to 0 before the player opens, as launchPlayer, launchPlayerDefault,
        // launchPlayerFromList and startVideoPlayer also do.
        UserManager.setState(0);
        VideoPlayerActivity.startMyActivity(context, movieTitle, "", "", coverImg, sourceFrom, indexPos, searchSource, pageSource, false, false, false, false, "", play, 1.0F, false);

    }

    /**
     * Like launchPlayerDefault except that the caller chooses withHome, the last startMyActivity
     * argument; playAndClose passes its embed flag into this slot and its hasCaption flag into
     * play.
     */
    public static void launchPlayer(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean play, boolean withHome) {
        UserManager.setState(0);
        VideoPlayerActivity.startMyActivity(context, movieTitle, language, language2, coverImg, sourceFrom, indexPos, searchSource, pageSource, false, false, false, false, "", play, 1.0F, withHome);
    }

    /**
     * Forwards both language values and the play flag, with withHome fixed to false.
     */
    public static void launchPlayerDefault(Context context, String movieTitle, String language, String language2, int indexPos, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean play) {
        UserManager.setState(0);
        VideoPlayerActivity.startMyActivity(context, movieTitle, language, language2, coverImg, sourceFrom, indexPos, searchSource, pageSource, false, false, false, false, "", play, 1.0F, false);
    }

    /**
     * Chooses between an interstitial ad and immediate playback. Only when MembershipManager's
     * retryCount is 0 and at least one of two stored flags is true does the ad path run; every
     * other case reaches launchPlayerFromList with intent false and selectIndex 0.
     */
    public static void openMovieDetail(Context activity, String tvTitle, String tvSeasonSN2, String tvSeriesCurrent, String coverPath2, String searchSource, String pageSource, String movieOrTvType, int baseWebsiteIndex, List<MovieTvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> index3, String thumb) {
        // A nonzero retryCount skips the event and preference reads entirely and goes straight to
        // the else branch.
        if (MembershipManager.getInstance().retryCount == 0) {
            // The event bundles the context, show type 14 and every launch argument, so whatever
            // receives it has the full set of details for this launch.
            AdShowEvent adShowEvent = new AdShowEvent();
            adShowEvent.setContext(activity);
            adShowEvent.setShowType(14);
            adShowEvent.setMovieId(searchSource);
            adShowEvent.setWatch_id(pageSource);
            adShowEvent.setSeason_id(movieOrTvType);
            adShowEvent.setPath(coverPath2);
            adShowEvent.setSource(baseWebsiteIndex);
            adShowEvent.settitle(tvSeasonSN2);
            adShowEvent.setTVtitle(tvTitle);
            adShowEvent.setCover(tvSeriesCurrent);
            adShowEvent.setBeanlist(index3);
            adShowEvent.setTtsource(thumb);
            // The PreferenceUtils flag is read first and, through short-circuit evaluation, the
            // PreferenceStore flag is read only when the first is false; each lookup defaults to
            // false, so with neither flag stored the code falls through to playback.
            boolean showTransAd = PreferenceUtils.getBooleanPref(activity, EncodedStringConstants.PREF_FLAG_KEY, false) || (Boolean) PreferenceStore.getPreference(activity, EncodedStringConstants.PREF_FLAG_KEY_B, Boolean.FALSE);
            if (showTransAd) {
                // tryShow's result only decides whether index event 3 is reported.
                if (InterstitialAdManager2.getInstance().tryShow(activity, adShowEvent)) {
                    EventReporter.reportIndexEvent(3);
                }
                // Whether or not tryShow returned true, the method returns here without calling
                // launchPlayerFromList.
                return;
            }
            launchPlayerFromList(activity, tvTitle, tvSeasonSN2, tvSeriesCurrent, coverPath2, searchSource, pageSource, movieOrTvType, baseWebsiteIndex, index3, false, 0, thumb);
        } else {
            launchPlayerFromList(activity, tvTitle, tvSeasonSN2, tvSeriesCurrent, coverPath2, searchSource, pageSource, movieOrTvType, baseWebsiteIndex, index3, false, 0, thumb);
        }
    }

    /**
     * Opens the ProfileMenu.POLICY page with the app name as title; the title goes inside a nested
     * Bundle under BUNDLE_KEY_ARGS, unlike openFeedback, which puts BUNDLE_KEY_TITLE directly on
     * the intent.
     */
    public static void openPrivacyPolicy(Context context) {
        Bundle b = new Bundle();
        b.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.app_name));
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.POLICY.getValue());
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, b);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start MessageActivity; index and tips
     * travel as extras under keys returned by StringResolver.decode.
     */
    public static void openMessage(Context context, int index, String tips) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), index);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), tips);
        context.startActivity(intent);
    }

    /**
     * Starts SearchActivity with only the index extra; openSearch builds the same intent and adds
     * a keyword.
     */
    public static void openHome(Context context, int index) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), index);
        context.startActivity(intent);
    }

    /**
     * The keyword goes under SearchFragment.SEARCHWORD; a null mKeyWord is still added, as a null
     * string extra.
     */
    public static void openSearch(Context context, int index, String mKeyWord) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), index);
        intent.putExtra(SearchFragment.SEARCHWORD, mKeyWord);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity and sets no NEW_TASK flag; openSettingsNewTask builds the same settings
     * page for callers that only hold a Context.
     */
    public static void openSettings(Activity context) {
        Bundle b = new Bundle();
        b.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.action_settings));
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.SETTING.getValue());
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, b);
        context.startActivity(intent);
    }



    /**
     * Same intent as openSettings plus FLAG_ACTIVITY_NEW_TASK; setFlags replaces any flags already
     * on the intent, and none are set before this.
     */
    public static void openSettingsNewTask(Context context) {
        Bundle b = new Bundle();
        b.putString(FragmentContainerActivity.BUNDLE_KEY_TITLE, context.getResources().getString(R.string.action_settings));
        Intent intent = new Intent(context, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.SETTING.getValue());
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_ARGS, b);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Routes an optional bundle and data URI through SplashActivity with EXTRA_SOURCE_TYPE set to
     * 1. The intent is built on the application instance but started from the caller's context,
     * and a null bundle or null data is skipped rather than added.
     */
    public static void openDeepLink(Context activity, Bundle bundle, Uri data) {
        Intent intent = new Intent(App.getInstance(), SplashActivity.class);
        intent.putExtra(EncodedStringConstants.EXTRA_SOURCE_TYPE, 1);
        if (bundle != null) {
            // putExtras merges the bundle into the extras already set, so a bundle that holds the
            // EXTRA_SOURCE_TYPE key replaces the 1 put above.
            intent.putExtras(bundle);
        }
        if (data != null) {
            intent.setData(data);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts SignUpActivity with a single int extra of 0; each login alias further down ends in
     * this method.
     */
    public static void openLogin(Context activity, String tips) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        activity.startActivity(intent);

    }

    /**
     * Opens the ProfileMenu.FAMILFAQ page with tips as a string extra and no title bundle, unlike
     * openPrivacyPolicy and openSettings.
     */
    public static void openFaq(Context activity, String tips) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, ProfileMenu.FAMILFAQ.getValue());
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), tips);
        activity.startActivity(intent);
    }

    /**
     * Starts SignInActivity for a result, so the calling Activity's onActivityResult receives
     * requestCode; the id and index go in as extras.
     */
    public static void startPickerForResultWithIndex(Activity activity, String id, int index, int requestCode) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), index);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startPickerForResultWithIndex without the index extra.
     */
    public static void startPickerForResult(Activity activity, String id, int requestCode) {
        Intent intent = new Intent(activity, SignInActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts SignInActivity without asking for a result, so nothing comes back to the caller.
     */
    public static void openSelectorPage(Context context, String id) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        context.startActivity(intent);
    }

    /**
     * Starts CastDeviceActivity with only an index extra; openShare starts the same activity with
     * URL and media extras.
     */
    public static void openSeason(Context activity, int index) {
        Intent intent = new Intent(activity, CastDeviceActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), index);
        activity.startActivity(intent);
    }

    /**
     * Starts LoginActivity with both URL strings as extras; it takes an Activity, so no NEW_TASK
     * flag is added.
     */
    public static void openWebView(Activity activity, String url, String url2) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url2);
        activity.startActivity(intent);
    }

    /**
     * Intent building is left to PhoneVerifyActivity.startActivity, which receives all four values
     * unchanged.
     */
    public static void openDetail(Context activity, String id, String language, String language2, int index) {
        PhoneVerifyActivity.startActivity(activity, id, language, language2, index);
    }

    /**
     * Delegates to CancelSubscriptionActivity2.startActivity with the index.
     */
    public static void openChannel(Context activity, int index) {
        CancelSubscriptionActivity2.startActivity(activity, index);
    }

    /**
     * The ACTION_OPEN_MAIN action is the only difference from the intent openMain builds.
     */
    public static void openMainWithAction(Context activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setAction(EncodedStringConstants.ACTION_OPEN_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * NEW_TASK lets a non-Activity Context start MainActivity.
     */
    public static void openMain(Context activity) {
        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Starts MessageNoticeActivity with no extras or flags, so the context should be an Activity;
     * a plain Context lacks the NEW_TASK flag the other launchers here add for that case.
     */
    public static void openSplash(Context context) {
        context.startActivity(new Intent(context, MessageNoticeActivity.class));
    }

    /**
     * Passes the id, cover path, source index and thumb straight to MovieTvDetailActivity's
     * starter.
     */
    public static void openDownload(Context context, String id, String coverPath, int baseWebsiteIndex, String thumb) {
        MovieTvDetailActivity.startMyActivity(context, id, coverPath, baseWebsiteIndex, thumb);
    }

    /**
     * Opens CastDeviceActivity for a URL. A null activity, a null or empty URL, and any URL
     * containing this app's package name all return without starting anything. For example, url
     * null makes TextUtils.isEmpty true and returns before contains is reached.
     */
    public static void openShare(Activity activity, String url, String id, String thumb, int type, int baseWebsiteIndex) {
        if (activity != null) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Runs only after the emptiness check, so contains is never called on a null url.
            if (url.contains(activity.getPackageName())) {
                return;
            }
            // url, id, thumb and baseWebsiteIndex are added as extras before the start.
            Intent intent = new Intent(activity, CastDeviceActivity.class);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), url);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), id);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), thumb);
            intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), baseWebsiteIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * Passes straight through to startReport, which hands url, tips and language to
     * MovieDetailActivity.startMyActivity.
     */
    public static void openReport(Context activity, String url, String tips, String language) {
        startReport(activity, url, tips, language);
    }

    public static void startReport(Context activity, String url, String tips, String language) {
        MovieDetailActivity.startMyActivity(activity, url, tips, language);
    }

    /**
     * Uses the five-argument WebViewActivity2 starter with 1 fixed as the fourth argument.
     */
    public static void openSubtitles(Context activity, String url, String id, String thumb) {
        WebViewActivity2.startActivity(activity, url, id, 1, thumb);
    }

    /**
     * Builds a FeedbackFragment page: FB_TYPE 5 with the subtitle tips text, language under
     * FB_MID, index under FB_SUBTITLE_SOURCE and tips under FB_SUBTITLE_CC_LANG, shown on the
     * FEEDBACK_FAQ page. The title here is a direct intent extra, not a nested bundle.
     */
    public static void openFeedback(Context activity, String id, String language, int index, String tips) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_TITLE, id);
        intent.putExtra(FeedbackFragment.FB_TYPE, 5);
        // FeedbackFragment.subtitleTips is read when this runs, so the value at call time is what
        // goes into the intent.
        intent.putExtra(FeedbackFragment.FB_TEXT, FeedbackFragment.subtitleTips);
        intent.putExtra(FeedbackFragment.FB_MID, language);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_SOURCE, index);
        intent.putExtra(FeedbackFragment.FB_SUBTITLE_CC_LANG, tips);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_FAQ.getValue());
        activity.startActivity(intent);
    }

    /**
     * Same page with no type extra; openFeedbackFaqWithType adds FB_TYPE 19.
     */
    public static void openFeedbackFaq(Context activity) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_FAQ.getValue());
        activity.startActivity(intent);
    }

    public static void openFeedbackFaqWithType(Context activity) {
        Intent intent = new Intent(activity, FragmentContainerActivity.class);
        intent.putExtra(FragmentContainerActivity.BUNDLE_KEY_PAGE, FeedbackPage.FEEDBACK_FAQ.getValue());
        intent.putExtra(FeedbackFragment.FB_TYPE, 19);
        activity.startActivity(intent);
    }


    /**
     * Delegates to MovieHistoryActivity's starter with the int index.
     */
    public static void openEpisode(Context activity, int index) {
        MovieHistoryActivity.startMyActivity(activity, index);
    }

    /**
     * Builds the MovieHistoryActivity intent directly and stores index as a String, so 7 becomes
     * "7"; openEpisode instead passes the int to the starter.
     */
    public static void openEpisodeWithFlags(Context activity, int index) {
        Intent intent = new Intent(activity, MovieHistoryActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Passes movieId to the same MovieHistoryActivity starter that openEpisode uses.
     */
    public static void openEpisodeFromActivity(Activity activity, int watchHistoryId, int movieId) {
        MovieHistoryActivity.startMyActivity(activity, movieId);
    }

    /**
     * Calls MovieDetailActivity.startMyActivity with language first and language2 in both the
     * second and third slots.
     */
    public static void openBaseActivity(Context context, String language, String language2) {
        MovieDetailActivity.startMyActivity(context, language, language2, language2);
    }

    /**
     * Starts MainActivity with EXTRA_SOURCE_TYPE 1 and then finishes the caller, but only when the
     * caller is a SplashActivity.
     */
    public static void restartMain(Context context) {
        Activity activity = null;
        // For any other context, activity stays null and the caller is left running.
        if (context instanceof SplashActivity) {
            activity = (SplashActivity) context;
        }
        Intent intent = new Intent(App.getInstance(), MainActivity.class);
        intent.putExtra(EncodedStringConstants.EXTRA_SOURCE_TYPE, 1);
        context.startActivity(intent);
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Same structure as openDeepLink, but targets MainActivity directly instead of going through
     * SplashActivity.
     */
    public static void openMainWithData(Context activity, Bundle bundle, Uri data) {
        Intent intent = new Intent(App.getInstance(), MainActivity.class);
        intent.putExtra(EncodedStringConstants.EXTRA_SOURCE_TYPE, 1);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (data != null) {
            intent.setData(data);
        }
        activity.startActivity(intent);
    }

    /**
     * Starts the video player, queues a rewarded-ad preload, then finishes the caller if it is a
     * MovieDetailActivity. hasCaption fills launchPlayer's play slot and embed its withHome slot.
     */
    public static void playAndClose(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption, boolean embed) {

        launchPlayer(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption, embed);

        // The preload runs in a Runnable handed to ContextHandler, and only for Activity contexts
        // because ensureLoaded takes an Activity.
        ContextHandler.getInstance(context).post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    RewardedAdManager.getInstance().ensureLoaded((Activity) context);
                }
            }
        });

        // The finish happens right after the launch and post, not inside the Runnable.
        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity) context).finish();
        }
    }

    /**
     * Forwards to the ad-aware openMovieDetail, so the same ad-or-play choice applies.
     */
    public static void openMovieDetailFromList(Context context, String tvTitle, String tvSeasonSN2, String tvSeriesCurrent, String coverPath2, String searchSource, String pageSource, String movieOrTvType, int baseWebsiteIndex, List<MovieTvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> list, String thumb) {

        openMovieDetail(context, tvTitle, tvSeasonSN2, tvSeriesCurrent, coverPath2, searchSource, pageSource, movieOrTvType, baseWebsiteIndex, list, thumb);
    }

    /**
     * Maps its arguments onto VideoPlayerActivity.startMyActivity in a different order from
     * launchPlayer: searchSource, movieOrTvType, pageSource and tvTitle fill the first four string
     * slots, 1 fills sourceFrom, baseWebsiteIndex fills indexPos, and play is true. The
     * UserManager reset happens even when context is null; only the launch is skipped.
     */
    public static void launchPlayerFromList(Context context, String tvTitle, String tvSeasonSN2, String tvSeriesCurrent, String coverPath2, String searchSource, String pageSource, String movieOrTvType, int baseWebsiteIndex, List<MovieTvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBean2> list, boolean intent, int selectIndex, String thumb) {
        UserManager.setState(0);
        if (context != null) {
            VideoPlayerActivity.startMyActivity(context, searchSource, movieOrTvType, pageSource, tvTitle, 1, baseWebsiteIndex, "", "", false, false, false, false, "", true, 1.0F, false);
        }
    }

    /**
     * Opens MoviePlayerActivity only when ApiRequests.isFlagSet() is true, with nextSub false and
     * hasCaption as play. A calling MovieDetailActivity is finished in both cases, so with the
     * flag unset the detail screen closes without a player opening.
     */
    public static void startVideoAndClose(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption) {

        if (ApiRequests.isFlagSet()) {
            startVideoPlayer(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, false, hasCaption);
            ContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        RewardedAdManager.getInstance().ensureLoaded((Activity) context);
                    }
                }
            });
        }

        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity) context).finish();
        }
    }

    /**
     * Same as startVideoAndClose, except that flag is passed on to the player's last argument.
     */
    public static void startVideoAndCloseWithFlag(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption, boolean flag) {

        if (ApiRequests.isFlagSet()) {
            startVideoPlayerWithFlag(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, false, hasCaption, flag);
            ContextHandler.getInstance(context).post(new Runnable() {
                @Override
                public void run() {
                    if (context instanceof Activity) {
                        RewardedAdManager.getInstance().ensureLoaded((Activity) context);
                    }
                }
            });
        }

        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity) context).finish();
        }
    }

    /**
     * A null context skips both the UserManager reset and the launch, whereas launchPlayerFromList
     * resets state before its null check.
     */
    public static void startVideoPlayer(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean nextSub, boolean play) {
        if (context != null) {
            UserManager.setState(0);
            // nextSub and play are forwarded; the three false values, the empty string and 1.0F
            // are fixed, and the last argument is false.
            MoviePlayerActivity.startMyActivity(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, nextSub, false, false, false, "", play, 1.0F, false);
        }
    }

    public static void startVideoPlayerWithFlag(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean nextSub, boolean play, boolean flag) {
        if (context != null) {
            UserManager.setState(0);
            MoviePlayerActivity.startMyActivity(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, nextSub, false, false, false, "", play, 1.0F, flag);
        }
    }

    /**
     * playAndClose with embed fixed to false; the series and TV aliases below all end here.
     */
    public static void playAndCloseDefault(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {

        launchPlayer(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption, false);

        ContextHandler.getInstance(context).post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    RewardedAdManager.getInstance().ensureLoaded((Activity) context);
                }
            }
        });

        if (context instanceof MovieDetailActivity) {
            ((MovieDetailActivity) context).finish();
        }
    }

    public static void noOpWithIds(Context context, int id1, int id2) {}

    public static void noOpWithRange(Context context, String tag, int start, int end, int step, int count) {}

    public static void noOpSetup(Context context, String tag, int start, int end) {}

    public static void noOpSetupAlt(Context context, String tag, int start, int end) {}

    // The same screens under the names their callers use.

    public static void startMain(Context activity, Bundle bundle, Uri data) {
        // Alias of openMainWithData, so it reaches MainActivity directly rather than
        // SplashActivity.
        openMainWithData(activity, bundle, data);
    }

    /**
     * Shares its name with the ad-aware openMovieDetail above but takes the movie argument list,
     * so overload resolution picks this one, which goes straight to startVideoAndClose with no
     * interstitial check.
     */
    public static void openMovieDetail(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption) {
        startVideoAndClose(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, hasCaption);
    }

    /**
     * This and the next four methods with the same parameter list forward to startVideoAndClose,
     * including its isFlagSet check.
     */
    public static void openMovie(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption) {
        startVideoAndClose(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, hasCaption);
    }

    public static void startMovie(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption) {
        startVideoAndClose(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, hasCaption);
    }

    public static void startMovieDetail(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption) {
        startVideoAndClose(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, hasCaption);
    }

    /**
     * The eight-argument startPlay uses startVideoAndClose, while the eleven-argument startPlay
     * below uses playAndCloseDefault.
     */
    public static void startPlay(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption) {
        startVideoAndClose(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, hasCaption);
    }

    public static void openReleaseDatePage(Context context, String movieTitle, String language, int indexPos, int intExtra, String coverImg, String searchSource, boolean hasCaption) {
        startVideoAndClose(context, movieTitle, language, indexPos, intExtra, coverImg, searchSource, hasCaption);
    }

    /**
     * Like the other eleven-argument aliases here, it forwards to playAndCloseDefault.
     */
    public static void openSeriesDetail(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    public static void openTvShow(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    public static void startSeries(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    public static void openDetailPage(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    public static void startSeriesPlay(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    public static void openTvDetail(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    public static void startTvDetail(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    /**
     * Chosen over openEpisode(Context, int) by its parameter list; this overload plays content
     * instead of opening history.
     */
    public static void openEpisode(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    public static void startPlay(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    /**
     * Each login alias down to launchPage drops its extra arguments and ends in openLogin, which
     * opens SignUpActivity.
     */
    public static void openLoginPage(Context activity, String tips) {
        openLogin(activity, tips);
    }

    public static void startLogin(Context activity, String tips) {
        openLogin(activity, tips);
    }

    public static void openLoginWithSource(Context activity, String tips, String extra) {
        openLogin(activity, tips);
    }

    public static void openLogin(Context activity, String tips, String extra) {
        openLogin(activity, tips);
    }

    public static void launchPage(Context activity, String tips, String extra) {
        openLogin(activity, tips);
    }

    /**
     * Despite the login names, this and startLoginForResult start SignInActivity for a result
     * through startPickerForResultWithIndex.
     */
    public static void startLogin(Activity activity, String id, int index, int requestCode) {
        startPickerForResultWithIndex(activity, id, index, requestCode);
    }

    public static void startLoginForResult(Activity activity, String id, int index, int requestCode) {
        startPickerForResultWithIndex(activity, id, index, requestCode);
    }

    /**
     * Both cast aliases share openShare's early returns for a null activity, an empty URL or a URL
     * containing the package name.
     */
    public static void startDeviceSelect(Activity activity, String url, String id, String thumb, int type, int baseWebsiteIndex) {
        openShare(activity, url, id, thumb, type, baseWebsiteIndex);
    }

    public static void launchCastPlayer(Activity activity, String url, String id, String thumb, int type, int baseWebsiteIndex) {
        openShare(activity, url, id, thumb, type, baseWebsiteIndex);
    }

    /**
     * Both alias openDeepLink, so they go through SplashActivity, not MainActivity.
     */
    public static void launchFromCode(Context activity, Bundle bundle, Uri data) {
        openDeepLink(activity, bundle, data);
    }

    public static void relaunchAfterSwitch(Context activity, Bundle bundle, Uri data) {
        openDeepLink(activity, bundle, data);
    }

    public static void openTv(Context context, String movieTitle, String language, String language2, int indexPos, int type, String coverImg, int sourceFrom, String searchSource, String pageSource, boolean hasCaption) {
        playAndCloseDefault(context, movieTitle, language, language2, indexPos, type, coverImg, sourceFrom, searchSource, pageSource, hasCaption);
    }

    /**
     * Opens the message screen with index 0 and an empty tips string.
     */
    public static void openMessageBox(Context context) {
        openMessage(context, 0, "");
    }

    /**
     * Delegates to DownloadManageActivity's starter with the type.
     */
    public static void openDownloads(Context context, int type) {
        DownloadManageActivity.startMyActivity(context, type);
    }

    /**
     * Starts SignInActivity for a result, the same as startLogin(Activity, String, int, int).
     */
    public static void openVip(Activity activity, String id, int index, int requestCode) {
        startPickerForResultWithIndex(activity, id, index, requestCode);
    }

    /**
     * Starts MoviePlayerActivity without a UserManager reset, with movieId and title in the first
     * two string slots, 1 and -1 as indexPos and intExtra, and play false.
     */
    public static void openDailymotion(Context context, String movieId, String title) {
        MoviePlayerActivity.startMyActivity(context, movieId, title, 1, -1, "", "", false, false, false, false, "", false, 1f, false);
    }

    // Pages opened after an interstitial, by the AdShowEvent's show type.
    public static void openSourcePage(Context context, String title, String id, String pageType) {
        // Delegates to TabbedListActivity.startActivity with the title, id and page type.
        TabbedListActivity.startActivity(context, title, id, pageType);
    }

    /**
     * Forwards only title, id and pageType to openSourcePage.
     */
    public static void openTypedSourcePage(Context context, String title, int type, int source, String id, String pageType) {
        openSourcePage(context, title, id, pageType);
    }

    /**
     * Uses the four-argument WebViewActivity2 starter, unlike openSubtitles, which passes a fixed
     * 1 and a thumb.
     */
    public static void openVideoPlayer(Context context, String url, String title, String from) {
        WebViewActivity2.startActivity(context, url, title, from);
    }

    /**
     * Builds the MovieListActivity3 intent directly, with title and listId as extras.
     */
    public static void openMovieList(Context context, String listId, String title, String cover) {
        Intent intent = new Intent(context, MovieListActivity3.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), listId);
        context.startActivity(intent);
    }

    /**
     * Passes title, an empty string and id to MovieDetailActivity.startMyActivity.
     */
    public static void openItemDetail(Context context, String id, String title, String cover) {
        MovieDetailActivity.startMyActivity(context, title, "", id);
    }

    /**
     * Starts CastDeviceActivity with no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, CastDeviceActivity.class));
    }

    public static void launch(Context context, String source) {
        // source must be a decimal integer string: "12" opens VideoSearchActivity with 12, while
        // null or text such as "abc" makes Integer.parseInt throw NumberFormatException.
        VideoSearchActivity.startActivity(context, Integer.parseInt(source));
    }
}
