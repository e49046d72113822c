/*
 * Robolectric tests of WebelinxAdManager, run against ad classes that answer loads from the
 * device's network state. online(false) makes every load fail and Unity placements unready;
 * online(true) restores the saved network. Answers the ad classes post run only on idle(), so a
 * test can check state before and after an answer arrives. heard records the AdManagerListener
 * calls in order. sdkListener() fetches the listener the manager gave an SDK, so a test can call
 * SDK callbacks directly. resetStatics() clears the static state the manager and ad classes keep.
 */
package com.Zenroro.Story.Games.Royal.Affair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebelinxAdManagerTest {
    private UnityPlayerActivity activity;
    private ConnectivityManager connectivity;
    /**
     * The connected network Robolectric starts with, saved in launch() so online(true) can put it
     * back.
     */
    private NetworkInfo network;
    /** What the game's scripts hear, in order: "show:key", "close:key", "banner", "native". */
    private final List<String> heard = new ArrayList<>();
    private final WebelinxAdManager.AdManagerListener listener = new WebelinxAdManager.AdManagerListener() {
        public void onInterstitialShow(String adNumber) {
            heard.add("show:" + adNumber);
        }

        public void onInterstitialClose(String adNumber) {
            heard.add("close:" + adNumber);
        }

        public void onNativeClicked() {
            heard.add("native");
        }

        public void onBannerClicked() {
            heard.add("banner");
        }
    };

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = connectivity.getActiveNetworkInfo();
    }

    @After
    public void resetStatics() {
        // exitApp() on the live instance lets a later constructor set itself up again, as
        // exitAppLetsANewManagerSetItselfUp shows.
        if (WebelinxAdManager.getInstance() != null) WebelinxAdManager.getInstance().exitApp();
        // The rewarded video's destroy drops its listener and loaded flag; MobileAds hands out one
        // static instance.
        MobileAds.getRewardedVideoAdInstance(activity).destroy(activity);
        // An empty game id leaves UnityAds uninitialized, with no listener.
        UnityAds.initialize(activity, "", null);
    }

    private void online(boolean online) {
        // With no active network, AdRequest.send answers ERROR_CODE_NETWORK_ERROR and
        // UnityAds.isReady is false.
        shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does what the game's scripts do at start: the manager, its listener, Unity Ads. */
    private WebelinxAdManager start() {
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        manager.setAdManagerListener(listener);
        manager.loadUnityAds(activity);
        idle();
        return manager;
    }

    /** The manager's listener of an ad SDK, as that SDK holds it. */
    private static Object sdkListener(WebelinxAdManager manager, String field) throws Exception {
        Field f = WebelinxAdManager.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(manager);
    }

    @Test
    public void setUpLoadsStartAdThenPlacementsAndKeepsFirstInstance() {
        // The constructor alone posts the start-ad load. The start ad is not ready until the first
        // idle(); placements "0" and "1" are ready after the second.
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        assertFalse(manager.isStartAdReady());
        idle();
        assertTrue(manager.isStartAdReady());
        idle();
        assertTrue(manager.isAdReady("0"));
        assertTrue(manager.isAdReady("1"));

        // A second manager is built, but getInstance() keeps returning the first.
        WebelinxAdManager second = new WebelinxAdManager(activity, false);
        assertNotSame(manager, second);
        assertSame(manager, WebelinxAdManager.getInstance());
    }

    @Test
    public void failedStartAdStillBuildsPlacements() {
        online(false);
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        idle();
        assertFalse(manager.isStartAdReady());
        // Offline the start ad fails, yet the placements are still set up: two counters, one each
        // for "0" and "1".
        assertTrue(manager.isAllAdsInit);
        assertEquals(2, manager.fireRateCounter.length);
    }

    @Test
    public void startAdShowsOnceLoaded() {
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        manager.setAdManagerListener(listener);
        // Before the load is answered, showStartAd returns false. After one show it returns false
        // again, because InterstitialAd's show clears its loaded flag and no reload is answered
        // without idle().
        assertFalse(manager.showStartAd());
        idle();

        assertTrue(manager.showStartAd());
        idle();
        assertEquals(Arrays.asList("show:StartAd", "close:StartAd"), heard);
        assertFalse(manager.showStartAd());
    }

    @Test
    public void backToAppAdShowsUnderStartAdKey() {
        WebelinxAdManager manager = start();
        manager.loadBackToAppAd();
        assertFalse(manager.showBackToAppAd());
        idle();

        assertTrue(manager.showBackToAppAd());
        idle();
        // The back-to-app ad reports to the listener under the StartAd key, not a key of its own.
        assertEquals(Arrays.asList("show:StartAd", "close:StartAd"), heard);
    }

    @Test
    public void placementFiresOnItsFireRateAndReloadsAfterClose() {
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        manager.setAdManagerListener(listener);
        assertFalse(manager.showAd("1"));
        assertTrue(manager.isAllAdsInit);
        idle();

        // Worked trace for placement "1": calls return false, false, true. After the close and an
        // idle() the ad is loaded again and the same three calls repeat, so the count starts over
        // after each show.
        for (int round = 0; round < 2; round++) {
            assertFalse(manager.showAd("1"));
            assertFalse(manager.showAd("1"));
            assertTrue(manager.showAd("1"));
            idle();
            assertEquals(Arrays.asList("show:1", "close:1"), heard);
            heard.clear();
            idle();
            assertTrue(manager.isAdReady("1"));
        }
    }

    @Test
    public void placementThatFailedToLoadIsReloadedWhenItFiresAfterAnotherLoaded() {
        online(false);
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        idle();
        online(true);
        // Every load failed offline. Back online, showAd("0") finds nothing loaded, returns false
        // and starts a new load, which the next idle() answers.
        assertFalse(manager.showAd("0"));
        idle();
        assertTrue(manager.isAdReady("0"));

        // The third call on "1" reaches its fire rate with nothing loaded, and that also starts a
        // load.
        for (int call = 0; call < 3; call++) manager.showAd("1");
        idle();
        assertTrue(manager.isAdReady("1"));
    }

    @Test
    public void unityInterstitialThatFinishesUnheardLetsTheNextOneShow() {
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        manager.loadUnityAds(activity);
        // No listener is set here, yet the second Unity show is allowed, so the manager leaves its
        // showing state when Unity finishes even with nobody to tell.
        manager.firstProvider = "unity";
        idle();
        assertTrue(manager.showAd("0"));
        idle();
        assertTrue(manager.showAd("0"));
    }

    @Test
    public void firstProviderDecidesWhichNetworkShows() {
        WebelinxAdManager manager = start();
        manager.firstProvider = "unity";
        assertTrue(manager.showAd("0"));
        // while it shows, calls neither count nor show
        assertFalse(manager.showAd("0"));
        assertFalse(manager.showAd("1"));
        assertEquals(0, manager.fireRateCounter[1]);
        idle();
        // A Unity show reports under the video key, not the placement's.
        assertEquals(Arrays.asList("show:video", "close:video"), heard);
        assertTrue(manager.isAdReady("2"));
    }

    @Test
    public void unityIsTheFallbackWhenAdMobIsNotLoaded() {
        online(false);
        WebelinxAdManager manager = new WebelinxAdManager(activity, false);
        manager.setAdManagerListener(listener);
        idle();
        online(true);
        manager.loadUnityAds(activity);
        idle();
        // AdMob failed offline, but Unity is ready once online, so placement "0" counts as ready
        // and its show goes to Unity.
        assertTrue(manager.isAdReady("0"));

        assertTrue(manager.showAd("0"));
        idle();
        assertEquals(Arrays.asList("show:video", "close:video"), heard);
    }

    @Test
    public void bannerLoadsAndReportsClicks() {
        WebelinxAdManager manager = start();
        AdView banner = manager.getBanner(activity);
        // The banner stays loading until idle() delivers the answer; the click then posts
        // onAdOpened, which reaches the game as onBannerClicked.
        assertTrue(banner.isLoading());
        idle();

        banner.performClick();
        idle();
        assertEquals(Arrays.asList("banner"), heard);
    }

    @Test
    public void unityAdShowsUnderExitAdKey() {
        WebelinxAdManager manager = start();
        assertTrue(manager.isUnityAdReady(activity.getString(R.string.InterstitialPlacement)));

        // showUnityAd reports under ExitAd, not under the InterstitialPlacement id it checked.
        assertTrue(manager.showUnityAd());
        idle();
        assertEquals(Arrays.asList("show:ExitAd", "close:ExitAd"), heard);
    }

    @Test
    public void unityRewardedVideoClosesByHowItFinished() throws Exception {
        WebelinxAdManager manager = start();
        assertTrue(manager.showUnityAdReward());
        idle();
        assertEquals(Arrays.asList("show:rewardedVideo", "close:rewardedVideo"), heard);

        heard.clear();
        ((IUnityAdsListener) sdkListener(manager, "unityAdsListener"))
                .onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertEquals(Arrays.asList("close:ExitAd"), heard);
    }

    @Test
    public void adMobRewardedVideoClosesByWhetherItRewarded() throws Exception {
        WebelinxAdManager manager = start();
        manager.firstReward = "admob";
        assertTrue(manager.showUnityAdReward());
        idle();
        // The AdMob rewarded video plays through and rewards; the listener hears only the close
        // under rewardedVideo, with no show.
        assertEquals(Arrays.asList("close:rewardedVideo"), heard);

        heard.clear();
        RewardedVideoAdListener sdk = (RewardedVideoAdListener) sdkListener(manager, "rewardedVideoListener");
        // Started then closed, with no onRewarded between them, closes under defaultVideo instead.
        sdk.onRewardedVideoStarted();
        sdk.onRewardedVideoAdClosed();
        assertEquals(Arrays.asList("close:defaultVideo"), heard);
    }

    @Test
    public void adMobRewardedVideoIsTheFallbackWhenUnityIsNotReady() {
        WebelinxAdManager manager = start();
        online(false);
        // Offline UnityAds is not ready, yet the manager reports ready: the AdMob video loaded in
        // start() while online, and that video is what then shows.
        assertTrue(manager.isUnityAdReady("rewardedVideo"));

        assertTrue(manager.showUnityAdReward());
        idle();
        assertEquals(Arrays.asList("close:rewardedVideo"), heard);
    }

    @Test
    public void failedRewardedLoadIsRetriedAMinuteLater() {
        online(false);
        start();
        online(true);

        // Nothing is loaded after 59 s; one more second runs the posted retry, and idle() delivers
        // its answer, now online.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(MobileAds.getRewardedVideoAdInstance(activity).isLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertTrue(MobileAds.getRewardedVideoAdInstance(activity).isLoaded());
    }

    @Test
    public void exitAppLetsANewManagerSetItselfUp() {
        // After exitApp a new manager becomes the instance and loads its start ad again.
        start().exitApp();

        WebelinxAdManager next = new WebelinxAdManager(activity, false);
        assertSame(next, WebelinxAdManager.getInstance());
        idle();
        assertTrue(next.isStartAdReady());
    }

    @Test
    public void outsideTheAppNothingShows() {
        WebelinxAdManager manager = start();
        manager.loadBackToAppAd();
        idle();
        // With the static inApp false, none of the three shows happens and the listener hears
        // nothing, though the ads are loaded.
        WebelinxAdManager.inApp = false;

        assertFalse(manager.showStartAd());
        assertFalse(manager.showBackToAppAd());
        assertFalse(manager.showAd("0"));
        idle();
        assertTrue(heard.isEmpty());
    }
}
