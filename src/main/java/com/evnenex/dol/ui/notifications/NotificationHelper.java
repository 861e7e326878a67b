/*
 * Builds, posts and cancels push-message notifications with custom RemoteViews layouts. A
 * process-wide singleton from getInstance holds the app context and the NotificationManager. Each
 * public show method creates a NotificationCompat.Builder on the app-name channel, optionally
 * loads an image through ImageLoader, and passes the bitmap, or null, to one of three private
 * builders. Those builders pick the title and body, attach a PendingIntent that opens MainActivity
 * with the PushMessage and code ACTION_1007, create the high-importance channel on O and later,
 * and post under an id taken from Fb_Id. bundleToMessage turns a push payload Bundle into the
 * PushMessage these methods consume.
 */
package com.evnenex.dol.ui.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.evnenex.dol.R;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.PushMessage;
import com.evnenex.dol.receiver.ReceiverConstants;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ResourceUtil;

import java.util.Set;

public class NotificationHelper {


    /**
     * This is static so every method, including the image callbacks, can reach it. It is set only
     * in the constructor, which runs once, so it keeps the context from the first getInstance
     * call.
     */
    private static Context appContext;
    private static int baseId = 321;
    /**
     * Obtained once in the constructor; the cancel methods null-check it before use.
     */
    NotificationManager manager;
    Notification.Builder builder;
    private static NotificationHelper instance;
    /**
     * The fixed id that cancelNotification removes; the receiver triggers that through code 4.
     */
    private int cancelId = 123;

    private NotificationHelper(Context context) {
        appContext = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new Notification.Builder(context);
    }

    /**
     * Fills the collapsed and expanded layouts with the same image, title and body. The body
     * defaults to "<Mname>". Type "4" uses "<TTname>", "6" adds two spaces and TTeps, "7" uses
     * Mname without brackets, and "13" uses the message's own text. Example: type "6" with TTname
     * "Show" and TTeps "E3" gives "<Show>  E3".
     */
    private void buildCustomNotification(Bitmap bit, PushMessage model, NotificationCompat.Builder builder, String type, String title) {
        RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.a7progress_events);
        RemoteViews largeRemoteView = new RemoteViews(appContext.getPackageName(), R.layout.k19request_number);

        // With a null bitmap the image view keeps its layout default here, whereas
        // notifyWithPairTitles hides it.
        if (bit != null) {
            contentView.setImageViewBitmap(R.id.dfus, bit);
            largeRemoteView.setImageViewBitmap(R.id.dfus, bit);
        }
        String text = "<" + model.getMname() + ">";
        if (TextUtils.equals(type, "4")) {
            text = "<" + model.getTTname() + ">";
        } else if (TextUtils.equals(type, "6")) {
            text = "<" + model.getTTname() + ">" + "  " + model.getTTeps();
        } else if (TextUtils.equals(type, "7")) {
            text = model.getMname();
        } else if (TextUtils.equals(type, "13")) {
            text = model.getText();
        }
        // The combined title and body are written back into the model before it goes into the
        // intent, so the opened screen receives that text.
        model.setText(title + text);
        Intent mainIntent = new Intent(appContext, MainActivity.class);
        mainIntent.putExtra(EncodedStringConstants.EXTRA_NOTIFICATION_CODE, NotificationConstants.ACTION_1007);
        mainIntent.putExtra(EncodedStringConstants.EXTRA_PUSH_MESSAGE, model);
        // addNextIntentWithParentStack builds MainActivity's declared parent stack, so Back after
        // the tap goes to that parent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        stackBuilder.addNextIntentWithParentStack(mainIntent);
        PendingIntent pendingIntent = null;
        // Android 12 (S) and later require a mutability flag, so FLAG_IMMUTABLE is used there.
        // Earlier versions use FLAG_UPDATE_CURRENT, so a request code that is already in use gets
        // the new extras. The request code is the model's hashCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = stackBuilder.getPendingIntent(model.hashCode(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(model.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        contentView.setOnClickPendingIntent(R.id.dEnR, pendingIntent);
        largeRemoteView.setOnClickPendingIntent(R.id.dEnR, pendingIntent);

        contentView.setTextViewText(R.id.dIEu, title);
        largeRemoteView.setTextViewText(R.id.dIEu, title);
        contentView.setTextViewText(R.id.dIeD, text);
        largeRemoteView.setTextViewText(R.id.dIeD, text);

