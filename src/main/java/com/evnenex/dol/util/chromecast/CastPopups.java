/*
 * Builds full-screen popups over a given activity: an onboarding popup for non-premium users,
 * three premium upsell popups gated on MembershipManager counters, and two partner popups filled
 * from cached plan data. Each method checks that the activity is non-null and not finishing,
 * inflates a layout, wraps it in FullScreenPopup, fills its text from StringResolver ids and wires
 * click listeners that log through EventReporter and dismiss the window. The upsell methods
 * increment a membership counter on every eligible call, even when they then show nothing. The
 * timed partner popup keeps its Handler in the static pendingHandler, and both its close paths and
 * its delayed task clear that field only while it still holds that popup's handler.
 */
package com.evnenex.dol.util.chromecast;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.ui.popwindow.FullScreenPopup;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

/**
 * Shows various popup windows related to Chromecast onboarding and premium quotas.
 * Also shows partner popups, one of which opens the partner link after a delay.
 */
public class CastPopups {
    /**
     * Holds the handler of the most recent timed partner popup; every clear compares identity
     * first, so dismissing an older popup leaves a newer popup's handler in place.
     */
    private static Handler pendingHandler; // delayed partner link launch

    /** Shows the Chromecast intro popup and stores the time it was shown. */
    public static void showWelcomePopup(final Activity activity) {

        final boolean isPremium = MembershipManager.getInstance().isPremium();

        // Premium users get no popup, and the shown-time preference below is not written for them
        // either.
        if (!isPremium) { //Premium users are excluded
            if (activity != null && !activity.isFinishing()) {
                // The current time is stored before any view is built, so it is recorded even if a
                // later setup step throws.
                PreferenceUtils.putLongPref(App.getAppContext(), EncodedStringConstants.X1,System.currentTimeMillis());

                final View popupView = LayoutInflater.from(activity).inflate(R.layout.m0resources_fleshy, null);

                // The second argument is null here and in every other method of this class;
                // getPopup returns the window that the click listeners later dismiss.
                final PopupWindow poPopupWindow = new FullScreenPopup(popupView, null).getPopup();

                TextView tvCastDeviceNumberDesc = (TextView) popupView.findViewById(R.id.dDtc);
                IconImageView ivOne = (IconImageView) popupView.findViewById(R.id.dilm);
                IconImageView ivTwo = (IconImageView) popupView.findViewById(R.id.dbIf);
                IconImageView ivThree = (IconImageView) popupView.findViewById(R.id.dGlG);
                ivOne.setMyImageDrawable(275);
                ivTwo.setMyImageDrawable(273);
                ivThree.setMyImageDrawable(108);
                TextView tvDescriptionOne = (TextView) popupView.findViewById(R.id.dgOI);
                TextView tvOkText = (TextView) popupView.findViewById(R.id.dhzX);
                // ============================== two buttons ====================================
                LinearLayout llLeft = (LinearLayout) popupView.findViewById(R.id.dBqu);
                LinearLayout llLeft1 = (LinearLayout) popupView.findViewById(R.id.dcJt);

                // All visible text comes from StringResolver by numeric id, so wording changes
                // belong to the resolver, not to this method.
                tvCastDeviceNumberDesc.setText(StringResolver.getInstance().getString(1279));
                tvDescriptionOne.setText(StringResolver.getInstance().getString(1280));
                tvOkText.setText(StringResolver.getInstance().getString(1267));

                // The first icon acts as a close button: it logs click code 2 against popup 21,
                // the same id used for the show event, and dismisses.
                ivOne.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventReporter.logPopupClick(2, 21);
                        poPopupWindow.dismiss();
                    }
                });
                // Logs click code 12, hands the activity to ActivityLauncher, then dismisses; the
                // launch happens before the dismiss.
                llLeft.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventReporter.logPopupClick(12, 21);
                        ActivityLauncher.launch(activity);
                        poPopupWindow.dismiss();
                    }
                });
                // Opens VideoSearchActivity with 30 and logs click code 5, the same code the
                // upsell popups use for their main button.
                llLeft1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventReporter.logPopupClick(5, 21);
                        VideoSearchActivity.startActivity(activity, 30);
                        poPopupWindow.dismiss();
                    }
                });
                // Logged only after the listeners are wired, so a show is recorded only when every
                // setup step before it succeeded.
                EventReporter.logPopupShow(21);
            }
        }
    }

    /** Shows premium offer popup with the remaining free uses for the given type. */
    public static void showPremiumPopup(final Activity activity, final int type) {

        final boolean isPremium = MembershipManager.getInstance().isPremium();

        // Besides premium users, mode zero also suppresses the popup and skips the counter
        // increment below.
        if (!isPremium && !MembershipManager.getInstance().isModeZero()) { //Premium users are excluded
            if (activity != null && !activity.isFinishing()) {
                // freeTimes stays 0 for any type other than 1 or 2; such a call therefore always
                // shows the popup with a count of 2.
                int freeTimes = 0; int maxNumber=2;
                if(type == 1){
                    freeTimes = MembershipManager.getInstance().getRemainingA();
                }
                else if(type == 2){
                    freeTimes = MembershipManager.getInstance().getCounterTwo();
                }
                // The counter is incremented before the threshold check, so every eligible call is
                // counted whether or not the popup appears.
                MembershipManager.getInstance().incrementFirstCounter(type);
                // The popup appears while freeTimes is at most maxNumber: 0, 1 or 2 show it and 3
                // or more suppress it.
                if(freeTimes < maxNumber +1  ){
                    EventReporter.logPopupShow(15);
                final View popupView = LayoutInflater.from(activity).inflate(R.layout.h7started_array, null);

                final PopupWindow poPopupWindow = new FullScreenPopup(popupView, null).getPopup();

                TextView tvMessage = (TextView) popupView.findViewById(R.id.dDtc);
                TextView tvDescription = (TextView) popupView.findViewById(R.id.dHRv);
                LinearLayout llButton = (LinearLayout) popupView.findViewById(R.id.dFiq);

                TextView tvButton = (TextView) popupView.findViewById(R.id.daWC);
                TextView tvConfirm = (TextView) popupView.findViewById(R.id.dCWK);
                tvConfirm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // The appended number is maxNumber minus freeTimes, for example freeTimes 0 gives
                // 2 and freeTimes 2 gives 0.
                tvMessage.setText(StringResolver.getInstance().getString(800)+(maxNumber-freeTimes));

                tvDescription.setText(StringResolver.getInstance().getString(934));

                tvButton.setText(ResourceUtil.getString(R.string.Get_Premium));

                // The Get Premium button opens VideoSearchActivity with 20, logs click code 5
                // against popup 15, then dismisses.
                llButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventReporter.logPopupClick(5, 15);

                        VideoSearchActivity.startActivity(activity, 20);
                        poPopupWindow.dismiss();
                    }
                });

                // The underlined text only closes the popup; it dismisses first and then logs
                // click code 2 against popup 15.
                tvConfirm.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        poPopupWindow.dismiss();
                        EventReporter.logPopupClick(2, 15);
                    }
                });
            }}
        }
    }

    /** Shows partner popup that opens the partner link after a delay unless it is closed first. */
    public static void showTimedPartnerPopup(final Activity activity, String localMessage, String serverUrl,String log6,String ts) {

        if (activity != null && !activity.isFinishing()) {
            // App.isStartupReady is cleared before the popup is built, and nothing in this class
            // sets it back.
            App.isStartupReady = false;

                final View popupView = LayoutInflater.from(activity).inflate(R.layout.y12icon_boundary, null);

                final PopupWindow poPopupWindow = new FullScreenPopup(popupView, null).getPopup();


                View vClose = popupView.findViewById(R.id.dFOK);
                TextView tvPermissionConfirm = (TextView) popupView.findViewById(R.id.dduS);

                TextView tvDescription = (TextView) popupView.findViewById(R.id.dEhM);
                TextView tvTitle = (TextView) popupView.findViewById(R.id.dgsW);
                IconImageView ivImage = (IconImageView) popupView.findViewById(R.id.dcyk);
                // Cached plan data may be null; the title, description and image then keep their
                // layout defaults, and the delayed task still runs but opens nothing.
                final UserInfo userInfo = MembershipManager.getInstance().getCachedPlanData();

                tvPermissionConfirm.setText(StringResolver.getInstance().getString(1274));
                // Bound to the application's main looper, so the delayed task runs on the main
                // thread whatever thread posts it.
                final Handler handler = new Handler(App.getAppContext().getMainLooper());
            if(userInfo != null){

                String strTempServerUrl = StringResolver.getInstance().getString(1695);
                // String 1695 is formatted with the partner name and serverUrl, and then the
                // serverUrl part of the result is highlighted in colour acO.
                String strTempContent1 = StringFormatter.format(strTempServerUrl, userInfo.name,serverUrl);
                tvDescription.setText(SpanUtil.highlight(activity.getResources().getColor(R.color.acO), strTempContent1, serverUrl));

                strTempServerUrl = StringResolver.getInstance().getString(1694);
                // The title uses string 1694 with only the partner name.
                strTempContent1 = StringFormatter.format(strTempServerUrl, userInfo.name);
                tvTitle.setText(strTempContent1);

                ImageLoader.load(activity, ivImage, userInfo.logo);
            }



                TextView tvPermissionTitle = (TextView) popupView.findViewById(R.id.dcMq);

                tvPermissionTitle.setText(StringResolver.getInstance().getString(1526));

                tvPermissionTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Both tvPermissionTitle and vClose cancel the pending launch in the same way:
                // they remove every callback on this handler, clear pendingHandler if it is still
                // this popup's, and dismiss.
                tvPermissionTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        EventReporter.logPartnerClick("2", "2");
                        handler.removeCallbacksAndMessages(null);
                        if (pendingHandler == handler) {
                            pendingHandler = null;
                        }
                        poPopupWindow.dismiss();
                    }
                });
                    // Published before posting, so a close click can find and cancel the task; at
                    // the post below pendingHandler is the same object as handler.
                    pendingHandler = handler;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (userInfo != null) {
                                // The link is built from plan fields plus the caller's
                                // localMessage, log6, serverUrl and ts; showPartnerPopup instead
                                // uses buildShareMessage with fixed empty and zero values.
                                PathUtils.openUrlExternally(activity, AppHelper.buildTrackedShareMessage(userInfo.l3, userInfo.bundleid, "1", userInfo.l2, localMessage, log6, serverUrl, ts));
                            }

                            // Clears the shared field if it still holds this popup's handler, so a
                            // later close click finds nothing to cancel.
                            handler.removeCallbacksAndMessages(null);
                            if (pendingHandler == handler) {
                                pendingHandler = null;
                            }

                            // The popup is dismissed after the open attempt, whether or not
                            // userInfo was present.
                            poPopupWindow.dismiss();
                        }
                    };
                    // The task fires 5000 ms after it is posted; a close or title click within
                    // that window removes it, so the link is never opened.
                    pendingHandler.postDelayed(runnable, 5000L);

                vClose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Both cancel paths log the same ("2", "2") partner event, so reports
                        // cannot tell the close view from the title link.
                        EventReporter.logPartnerClick("2", "2");
                        handler.removeCallbacksAndMessages(null);
                        if (pendingHandler == handler) {
                            pendingHandler = null;
                        }
                        poPopupWindow.dismiss();
                    }
                });
                // The partner show is logged even when userInfo is null and the popup keeps its
                // default content.
                EventReporter.logPartnerShow("2");
        }
    }

    /** Shows partner popup with a button that opens the partner link. */
    public static void showPartnerPopup(final Activity activity, String serverUrl) {
        if (activity != null && !activity.isFinishing()) {
            // The partner popup clears App.isStartupReady in the same way as the timed variant.
            App.isStartupReady = false;
            final View popupView = LayoutInflater.from(activity).inflate(R.layout.y12icon_boundary, null);

            final PopupWindow poPopupWindow = new FullScreenPopup(popupView, null).getPopup();


            View vClose = popupView.findViewById(R.id.dFOK);
            TextView tvPermissionConfirm = (TextView) popupView.findViewById(R.id.dduS);

            tvPermissionConfirm.setText(StringResolver.getInstance().getString(1274));

            TextView tvDescription = (TextView) popupView.findViewById(R.id.dEhM);
            TextView tvTitle = (TextView) popupView.findViewById(R.id.dgsW);
            IconImageView ivImage = (IconImageView) popupView.findViewById(R.id.dcyk);
            final UserInfo userInfo = MembershipManager.getInstance().getCachedPlanData();
            if(userInfo != null){

                // Two formatting steps: string 1536 with serverUrl gives the inner text, and
                // string 1537 then embeds the partner name and that inner text; only the inner
                // text is highlighted, in colour aFI.
                String strTempServerUrl = StringResolver.getInstance().getString(1536);
                String strTempContent1 = StringFormatter.format(strTempServerUrl, serverUrl);
                strTempServerUrl = StringResolver.getInstance().getString(1537);
                String strTempContent2 = StringFormatter.format(strTempServerUrl, userInfo.name,strTempContent1);
                tvTitle.setText(SpanUtil.highlight(activity.getResources().getColor(R.color.aFI), strTempContent2, strTempContent1));
                // The description shows just the partner name, unlike the timed popup, which puts
                // the formatted URL text here.
                tvDescription.setText(userInfo.name);

                ImageLoader.load(activity, ivImage, userInfo.logo);
            }

            TextView tvPermissionTitle = (TextView) popupView.findViewById(R.id.dcMq);

            tvPermissionTitle.setText(StringResolver.getInstance().getString(1526));

            tvPermissionTitle.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            // With no timer to cancel, the title link here only logs ("2", "2") and dismisses.
            tvPermissionTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventReporter.logPartnerClick("2", "2");
                    poPopupWindow.dismiss();
                }
            });
            // Confirm logs ("2", "1") and opens the link built with an empty message and 0; the
            // popup is dismissed even when userInfo is null and nothing opens.
            tvPermissionConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventReporter.logPartnerClick("2", "1");
                    if(userInfo != null){
                        PathUtils.openUrlExternally(activity, AppHelper.buildShareMessage(userInfo.l3, userInfo.bundleid, "1", userInfo.l2,"",0));
                    }
                    poPopupWindow.dismiss();
                }
            });

            // The close view dismisses without logging anything, unlike the title link.
            vClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    poPopupWindow.dismiss();
                }
            });
            // The show event is logged with the same partner id "2" as the timed popup.
            EventReporter.logPartnerShow("2");
        }
    }

    /** Shows quota limit popup. */
    public static void showLimitPopup(final Activity activity, final int type) {

        final boolean isPremium = MembershipManager.getInstance().isPremium();

        // Premium users and mode zero skip both the popup and the counter increment.
        if (!isPremium && !MembershipManager.getInstance().isModeZero()) { //Premium users are excluded
            if (activity != null && !activity.isFinishing()) {
                // The count is read with getRemainingB for this type, and then the third counter
                // is incremented before the check, so a suppressed popup still counts.
                int freeTimes = MembershipManager.getInstance().getRemainingB(type);
                MembershipManager.getInstance().incrementThirdCounter(type);
                // freeTimes 0, 1 or 2 show the popup; 3 or more suppress it.
                if(freeTimes < 3  ){ //Show popup only if user doesn't have a membership and has limited free times
                    // Logged under popup id 6, the same id as showQuotaPopup, so the two calls
                    // share a single reporting bucket.
                    EventReporter.logPopupShow(6);
                    final View popupView = LayoutInflater.from(activity).inflate(R.layout.h7started_array, null);

                    final PopupWindow poPopupWindow = new FullScreenPopup(popupView, null).getPopup();

                    TextView tvMessage = (TextView) popupView.findViewById(R.id.dDtc);
                    TextView tvDescription = (TextView) popupView.findViewById(R.id.dHRv);
                    LinearLayout llButton = (LinearLayout) popupView.findViewById(R.id.dFiq);

                    TextView tvButton = (TextView) popupView.findViewById(R.id.daWC);
                    TextView tvConfirm = (TextView) popupView.findViewById(R.id.dCWK);
                    tvConfirm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    // The appended count is 2 minus freeTimes, for example freeTimes 1 shows 1 and
                    // freeTimes 2 shows 0.
                    tvMessage.setText(StringResolver.getInstance().getString(800)+(2-freeTimes));

                    tvDescription.setText(StringResolver.getInstance().getString(794));

                    tvButton.setText(ResourceUtil.getString(R.string.Get_Premium));

                    llButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventReporter.logPopupClick(5, 6);
                            // The Get Premium button opens VideoSearchActivity with 17, the same
                            // value as showQuotaPopup.
                            VideoSearchActivity.startActivity(activity, 17);
                            poPopupWindow.dismiss();
                        }
                    });

                    // The underlined text dismisses first and then logs click code 2 against popup
                    // 6.
                    tvConfirm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            poPopupWindow.dismiss();
                            EventReporter.logPopupClick(2, 6);
                        }
                    });
                }
            }
        }
    }

    /** Shows quota limit popup. */
    public static void showQuotaPopup(final Activity activity, final int type) {

        final boolean isPremium = MembershipManager.getInstance().isPremium();

        if (!isPremium && !MembershipManager.getInstance().isModeZero()) { //Premium users are excluded
            if (activity != null && !activity.isFinishing()) {
                // This matches showLimitPopup except for the counters: it reads getCounterOne and
                // increments the second counter, again before the threshold check.
                int freeTimes = MembershipManager.getInstance().getCounterOne(type);
                MembershipManager.getInstance().incrementSecondCounter(type);
                // As in showLimitPopup, freeTimes 0 to 2 show the popup and 3 or more suppress it.
                if(freeTimes < 3  ){ //Show popup only if user doesn't have a membership and has limited free times
                    EventReporter.logPopupShow(6);
                    final View popupView = LayoutInflater.from(activity).inflate(R.layout.h7started_array, null);

                    final PopupWindow poPopupWindow = new FullScreenPopup(popupView, null).getPopup();

                    TextView tvMessage = (TextView) popupView.findViewById(R.id.dDtc);
                    TextView tvDescription = (TextView) popupView.findViewById(R.id.dHRv);
                    LinearLayout llButton = (LinearLayout) popupView.findViewById(R.id.dFiq);

                    TextView tvButton = (TextView) popupView.findViewById(R.id.daWC);
                    TextView tvConfirm = (TextView) popupView.findViewById(R.id.dCWK);
                    tvConfirm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    // It uses the same layout, strings and count formula as showLimitPopup, so
                    // freeTimes 0 shows 2.
                    tvMessage.setText(StringResolver.getInstance().getString(800)+(2-freeTimes));

                    tvDescription.setText(StringResolver.getInstance().getString(794));

                    tvButton.setText(ResourceUtil.getString(R.string.Get_Premium));

                    llButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventReporter.logPopupClick(5, 6);
                            // The button target and click logging are identical to showLimitPopup,
                            // so its clicks are also reported under popup 6.
                            VideoSearchActivity.startActivity(activity, 17);
                            poPopupWindow.dismiss();
                        }
                    });

                    tvConfirm.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            poPopupWindow.dismiss();
                            EventReporter.logPopupClick(2, 6);
                        }
                    });
                }
            }
        }
    }


}
