/*
 * Robolectric tests of AlarmReceiver as the game's alarms reach it. Each test sends an explicit
 * broadcast carrying alarm_message and idNotification, runs the main looper, then reads what the
 * shadow NotificationManager holds. The tests cover a posted notification and what tapping it
 * starts, an id flagged true under its own number in the notifikacijaCancel preferences, and an
 * intent with no extras.
 */
package com.Zenroro.Story.Games.Royal.Affair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Sends the alarm's broadcast as AlarmManager does; the manifest's receiver gets it. */
    private void alarm(Intent alarm) {
        // Robolectric queues the broadcast on the main looper; idle() runs it, so the receiver has
        // finished before any assertion.
        app.sendBroadcast(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent alarm(String message, int id) {
        return new Intent(app, AlarmReceiver.class).putExtra("alarm_message", message).putExtra("idNotification", id);
    }

    @Test
    public void alarmPostsNotificationThatOpensTheGame() throws Exception {
        alarm(alarm("Your crown awaits", 4));

        // The receiver posts under the id taken from idNotification, so 4 here finds the
        // notification.
        Notification notification = shadowOf(notificationManager).getNotification(4);
        assertEquals("Royal Story", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Your crown awaits", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("royal_story", notification.getChannelId());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());

        // Sending the content intent and then idling records the activity it starts, which
        // getNextStartedActivity returns.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        // Masking limits the check to these two flags, so any other flags the intent carries don't
        // fail it.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(reuse, started.getFlags() & reuse);
    }

    @Test
    public void cancelledIdIsNotPostedAndClearsTheOneShowing() {
        alarm(alarm("First", 9));
        // commit() writes synchronously, so the flag for id "9" is set before the second alarm is
        // received.
        app.getSharedPreferences("notifikacijaCancel", Context.MODE_PRIVATE).edit().putBoolean("9", true).commit();

        alarm(alarm("Second", 9));

        // Neither the second notification nor the first one posted under the same id is left.
        assertNull(shadowOf(notificationManager).getNotification(9));
        assertEquals(0, shadowOf(notificationManager).size());
    }

    @Test
    public void alarmWithoutExtrasShowsErrorToast() {
        alarm(new Intent(app, AlarmReceiver.class));

        assertEquals(0, shadowOf(notificationManager).size());
        assertTrue(ShadowToast.showedToast("There was an error somewhere, but we still received an alarm"));
    }
}
