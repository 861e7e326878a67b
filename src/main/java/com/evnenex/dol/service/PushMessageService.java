/*
 * Receives Firebase Cloud Messaging data messages and turns them into local notifications through
 * NotificationHelper. onMessageReceived reads a type code from the payload and hands the message
 * to one of six builders, each of which fills a PushMessage with the fields the notification needs
 * before showing it. Several builders first consult stored preferences, membership state or
 * billing callbacks, so a notification may appear later from a callback or not at all. The resume
 * and subscription builders query watch history, favorites and subscriptions on an RxJava io
 * thread and show results on the Android main thread.
 */
package com.evnenex.dol.service;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.billing.BillingManager2;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.data.bean.EpisodeInfo;
import com.evnenex.dol.data.bean.MovieFavorite;
import com.evnenex.dol.data.bean.PushMessage;
import com.evnenex.dol.data.bean.SubscribeBean;
import com.evnenex.dol.data.bean.WatchHistory;
import com.evnenex.dol.dservice.mservice.DownloadManager3;
import com.evnenex.dol.dservice.mservice.MovieManager;
import com.evnenex.dol.receiver.ReceiverConstants;
import com.evnenex.dol.ui.notifications.NotificationHelper;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.BeanConverter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Subclass of FirebaseMessagingService in which only onMessageReceived adds behavior; the other
 * overrides defer to the base class.
 */
