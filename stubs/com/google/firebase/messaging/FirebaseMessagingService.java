// Stand-in for Firebase Messaging's FirebaseMessagingService (n = onDeletedMessages, o = onMessageReceived, p = onMessageSent, q = onNewToken): an intent started with the NEW_TOKEN action hands its token on to q, any other intent with extras hands them on to o as a message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            String token = intent.getStringExtra(EXTRA_TOKEN);
            FirebaseMessaging.getInstance().token = token;
            q(token);
        } else if (intent != null && intent.getExtras() != null) {
            o(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void n() {
    }

    public void o(RemoteMessage message) {
    }

    public void p(String messageId) {
    }

    public void q(String token) {
    }
}
