/*
 * Drives MyFirebaseMessagingService under Robolectric with hand-built messaging intents and checks
 * the notification it posts: title, text, channel, and which home activity it opens. The login
 * type stored in the LOGIN preferences decides which home that is. Each test first writes the
 * preferences, then calls receive, then inspects the shadow NotificationManager and the counter
 * kept in the NOTIFICATION preferences.
 */
package com.fenvavik.almalem.calsses;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenvavik.almalem.R;
import com.fenvavik.almalem.activity.MainCoachActivity;
import com.fenvavik.almalem.activity.MainUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Job 21: a pushed message raises a notification that opens the logged-in role's home.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private void receive(Intent message) {
        // Setting the messaging action on the intent lets startCommand hand it to the service as a
        // received message. Each call builds and creates a fresh service instance.
        Robolectric.buildService(MyFirebaseMessagingService.class, message.setAction("com.google.firebase.MESSAGING_EVENT"))
                .create().startCommand(0, 1);
    }

    private String opens(Notification notification) {
        // Reads back the intent saved inside the notification's PendingIntent and returns the
        // class name of the activity it would start.
        return Shadows.shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void notificationOpensTheRolesHome() {
        app.getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit().putString("type", "serviceProvider").commit();
        receive(new Intent().putExtra("gcm.notification.body", "New appointment").putExtra("title", "t"));
        // Id 0 is read again after the second message, so both messages are expected to post under
        // the same id, the second replacing the first.
        Notification notification = Shadows.shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New appointment", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Default", notification.getChannelId());
        assertEquals(MainCoachActivity.class.getName(), opens(notification));

        app.getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit().putString("type", "users").commit();
        receive(new Intent().putExtra("gcm.notification.body", "Appointment accepted"));
        notification = Shadows.shadowOf(manager).getNotification(0);
        assertEquals("Appointment accepted", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainUserActivity.class.getName(), opens(notification));
        // The counter reads 2 because each of the two messages with a notification body added one
        // to it.
        assertEquals(2, app.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE).getInt("notification", 0));
    }

    @Test
    public void dataOnlyMessageRaisesNothing() {
        // Only data keys are sent, with no gcm.notification.body, so no notification is expected
        // and the counter stays at 0.
        receive(new Intent().putExtra("title", "t").putExtra("body", "b"));
        assertEquals(0, Shadows.shadowOf(manager).size());
        assertEquals(0, app.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE).getInt("notification", 0));
    }
}