public class PushMessageService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    /**
     * The new registration token is not stored or forwarded here; only the base implementation
     * receives it.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // The outer try makes a runtime failure in a builder that runs synchronously end handling
        // without crashing the service; code running later in callbacks or Rx threads is outside
        // its reach.
        try {
            // Nothing is shown unless ApiRequests.isFlagSet() returns true, whatever the payload
            // holds.
            if (ApiRequests.isFlagSet()) {
                Map<String, String> data = remoteMessage.getData();
                // The type code is compared as a string; TextUtils.equals treats a missing key
                // (null) as unequal to every literal, so such a message falls through all branches
                // and is dropped.
                String pushType = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                // Dispatch by push type
                if (TextUtils.equals(pushType, "1") || TextUtils.equals(pushType, "2")) {
                    showResumeReminder(remoteMessage);

                } else {
                    // Types 3 and 4 share one builder, which branches on the code itself: 3 for
                    // movies, anything else for TV.
                    if (TextUtils.equals(pushType, "3") || TextUtils.equals(pushType, "4")) {
                        showEpisodePush(pushType, remoteMessage);
                    } else {
                        if (TextUtils.equals(pushType, "8")) {
                            showSubscriptionUpdates(pushType, remoteMessage);
                        } else {
                            if (TextUtils.equals(pushType, "7")) {
                                showDefaultPush(pushType, remoteMessage);
                            } else {
                                // Codes 9 and 13 are the last handled ones; codes such as 5, 6 or
                                // 10 reach no branch and produce nothing.
                                if (TextUtils.equals(pushType, "9")) {
                                    showGamePush(pushType, remoteMessage);
                                } else if (TextUtils.equals(pushType, "13")) {
                                    showAnnouncementPush(remoteMessage);

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the type-7 notification unless MembershipManager reports premium. The payload value is
     * saved to DEFAULT_PUSH_VALUE before the later checks, so it is kept even when no notification
     * follows. Display then depends on ConfigKeys.isPremiumUser, or else on a billing check whose
     * callback decides.
     */
    public static void showDefaultPush(String pushType, final RemoteMessage remoteMessage) {

        if (MembershipManager.getInstance().isPremium()) {
            return;
        }

        final Map<String, String> data = remoteMessage.getData();
        String e1see3 = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));

        // An empty or missing value stops here, before the preference is overwritten.
        if (TextUtils.isEmpty(e1see3)) {
            return;
        }

        PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.DEFAULT_PUSH_VALUE, e1see3);

        // This path shows the notification synchronously and returns, skipping both billing checks
        // below.
        if (ConfigKeys.isPremiumUser()) {
            String push_title = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
            String e1see4res = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
            String e1see6res = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));

            PushMessage pushMessage = new PushMessage();
            // The id is the string form of this new object's hashCode(), taken before any other
            // field is set.
            pushMessage.setFb_Id("" + pushMessage.hashCode());
            pushMessage.setMname(push_title);
            pushMessage.setUrl(e1see6res);
            pushMessage.setCtype(pushType);
            pushMessage.setFlag(ReceiverConstants.FLAG_DEFAULT);
            // The title goes into Mname, while a separate payload field is passed as the third
            // argument to showNotification.
            NotificationHelper.getInstance(App.getAppContext()).showNotification(pushMessage, pushType, e1see4res);
            return;
        }


        // With subscription support BillingManager2 checks subscription status, otherwise
        // BillingManager checks the free trial. In both cases the notification is built only when
        // the callback reports success, and it runs on whatever thread the callback uses.
        if (BillingManager.getInstance().isSubscriptionSupported()) {

            BillingManager2.getInstance().checkSubscriptionStatus(new BillingManager2.ResultCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    // A failed check drops the push silently; the preference written above stays.
                    if (!isSuccess) {
                        return;
                    }

                    // Fields are read inside the callback from the captured payload map, so they
                    // are the same whenever the callback fires.
                    String push_title = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                    String e1see4res = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                    String e1see6res = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));

                    PushMessage pushMessage = new PushMessage();
                    pushMessage.setFb_Id("" + pushMessage.hashCode());
                    pushMessage.setMname(push_title);
                    pushMessage.setUrl(e1see6res);
                    pushMessage.setCtype(pushType);
                    pushMessage.setFlag(ReceiverConstants.FLAG_DEFAULT);
                    NotificationHelper.getInstance(App.getAppContext()).showNotification(pushMessage, pushType, e1see4res);
                }
            });
        } else {
            BillingManager.getInstance().checkFreeTrial(new BillingManager.TrialCallback() {
                @Override
                public void onResult(boolean isSuccess) {
                    if (!isSuccess) {
                        return;
                    }

                    String push_title = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                    String e1see4res = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                    String e1see6res = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));

                    PushMessage pushMessage = new PushMessage();
                    pushMessage.setFb_Id("" + pushMessage.hashCode());
                    pushMessage.setMname(push_title);
                    pushMessage.setUrl(e1see6res);
                    pushMessage.setCtype(pushType);
                    pushMessage.setFlag(ReceiverConstants.FLAG_DEFAULT);
                    NotificationHelper.getInstance(App.getAppContext()).showNotification(pushMessage, pushType, e1see4res);
                }
            });
        }
    }

    /**
     * Shows the type-13 announcement only when the stored ANNOUNCEMENT_PUSH_FLAG is exactly "0";
     * with no stored value the default "" fails that test and nothing is shown.
     */
    private void showAnnouncementPush(RemoteMessage remoteMessage) {
        String szFlag = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.ANNOUNCEMENT_PUSH_FLAG, "");
        if (!TextUtils.equals(szFlag, "0")) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        String text = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
        String poster = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
        // The type passed to showNotification is re-read from the payload, while the message
        // itself is stamped with ctype 16.
        String pushType = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
        String id = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
        String link = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
        String name = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
        String title = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));

        PushMessage pushMessage = new PushMessage();
        pushMessage.setPush_title(title);
        pushMessage.setCtype("16");
        pushMessage.setText(text);
        pushMessage.setPoster(poster);
        // The payload id serves as both the notification id and Mid.
        pushMessage.setFb_Id(id);
        pushMessage.setMname(name);
        pushMessage.setMid(id);
        pushMessage.setFlag(ReceiverConstants.FLAG_ANNOUNCEMENT);
        // The tap target is built by AppHelper.buildQuery4 from the link, id and name plus the
        // fixed code "9".
        pushMessage.setUrl(AppHelper.buildQuery4(link, id, name, "9"));
        NotificationHelper.getInstance(App.getAppContext()).showNotification(pushMessage, pushType, pushMessage.getPush_title());
    }

    /**
     * Shows the type-9 notification only after BillingManager.queryPurchases answers through
     * onResult; the result object is ignored, so any answer leads to display. The message carries
     * two titles, two texts, a link and a package name and is shown without an image.
     */
    public static void showGamePush(String pushType, final RemoteMessage remoteMessage) {
        BillingManager.getInstance().queryPurchases(new GuideResultCallback() {
            @Override
            public void onResult(Object o) {

                Map<String, String> data = remoteMessage.getData();
                String titleres1 = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                String titleres2 = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                String textres1 = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                String textres2 = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                String linkres = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                String pgname = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));

                PushMessage pushMessage = new PushMessage();
                pushMessage.setFb_Id("" + pushMessage.hashCode());
                pushMessage.setmGtitle1(titleres1);
                pushMessage.setmGtitle2(titleres2);
                pushMessage.setmGtext1(textres1);
                pushMessage.setmGtext2(textres2);
                pushMessage.setmGlinkDn(linkres);
                pushMessage.setmGapkPg(pgname);
                pushMessage.setCtype(pushType);
                pushMessage.setFlag(ReceiverConstants.FLAG_GAME);
                NotificationHelper.getInstance(App.getAppContext()).showNotificationNoImage(pushMessage, pushType);
            }

            // A cancelled query ends the push with no notification.
            @Override
            public void onCancel(Object o) {

            }
        });

    }


    public static void showEpisodePush(String pushType, RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String e1see3 = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.equals(pushType, "3")) {
            // The stored entry is used only when it is non-empty and differs from the one recorded
            // at the last push. Recording it first means each entry is used once: with MOVIE_PUSH
            // "12@@Name@@p" and LAST_MOVIE_PUSH "", movie 12 is shown and the entry saved, and a
            // second push finds them equal and takes the fallback.
            String lastRequestId = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.LAST_MOVIE_PUSH, "");
            String szInfo = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.MOVIE_PUSH, "");
            if ((!TextUtils.isEmpty(szInfo)) && (!TextUtils.equals(lastRequestId, szInfo))) {
                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.LAST_MOVIE_PUSH, szInfo);
                // Stored info is "id@@name@@url"
                String[] temp = szInfo.split("@@");
                // split keeps fields by position, so "12@@Name@@p" gives temp[0] "12", temp[1]
                // "Name", temp[2] "p"; an empty id skips the notification, but the entry is still
                // recorded as used.
                if (!TextUtils.isEmpty(temp[0])) {
                    PushMessage pushMessage = new PushMessage();
                    pushMessage.setCtype("1");
                    pushMessage.setMid(temp[0]);
                    pushMessage.setFb_Id(temp[0]);
                    pushMessage.setMname(temp[1]);
                    pushMessage.setUrl(temp[2]);
                    pushMessage.setPush_title(e1see3);
                    pushMessage.setFlag(ReceiverConstants.FLAG_MOVIE);
                    NotificationHelper.getInstance(App.getAppContext()).showNotification(pushMessage, pushType, e1see3);
                }
            } else {
                // Fallback: the RemoteMessage is converted to an Intent, and NotificationHelper
                // maps its extras to a PushMessage; it is shown only if that yields a movie id,
                // which then becomes the notification id.
                Intent intent = remoteMessage.toIntent();
                PushMessage push = NotificationHelper.getInstance(App.getAppContext()).bundleToMessage(intent.getExtras());

                if (!TextUtils.isEmpty(push.getMid())) {
                    push.setFb_Id(push.getMid());
                    push.setPush_title(e1see3);
                    NotificationHelper.getInstance(App.getAppContext()).showNotification(push, pushType, e1see3);
                }
            }
        } else {
            // Same flow as the movie branch, with the TV preference keys, TT fields, ctype 2 and
            // FLAG_TV.
            String lastRequestId = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.LAST_TV_PUSH, "");
            String szInfo = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.TV_PUSH, "");
            if ((!TextUtils.isEmpty(szInfo)) && (!TextUtils.equals(lastRequestId, szInfo))) {
                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.LAST_TV_PUSH, szInfo);
                String[] temp = szInfo.split("@@");
                if (!TextUtils.isEmpty(temp[0])) {
                    PushMessage pushMessage = new PushMessage();
                    pushMessage.setCtype("2");
                    pushMessage.setTTid(temp[0]);
                    pushMessage.setFb_Id(temp[0]);
                    pushMessage.setTTname(temp[1]);
                    pushMessage.setUrl(temp[2]);
                    pushMessage.setPush_title(e1see3);
                    pushMessage.setFlag(ReceiverConstants.FLAG_TV);
                    NotificationHelper.getInstance(App.getAppContext()).showNotification(pushMessage, pushType, e1see3);
                }
            } else {
                Intent intent = remoteMessage.toIntent();
                PushMessage push = NotificationHelper.getInstance(App.getAppContext()).bundleToMessage(intent.getExtras());

                // Here the fallback requires a TV id instead of a movie id.
                if (!TextUtils.isEmpty(push.getTTid())) {
                    push.setFb_Id(push.getTTid());
                    push.setPush_title(e1see3);
                    NotificationHelper.getInstance(App.getAppContext()).showNotification(push, pushType, e1see3);
                }
            }
        }
    }


    /**
     * Checks the watch record at the head of the merged history on an io thread and, if playback
     * stopped before 90 percent, emits a reminder that is shown on the main thread. One value is
     * emitted each time, null when no reminder applies, and the main-thread action ignores null.
     * Exceptions inside the lookup are caught, so the stream still emits and completes.
     */
    public static void showResumeReminder(final RemoteMessage remoteMessage) {

        Observable.create(new Observable.OnSubscribe<PushMessage>() {
            @Override
            public void call(Subscriber<? super PushMessage> subscriber) {
                // Remind about the most recent record if it was not watched to the end
                PushMessage message = null;
                WatchHistory entity = null;
                String title = null;
                try {
                    Map<String, String> data = remoteMessage.getData();
                    title = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                    ArrayList<WatchHistory> arrayList = new ArrayList<>();

                    // Watch history from MovieManager and downloaded history converted by
                    // BeanConverter are merged; either source may be null or empty.
                    ArrayList<WatchHistory> watchHistory = MovieManager.getInstance().getWatchHistory();
                    if (watchHistory != null && watchHistory.size() > 0) {
                        arrayList.addAll(watchHistory);
                    }

                    ArrayList<WatchHistory> history = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());
                    if (history != null && history.size() > 0) {
                        arrayList.addAll(history);
                    }

                    if (arrayList.size() > 0) {
                        // Only index 0 after prepareList is examined; the comment above takes it
                        // as the most recent record.
                        BeanConverter.prepareList(arrayList);
                        entity = arrayList.get(0);
                        // With 45 of 100 the ratio is 0.45, under 0.9, so a reminder is
                        // considered; 95 of 100 gives 0.95 and stops here. If both values are 0,
                        // the float division gives NaN and the comparison is false. Records with
                        // videofrom 3 are never reminded.
                        if (((float) entity.playProgress / (float) entity.totalPlayProgress) < 0.9
                                && entity.videofrom != 3) {
                            // The stored id toggles. If the head record matches the last reminded
                            // id, the id is cleared and nothing is sent; otherwise it is saved and
                            // a message is built. For an unchanged head record, pushes therefore
                            // alternate: the first shows, the second clears, the third shows
                            // again.
                            if (TextUtils.equals(PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.LAST_RESUME_PUSH_ID, ""), arrayList.get(0).movieId)) {
                                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.LAST_RESUME_PUSH_ID, "");
                            } else {
                                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.LAST_RESUME_PUSH_ID, arrayList.get(0).movieId);

                                message = new PushMessage();
                                message.setPush_title(title);
                                message.setCtype("4");
                                message.setFb_Id(entity.movieId);
                                // Source 0 is treated as a movie and source 2 as TV, with the
                                // season and episode names joined by a space; any other source
                                // value leaves only title, type 4 and id set.
                                if (entity.videofrom == 0) {
                                    message.setMname(entity.getTitle());
                                    message.setUrl(entity.getPostUrl());
                                    message.setMid(entity.movieId);
                                    message.setFlag(ReceiverConstants.FLAG_MOVIE);
                                } else if (entity.videofrom == 2) {
                                    message.setTTname(entity.getTitle());
                                    message.setUrl(entity.postUrl);
                                    message.setTTid(entity.movieId);
                                    message.setFlag(ReceiverConstants.FLAG_TV);
                                    message.setTTeps(entity.sName + " " + entity.eName);
                                }
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // onNext runs even when message is null, so the chain always completes; the
                // subscriber skips null.
                subscriber.onNext(message);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<PushMessage>() {
                            @Override
                            public void call(PushMessage pushMessage) {
                                if (pushMessage != null) {
                                    NotificationHelper.getInstance(App.getAppContext()).showPushNotification(pushMessage);
                                }
                            }
                        }
                );
    }

    /**
     * Matches episode updates listed in the payload against the user's subscriptions, favorites
     * and recent watch history, and shows one notification per match on the main thread. All
     * lookups run on an io thread inside the Observable. The map from id to PushMessage is the
     * state shared by the four steps: a later step overwrites an earlier entry with the same key,
     * so history wins over favorites and favorites over subscriptions.
     */
    public static void showSubscriptionUpdates(String pushType, final RemoteMessage remoteMessage) {

        Observable.create(new Observable.OnSubscribe<List<PushMessage>>() {
            @Override
            public void call(Subscriber<? super List<PushMessage>> subscriber) {

                List<PushMessage> fList = new ArrayList<>();

                List<EpisodeInfo> infoList = null;
                String e1see3itemList = "";
                String e1see3item1 = "";

                // If reading or parsing throws, the exception is caught and infoList stays null,
                // so step 4 adds nothing and an empty list is emitted.
                try {
                    Map<String, String> data = remoteMessage.getData();
                    infoList = JSON.parseArray(data.get(StringResolver.decode(new byte[]{}, new byte[]{})), EpisodeInfo.class);
                    e1see3itemList = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                    e1see3item1 = data.get(StringResolver.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {

                }
                Map<String, PushMessage> map = new HashMap<>();

                // 1. subscriptions
                ArrayList<SubscribeBean> subscribeList = MovieManager.getInstance().getSubscribeList();
                if (subscribeList != null) {
                    for (SubscribeBean subscribBean : subscribeList) {
                        // The cap is checked before each insert, so the map can reach 201 entries,
                        // and a duplicate key replaces an entry rather than adding one. Once the
                        // cap is reached, the later steps stop at their first iteration.
                        if (map.size() > 200) {
                            break;
                        }

                        PushMessage m = new PushMessage();
                        // Subscriptions with videofrom 0 become movie entries and those with 2
                        // become TV entries, keyed by the id after DownloadManager3.stripSuffix;
                        // other source values are skipped.
                        if (subscribBean.videofrom == 0) {
                            m.setMname(subscribBean.getTitle());
                            m.setUrl(subscribBean.postUrl);
                            m.setMid(DownloadManager3.getInstance().stripSuffix(subscribBean.movieId));
                            m.setFlag(ReceiverConstants.FLAG_MOVIE);
                            map.put(DownloadManager3.getInstance().stripSuffix(subscribBean.movieId), m);
                        } else if (subscribBean.videofrom == 2) {
                            m.setTTname(subscribBean.getTitle());
                            m.setUrl(subscribBean.postUrl);
                            m.setTTid(DownloadManager3.getInstance().stripSuffix(subscribBean.movieId));
                            m.setFlag(ReceiverConstants.FLAG_TV);
                            map.put(DownloadManager3.getInstance().stripSuffix(subscribBean.movieId), m);
                        }
                    }
                }
                // 2. favorites
                ArrayList<MovieFavorite> favoriteList = MovieManager.getInstance().getFavoriteList();
                if (favoriteList != null) {
                    for (MovieFavorite bean : favoriteList) {

                        if (map.size() > 200) {
                            break;
                        }

                        PushMessage m = new PushMessage();
                        // Favorites are classed as movies by comparing path with a value from
                        // StringResolver.decode, not by videofrom; TV still uses videofrom 2.
                        if (TextUtils.equals(bean.path, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            m.setMname(bean.getTitle());
                            m.setUrl(bean.postUrl);
                            m.setMid(DownloadManager3.getInstance().stripSuffix(bean.movieId));
                            m.setFlag(ReceiverConstants.FLAG_MOVIE);
                            map.put(DownloadManager3.getInstance().stripSuffix(bean.movieId), m);
                        } else if (bean.videofrom == 2) {
                            m.setTTname(bean.getTitle());
                            m.setUrl(bean.postUrl);
                            m.setTTid(DownloadManager3.getInstance().stripSuffix(bean.movieId));
                            m.setFlag(ReceiverConstants.FLAG_TV);
                            map.put(DownloadManager3.getInstance().stripSuffix(bean.movieId), m);
                        }
                    }
                }
                // 3. watch history
                ArrayList<WatchHistory> list = new ArrayList<>();
                ArrayList<WatchHistory> watchHistory = MovieManager.getInstance().getWatchHistory();
                ArrayList<WatchHistory> history = BeanConverter.toWatchRecords(DownloadManager3.getInstance().getHistory());

                if (watchHistory != null) {
                    list.addAll(watchHistory);
                }

                if (history != null) {
                    list.addAll(history);
                }


                if (list.size() > 0) {
                    // The merged history is passed through prepareList and walked in that order;
                    // entries here are keyed by the unstripped movieId.
                    BeanConverter.prepareList(list);
                    for (WatchHistory entity : list) {
                        if (map.size() > 200) {
                            break;
                        }

                        PushMessage sub = new PushMessage();
                        // Source 3 entries are added as movies regardless of age.
                        if (entity.videofrom == 3) {
                            sub.setMname(entity.getTitle());
                            sub.setUrl(entity.getPostUrl());
                            sub.setMid(entity.movieId);
                            sub.setFlag(ReceiverConstants.FLAG_MOVIE);
                            map.put(entity.movieId, sub);
                            continue;
                        }
                        // different between ms-time, under 3 weeks
                        if ((System.currentTimeMillis() - entity.savedate.getTime()) < 1814400000L) {
                            if (entity.videofrom == 0) {
                                sub.setMname(entity.getTitle());
                                sub.setUrl(entity.getPostUrl());
                                sub.setMid(entity.movieId);
                                sub.setFlag(ReceiverConstants.FLAG_MOVIE);
                                map.put(entity.movieId, sub);
                            } else if (entity.videofrom == 2) {
                                sub.setTTname(entity.getTitle());
                                sub.setUrl(entity.postUrl);
                                sub.setTTid(entity.movieId);
                                sub.setFlag(ReceiverConstants.FLAG_TV);
                                map.put(entity.movieId, sub);
                            }
                        }

                    }
                }
                // 4. match the episode info from the push payload
                if (infoList != null && infoList.size() > 0) {
                    // Each payload item is looked up by its id, and items with no matching entry
                    // are dropped. A non-empty eid sets ctype 6, the eid as id and the e1see3item1
                    // title; otherwise ctype 5, the movie or TV id and the e1see3itemList title.
                    for (EpisodeInfo info : infoList) {
                        PushMessage sub = map.get(info.getId());
                        if (sub != null) {
                            sub.setTTeps(info.getEps());
                            sub.setEid(info.getEid());
                            sub.setSid(info.getSid());
                            if (!TextUtils.isEmpty(info.getEid())) {
                                sub.setPush_title(e1see3item1);
                                sub.setFb_Id(info.getEid());
                                sub.setCtype("6");
                            } else {
                                sub.setPush_title(e1see3itemList);
                                sub.setCtype("5");
                                sub.setFb_Id(TextUtils.isEmpty(sub.getMid()) ? sub.getTTid() : sub.getMid());
                            }
                            fList.add(sub);
                        }
                    }
                }
                // The whole list is emitted once; on the main thread each entry is shown with its
                // own ctype and title, and the error action absorbs any failure in the chain.
                subscriber.onNext(fList);
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<PushMessage>>() {
                    @Override
                    public void call(List<PushMessage> pushMessages) {
                        if (pushMessages.size() > 0) {
                            for (PushMessage sub : pushMessages) {
                                NotificationHelper.getInstance(App.getAppContext()).showNotification(sub, sub.getCtype(), sub.getPush_title());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }
}
