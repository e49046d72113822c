/*
 * Runs one scripted session and prints each call with its result instead of asserting anything.
 * System properties set the inputs, each with a default. idle() drains the main looper after every
 * call that posts work, so the listener's lines print right after the call that caused them. The
 * alarm goes through AlarmManager and its PendingIntent rather than a direct broadcast.
 */
package com.Zenroro.Story.Games.Royal.Affair;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the part of the game's Unity scripts: launches the app, drives the ad manager, then
 * schedules an alarm and lets it go off. Not a test: README.md gives the command that runs it and
 * the inputs it takes.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample {

    @Test
    public void play() throws Exception {
        String message = System.getProperty("message", "The queen awaits your answer.");
        // Integer.getInteger falls back to the default when the property is unset or not a decimal
        // number; Boolean.getBoolean is true only for the text "true", ignoring case.
        int id = Integer.getInteger("id", 7);
        boolean cancel = Boolean.getBoolean("cancel");
        String placement = System.getProperty("placement", "1");
        int calls = Integer.getInteger("calls", 3);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume, so its content view exists.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        print("launched UnityPlayerActivity: it shows " + content.getChildAt(0).getClass().getName());

        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        manager.setAdManagerListener(new WebelinxAdManager.AdManagerListener() {
            public void onInterstitialShow(String adNumber) {
                print("  listener: onInterstitialShow(" + adNumber + ")");
            }

            public void onInterstitialClose(String adNumber) {
                print("  listener: onInterstitialClose(" + adNumber + ")");
            }

            public void onNativeClicked() {
                print("  listener: onNativeClicked()");
            }

            public void onBannerClicked() {
                print("  listener: onBannerClicked()");
            }
        });
        manager.loadUnityAds(activity);
        idle();
        print("new WebelinxAdManager(activity, false), loadUnityAds(activity)");

        print("showStartAd() -> " + manager.showStartAd());
        idle();
        // Each round prints isAdReady before showAd, so the output shows which calls the
        // placement's fire rate lets through and when the ad is loaded again.
        for (int call = 1; call <= calls; call++) {
            print("isAdReady(\"" + placement + "\") -> " + manager.isAdReady(placement));
            print("showAd(\"" + placement + "\") call " + call + " -> " + manager.showAd(placement));
            idle();
        }
        // The banner comes back still loading; its answer arrives only when the next idle() runs.
        AdView banner = manager.getBanner(activity);
        print("getBanner(activity) -> " + banner.getClass().getName() + ", loading: " + banner.isLoading());
        idle();
        print("click on the banner");
        // The click only posts the ad's opened callback; the idle() after it lets the manager pass
        // it on, and the listener prints.
        banner.performClick();
        idle();
        print("showUnityInterstitial() -> " + manager.showUnityInterstitial());
        idle();
        print("showUnityAd() -> " + manager.showUnityAd());
        idle();
        String rewardVideo = activity.getString(R.string.RewardVideo);
        print("isUnityAdReady(\"" + rewardVideo + "\") -> " + manager.isUnityAdReady(rewardVideo));
        print("showUnityAdReward() -> " + manager.showUnityAdReward());
        idle();
        // The idle() between load and show lets the load answer arrive; without it,
        // showBackToAppAd finds nothing loaded and returns false, as WebelinxAdManagerTest shows.
        manager.loadBackToAppAd();
        idle();
        print("loadBackToAppAd(), then showBackToAppAd() -> " + manager.showBackToAppAd());
        idle();
        manager.Pause();
        manager.Resume();
        manager.exitApp();
        print("Pause(), Resume(), exitApp(): getInstance() -> " + WebelinxAdManager.getInstance());

        if (cancel) {
            // The flag must be written before the alarm goes off, under the id as a decimal
            // string, the key the receiver looks up.
            activity.getSharedPreferences("notifikacijaCancel", Context.MODE_PRIVATE).edit()
                    .putBoolean(Integer.toString(id), true).commit();
            print("flagged notification " + id + " as cancelled");
        }
        Intent alarm = new Intent(activity, AlarmReceiver.class)
                .putExtra("alarm_message", message).putExtra("idNotification", id);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The request code is the id, so each id gets its own PendingIntent. FLAG_UPDATE_CURRENT
        // swaps in these extras when one for the same id already exists. Android 12 and later
        // require FLAG_IMMUTABLE or FLAG_MUTABLE.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000,
                PendingIntent.getBroadcast(activity, id, alarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        print("scheduled an alarm in 60 s: alarm_message \"" + message + "\", idNotification " + id);
        // Robolectric does not wait out the 60 s: the next scheduled alarm's operation is sent at
        // once, and idle() runs the receiver.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        idle();
        print("the alarm went off");

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notificationManager).getNotification(id);
        // A cancelled id leaves nothing under its number, so the session stops here.
        if (notification == null) {
            print("no notification is showing under id " + id);
            return;
        }
        print("notification " + id + ": title \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + "\", text \"" + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
        // Tapping means sending the content intent; after idle(), the shadow application reports
        // the activity it started.
        notification.contentIntent.send();
        idle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        print("tapped it: started " + started.getComponent().getShortClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
