/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the service that the SDK hands each
 * push message to. Without Google's servers messages come only from whoever calls onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
