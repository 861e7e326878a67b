// Stand-in for Firebase Messaging's FirebaseMessagingService (n = onDeletedMessages, o = onMessageReceived, p = onMessageSent, q = onNewToken): no message ever arrives here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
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
