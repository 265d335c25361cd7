/*
 * Drives the Firebase messaging service and the game's start-up under Robolectric, then checks
 * what they leave behind. receive turns alternating key and value arguments into a RemoteMessage,
 * passes it to a newly set-up StardiceFirebaseMessagingService, and returns the notifications held
 * by the shadow NotificationManager. The two message tests read only that list. The locale test
 * changes the JVM default locale and restores it in a finally block. The token test launches the
 * game, drains the main looper, and compares the Firebase instance-id token with the one the
 * bridge gives JavaScript.
 */
package com.zentafen.numbers.stardice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.zentafen.numbers.stardice.component.StardiceFirebaseMessagingService;
import com.zentafen.numbers.stardice.component.StardiceNotifyBroadcast;
import com.zentafen.numbers.stardice.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;
import java.util.Locale;

/** The push message to a notification, and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Arguments are read in key, value pairs, so an odd count makes data[i + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    private static List<Notification> receive(String... data) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        StardiceFirebaseMessagingService service = Robolectric.setupService(StardiceFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(bundle));
        return shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void messagePostsNotificationInTheDeviceLanguage() {
        Locale before = Locale.getDefault();
        // Locale.FRANCE is fr_FR. The content map has an "fr_fr" entry, so "Revenez jouer" is
        // expected over plain "fr". The title map has no such entry, so the title falls back to
        // its "fr" text.
        Locale.setDefault(Locale.FRANCE);
        try {
            List<Notification> posted = receive("type", "daily bonus",
                    "title", "{\"en\":\"Free rolls\",\"fr\":\"Lancers offerts\"}",
                    "content", "{\"en\":\"Come back\",\"fr\":\"Revenez\",\"fr_fr\":\"Revenez jouer\"}");

            assertEquals(1, posted.size());
            Notification notification = posted.get(0);
            assertEquals("Lancers offerts", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Revenez jouer", notification.extras.getString(Notification.EXTRA_TEXT));
            // Tapping and dismissing must both send a broadcast to StardiceNotifyBroadcast rather
            // than start an activity.
            for (PendingIntent intent : new PendingIntent[]{notification.contentIntent, notification.deleteIntent}) {
                ShadowPendingIntent shadow = shadowOf(intent);
                assertTrue(shadow.isBroadcast());
                assertEquals(StardiceNotifyBroadcast.class.getName(), shadow.getSavedIntent().getComponent().getClassName());
            }
        } finally {
            // Restoring in finally keeps the French default from reaching later tests in the same
            // JVM, even when an assertion above fails.
            Locale.setDefault(before);
        }
    }

    @Test
    public void unreadableMessagePostsNothing() {
        // The title is not JSON, so the service must post nothing instead of throwing.
        assertTrue(receive("type", "bonus", "title", "no json here").isEmpty());
    }

    @Test
    public void gameGetsThePushTokenSavedAtStart() throws Exception {
        GameStart.launch();
        // Start-up work is posted to the main looper, and idle runs it so the token is saved
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, CocosNativeCallAndroid.getFirebaseToken_stardice());
    }
}