        // DecoratedCustomViewStyle keeps the system header and icon around the custom views, and
        // auto-cancel removes the notification once it is tapped.
        builder.setCustomContentView(contentView).setCustomBigContentView(largeRemoteView).setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setPriority(Notification.PRIORITY_MAX).setVisibility(Notification.VISIBILITY_PUBLIC).setContentTitle(title + text)
                .setAutoCancel(true).setSmallIcon(R.drawable.q20mine_devilry);
        // Channels exist only on O and later. The channel id and name are both the app name,
        // matching the id the builder was created with, and creating it again with the same id
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(ResourceUtil.getString(R.string.app_name) + "", ResourceUtil.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(4);
            builder.setChannelId(ResourceUtil.getString(R.string.app_name));
            manager.createNotificationChannel(mChannel);
        }
        Notification notification = builder.build();
        // notify needs an int id, so a missing or non-numeric Fb_Id is replaced by the model's
        // hash as a decimal string and stored back, which means parseInt cannot fail. A numeric
        // Fb_Id such as "42" is used as-is, so a later message with the same id replaces the
        // earlier notification.
        if (!isIntId(model.getFb_Id())) {
            model.setFb_Id("" + model.hashCode());
        }
        manager.notify(Integer.parseInt(model.getFb_Id()), notification);
    }

    /**
     * Takes its text from one of two title/text pairs on the model instead of building it from
     * names, and hides the image view when there is no bitmap. Nothing is posted when
     * getSubscriptionState returns null or fewer than two entries.
     */
    private void notifyWithPairTitles(Bitmap bit, PushMessage model, NotificationCompat.Builder builder) {


        RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.a7progress_events);
        RemoteViews largeRemoteView = new RemoteViews(appContext.getPackageName(), R.layout.k19request_number);

        if (bit != null) {
            contentView.setImageViewBitmap(R.id.dfus, bit);
            largeRemoteView.setImageViewBitmap(R.id.dfus, bit);
        } else {
            contentView.setViewVisibility(R.id.dfus, View.GONE);
            largeRemoteView.setViewVisibility(R.id.dfus, View.GONE);
        }

        String[] states = AppStateUtils.getSubscriptionState();

        // At least two entries are needed because index 1 is read.
        if (states != null && (states == null || states.length >= 2)) {
            String firstState = states[0];
            String secondState = states[1];
            String title;
            String text;
            // When membership is enabled and not in mode two, the trimmed second state is matched
            // against resolved markers. The first marker selects pair 1, any of the next three
            // selects pair 2, and no match leaves the title and text empty, though the
            // notification is still posted. In every other membership state pair 1 is used.
            if (MembershipManager.getInstance().isEnabled() && !MembershipManager.getInstance().isModeTwo()) {
                if (MembershipManager.getInstance().isEnabled() && !TextUtils.isEmpty(secondState) && secondState.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    title = model.getmGtitle1();
                    text = model.getmGtext1();
                } else if (MembershipManager.getInstance().isEnabled() && !TextUtils.isEmpty(secondState) && (secondState.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{})) || secondState.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{})) || secondState.trim().contains(StringResolver.decode(new byte[]{}, new byte[]{})))) {
                    title = model.getmGtitle2();
                    text = model.getmGtext2();
                } else {
                    title = "";
                    text = "";
                }
            } else {
                title = model.getmGtitle1();
                text = model.getmGtext1();
            }

            // The tap intent, request code and flags are the same as in buildCustomNotification,
            // but the model's text is not rewritten, so MainActivity receives the message as it
            // arrived.
            Intent mainIntent = new Intent(appContext, MainActivity.class);
            mainIntent.putExtra(EncodedStringConstants.EXTRA_NOTIFICATION_CODE, NotificationConstants.ACTION_1007);
            mainIntent.putExtra(EncodedStringConstants.EXTRA_PUSH_MESSAGE, model);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
            stackBuilder.addNextIntentWithParentStack(mainIntent);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = stackBuilder.getPendingIntent(model.hashCode(), PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = stackBuilder.getPendingIntent(model.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
            }

            contentView.setOnClickPendingIntent(R.id.dEnR, pendingIntent);
            largeRemoteView.setOnClickPendingIntent(R.id.dEnR, pendingIntent);

            contentView.setTextViewText(R.id.dIEu, title);
            largeRemoteView.setTextViewText(R.id.dIEu, title);
            contentView.setTextViewText(R.id.dIeD, text);
            largeRemoteView.setTextViewText(R.id.dIeD, text);

            builder.setCustomContentView(contentView).setCustomBigContentView(largeRemoteView).setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setPriority(Notification.PRIORITY_MAX).setVisibility(Notification.VISIBILITY_PUBLIC).setContentTitle(title + text)
                    .setAutoCancel(true).setSmallIcon(R.drawable.q20mine_devilry);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(ResourceUtil.getString(R.string.app_name) + "", ResourceUtil.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
                mChannel.setLockscreenVisibility(4);
                builder.setChannelId(ResourceUtil.getString(R.string.app_name));
                manager.createNotificationChannel(mChannel);
            }
            Notification notification = builder.build();
            // Same id rule as the other builders: a non-numeric Fb_Id is replaced by the hash
            // before parsing.
            if (!isIntId(model.getFb_Id())) {
                model.setFb_Id("" + model.hashCode());
            }
            manager.notify(Integer.parseInt(model.getFb_Id()), notification);
        }
    }

    /**
     * The title is push_title, and the body is "<Mname>" unless Mid is empty (TextUtils.isEmpty
     * also counts null). In that case the body is "<TTname>  TTeps".
     */
    private void notifyPushMessage(Bitmap bit, PushMessage model, NotificationCompat.Builder builder) {


        RemoteViews contentView = new RemoteViews(appContext.getPackageName(), R.layout.a7progress_events);
        RemoteViews largeRemoteView = new RemoteViews(appContext.getPackageName(), R.layout.k19request_number);

        if (bit != null) {
            contentView.setImageViewBitmap(R.id.dfus, bit);
            largeRemoteView.setImageViewBitmap(R.id.dfus, bit);
        }

        String title = model.getPush_title();
        String text = "<" + model.getMname() + ">";
        if (TextUtils.isEmpty(model.getMid())) {

            text = "<" + model.getTTname() + ">" + "  " + model.getTTeps();

        }
        model.setText(title + text);
        Intent mainIntent = new Intent(appContext, MainActivity.class);
        mainIntent.putExtra(EncodedStringConstants.EXTRA_NOTIFICATION_CODE, NotificationConstants.ACTION_1007);
        mainIntent.putExtra(EncodedStringConstants.EXTRA_PUSH_MESSAGE, model);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(appContext);
        stackBuilder.addNextIntentWithParentStack(mainIntent);
        // Fb_Id 没有或不是 int 时用 hashCode 作为请求码，与下方通知 id 的取法一致
        int requestCode = isIntId(model.getFb_Id()) ? Integer.parseInt(model.getFb_Id()) : model.hashCode();
        // Both this request code and the notification id below are taken after setText, so for a
        // non-numeric Fb_Id they use the same hash. With a numeric Fb_Id, two messages sharing it
        // get the same PendingIntent, and before S its extras are replaced by the newer message.
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        contentView.setOnClickPendingIntent(R.id.dEnR, pendingIntent);
        largeRemoteView.setOnClickPendingIntent(R.id.dEnR, pendingIntent);

        contentView.setTextViewText(R.id.dIEu, title);
        largeRemoteView.setTextViewText(R.id.dIEu, title);
        contentView.setTextViewText(R.id.dIeD, text);
        largeRemoteView.setTextViewText(R.id.dIeD, text);

        builder.setCustomContentView(contentView).setCustomBigContentView(largeRemoteView).setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setPriority(Notification.PRIORITY_MAX).setVisibility(Notification.VISIBILITY_PUBLIC).setContentTitle(title + text)
                .setAutoCancel(true).setSmallIcon(R.drawable.q20mine_devilry);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(ResourceUtil.getString(R.string.app_name) + "", ResourceUtil.getString(R.string.app_name) + "", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(4);
            builder.setChannelId(ResourceUtil.getString(R.string.app_name));
            manager.createNotificationChannel(mChannel);
        }
        Notification notification = builder.build();

        if (!isIntId(model.getFb_Id())) {
            model.setFb_Id("" + model.hashCode());
        }
        manager.notify(Integer.parseInt(model.getFb_Id()), notification);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, so null counts as non-numeric.
     * Values outside the int range, such as "3000000000", also return false.
     */
    public static boolean isIntId(String id) {
        try {
            Integer.parseInt(id);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Double-checked creation under the class lock. Only the first call's context is kept for the
     * life of the process, and later arguments are ignored.
     */
    public static NotificationHelper getInstance(Context mContext) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * Removes only the notification posted under cancelId; any exception is printed and swallowed.
     */
    public void cancelNotification() {
        try {
            if (manager != null) {
                manager.cancel(cancelId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void cancelAll() {
        try {
            if (manager != null) {
                manager.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The id must be the int used in notify, which is the parsed Fb_Id or the model's hash.
     */
    public void cancelById(int id) {
        try {
            if (manager != null) {
                manager.cancel(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each recognised key's String value into the matching setter and skips unknown keys.
     * Bundle.getString yields null for a value of another type, and any exception is swallowed per
     * key, so one bad entry does not stop the rest. An empty Bundle returns a new PushMessage with
     * no fields set.
     */
    public PushMessage bundleToMessage(Bundle b) {
        PushMessage model = new PushMessage();
        Set<String> keys = b.keySet();
        for (String key : keys) {
            if (key != null) {
                try {
                    if (key.equals(ReceiverConstants.encodedText01)) {
                        model.setFlag(b.getString(ReceiverConstants.encodedText01));
                    } else if (key.equals(ReceiverConstants.encodedText14)) {
                        model.setCtype(b.getString(ReceiverConstants.encodedText14));
                    } else if (key.equals(ReceiverConstants.encodedText02)) {
                        model.setPid(b.getString(ReceiverConstants.encodedText02));
                    } else if (key.equals(ReceiverConstants.encodedText03)) {
                        model.setSid(b.getString(ReceiverConstants.encodedText03));
                    } else if (key.equals(ReceiverConstants.encodedText04)) {
                        model.setSongname(b.getString(ReceiverConstants.encodedText04));
                    } else if (key.equals(ReceiverConstants.encodedText20)) {
                        model.setType(b.getString(ReceiverConstants.encodedText20));
                    } else if (key.equals(ReceiverConstants.encodedText21)) {
                        model.setPush_type(b.getString(ReceiverConstants.encodedText21));
                    } else if (key.equals(ReceiverConstants.encodedText05)) {
                        model.setWord(b.getString(ReceiverConstants.encodedText05));
                    } else if (key.equals(ReceiverConstants.encodedText06)) {
                        model.setUrl(b.getString(ReceiverConstants.encodedText06));
                    } else if (key.equals(ReceiverConstants.encodedText07)) {
                        model.setMid(b.getString(ReceiverConstants.encodedText07));
                    } else if (key.equals(ReceiverConstants.encodedText08)) {
                        model.setMname(b.getString(ReceiverConstants.encodedText08));
                    } else if (key.equals(ReceiverConstants.encodedText09)) {
                        model.setTTid(b.getString(ReceiverConstants.encodedText09));
                    } else if (key.equals(ReceiverConstants.encodedText10)) {
                        model.setTTeps(b.getString(ReceiverConstants.encodedText10));
                    } else if (key.equals(ReceiverConstants.encodedText11)) {
                        model.setTTname(b.getString(ReceiverConstants.encodedText11));
                    } else if (key.equals(ReceiverConstants.encodedText12)) {
                        model.setJobid(b.getString(ReceiverConstants.encodedText12));
                    } else if (key.equals(ReceiverConstants.encodedText13)) {
                        model.setText(b.getString(ReceiverConstants.encodedText13));
                    } else if (key.equals(ReceiverConstants.encodedText15)) {
                        model.setFb_Id(b.getString(ReceiverConstants.encodedText15));
                    } else if (key.equals(ReceiverConstants.encodedText17)) {
                        model.setApk(b.getString(ReceiverConstants.encodedText17));
                    } else if (key.equals(ReceiverConstants.encodedText18)) {
                        model.setIptv(b.getString(ReceiverConstants.encodedText18));
                    } else if (key.equals(ReceiverConstants.encodedText19)) {
                        model.setKlink(b.getString(ReceiverConstants.encodedText19));
                    }
                } catch (Exception e) {

                }
            }
        }
        return model;
    }

    /**
     * Loads the poster for type "13" and the url otherwise. The builder is created first and
     * captured by the callback, so it is posted only after the load. A failed load still posts,
     * with a null bitmap. Exceptions raised while starting the load are swallowed.
     */
    public void showNotification(PushMessage model, String type, String title) {
        try {
            if (appContext != null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ResourceUtil.getString(R.string.app_name));
                ImageLoader.loadBitmap(appContext, TextUtils.equals(type, "13") ? model.getPoster() : model.getUrl(), new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        buildCustomNotification(bitmap, model, builder, type, title);
                    }

                    @Override
                    public void onFail() {
                        buildCustomNotification(null, model, builder, type, title);
                    }
                });
            }
        } catch (Exception e) {
        }

    }


    /**
     * Posts at once with no bitmap, so the pair-title layout hides its image view.
     */
    public void showNotificationNoImage(PushMessage model, String type) {
        try {
            if (appContext != null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ResourceUtil.getString(R.string.app_name));
                notifyWithPairTitles(null, model, builder);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same load-then-post flow as showNotification, but always loads the url and
     * builds through notifyPushMessage. Nothing is posted if the stored context is null.
     */
    public void showPushNotification(PushMessage model) {

        if (appContext != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, ResourceUtil.getString(R.string.app_name));
            ImageLoader.loadBitmap(appContext, model.getUrl(), new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    notifyPushMessage(bitmap, model, builder);
                }

                @Override
                public void onFail() {
                    notifyPushMessage(null, model, builder);
                }
            });
        }
    }
}
