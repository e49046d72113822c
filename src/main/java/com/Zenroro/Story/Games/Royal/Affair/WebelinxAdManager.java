/*
 * Coordinates the app's ads by combining Google Mobile Ads interstitials, a banner and a rewarded
 * video with Unity Ads interstitial, video and reward placements. A single instance is kept in a
 * static field. Whichever constructor runs first stores it and reads the provider order, the
 * placement ad unit ids and the per-placement fire rates from resources. When the start or
 * back-to-app interstitial loads or fails, its callback runs initAllAds, which builds one AdMob
 * interstitial per placement and starts loading them all. showAd counts calls per placement and,
 * when a count reaches its fire rate, tries Unity or AdMob first according to firstProvider, then
 * falls back to the other. loadUnityAds must be called with an Activity before the Unity or
 * rewarded-video methods are used, because they show through that Activity and the rewarded ad
 * object it creates.
 */
package com.Zenroro.Story.Games.Royal.Affair;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class WebelinxAdManager {
    /**
     * Calls counted per placement since the last show attempt, indexed like placementsAM and
     * fireRates. It is built in initAllAds and reset to 0 whenever a count reaches its rate.
     */
    int[] fireRateCounter;

    /**
     * Receives show and close events. The string argument names the ad: a placement index for
     * AdMob placements, or a resource string for the other ads.
     */
    private AdManagerListener adManagerListener;
    private InterstitialAd amStartInterstitialAd;
    private InterstitialAd amBackToAppInterstitialAd;
    private AdView adView;

    /**
     * Set by whichever constructor runs first and cleared by exitApp. A later construction while
     * it is set returns at once, leaving that new object with unset fields.
     */
    public static WebelinxAdManager instance;
    private RewardedVideoAd mRewardedVideoAd = null;

    boolean fbFirstInter;
    boolean fbFirst;
    Context mContext;
    boolean homeScreenHasNative = false;
    /**
     * Stops showAd from requesting another placement load while one is pending. Any placement's
     * load or failure callback clears it.
     */
    boolean startedLoading = false;
    /**
     * True from a successful show until an AdMob placement closes or the Unity interstitial
     * placement finishes. While it is true, showAd returns false without counting the call.
     */
    boolean interstitialIsShow = false;
    /**
     * Makes initAllAds build and load the placements only once.
     */
    boolean isAllAdsInit = false;

    /**
     * Shared request, reused for placement loads and for the banner.
     */
    AdRequest adRequest;
    /**
     * Both constructors set this to true. The start, back-to-app and placement show paths all
     * require it.
     */
    public static boolean inApp;
    /**
     * One interstitial per entry of placementsAM, at the same index. It stays null until
     * initAllAds runs.
     */
    private List<InterstitialAd> amInterstitialAds;

    /**
     * Reads the provider order and placement arrays, then calls initAllAds at once, so the
     * placements start loading without waiting for a start ad.
     */
    public WebelinxAdManager(Context context) {

        // Only the first constructed object is configured. Any other instance returns here with
        // null fields.
        if (instance != null)
            return;
        adRequest = new AdRequest.Builder().build();


        instance = this;
        mContext = context;
        homeScreenHasNative = false;

        // Both values are compared case-insensitively with "unity". Any other value puts AdMob
        // first.
        firstReward = mContext.getString(R.string.firstRewardVideo);
        firstProvider = mContext.getString(R.string.firstProviderRegularAds);
        // These arrays are parallel: fireRates[i] is a decimal string giving the rate for ad unit
        // placementsAM[i], and showAd parses it on every counted call.
        placementsAM = mContext.getResources().getStringArray(R.array.interstitialArrayAM);
        fireRates = mContext.getResources().getStringArray(R.array.fireRate);

        // Created here so that loadUnityAds can reuse these listeners instead of creating new
        // ones.
        unityAdsListener = new UnityAdsListener();
        rewardedVideoListener = new AdMobRewardedVideoListener();
        inApp = true;
        initAllAds();
     }
    /**
     * Initializes MobileAds, then loads the start interstitial. Its callbacks build the placement
     * interstitials afterwards through initAllAds.
     */
    public WebelinxAdManager(Context context, boolean homeScreenHasNative) {

        if (instance != null)
            return;
        adRequest = new AdRequest.Builder().build();


        instance = this;
        mContext = context;


        try {
            // MobileAds is initialized only when the app id resource differs from the literal
            // compared here and is not empty. Any exception is swallowed so that construction
            // continues.
            if (!"app_id_za_adMob".equalsIgnoreCase(mContext.getString(R.string.AdMobAppID)))
                if (mContext.getString(R.string.AdMobAppID).length() > 0)
                    MobileAds.initialize(mContext, mContext.getString(R.string.AdMobAppID));
        } catch (Exception e) {

        }
        this.homeScreenHasNative = homeScreenHasNative;


        firstReward=mContext.getString(R.string.firstRewardVideo);
        firstProvider=mContext.getString(R.string.firstProviderRegularAds);
        placementsAM=mContext.getResources().getStringArray(R.array.interstitialArrayAM);
        fireRates= mContext.getResources().getStringArray(R.array.fireRate);
        inApp=true;
        unityAdsListener = new UnityAdsListener();
        rewardedVideoListener = new AdMobRewardedVideoListener();
        // The placement interstitials are built only after this start ad loads or fails, because
        // its listener calls initAllAds in both cases.
        loadAMStartInterstitial();
    }

    String  firstReward,firstProvider;
    String[]placementsAM,fireRates;
    /**
     * For AdMob placements, adNumber is the placement index as a decimal string. For the start,
     * back-to-app and Unity ads, it is one of the resource names used in the callbacks below.
     */
    public interface AdManagerListener {

        void onInterstitialShow(String adNumber);

        void onInterstitialClose(String adNumber);

        void onNativeClicked();

        void onBannerClicked();
    }

    public void setAdManagerListener(AdManagerListener listener) {
        adManagerListener = listener;
    }

    /**
     * Returns null before any construction and after exitApp.
     */
    public static WebelinxAdManager getInstance() {
        return instance;
    }

    /**
     * loadBackToApp
     */
    public void loadBackToAppAd() {
        // Creates the back-to-app interstitial on the first call and reuses it afterwards. Its
        // listener reports show and close with the start ad name, so listeners see it as the start
        // ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        if (amBackToAppInterstitialAd == null) {
            amBackToAppInterstitialAd = new InterstitialAd(mContext);
            amBackToAppInterstitialAd.setAdUnitId(mContext.getString(R.string.BackToApp));

            amBackToAppInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.v("INTERSTITIAL_BACK_AM", "Closed");
                    if (adManagerListener != null) {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.v("INTERSTITIAL_BACK_AM", "Error: " + String.valueOf(errorCode));
                    // Starts the placement interstitials on failure as well as on success.
                    // initAllAds does nothing after its first run.
                    initAllAds();
                    // load other ad network
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.v("INTERSTITIAL_BACK_AM", "Loaded");
                    initAllAds();

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // Notify provider that fullscreen ad is showing

                    if (adManagerListener != null) {
                        Log.v("INTERSTITIAL_BACK_AM", "Opened");
                        adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.StartAd));
                    } else {
                        Log.v("INTERSTITIAL_BACK_AM", "Opened = null");
                    }
                }
            });
        }

        // This condition is false only when the ad reports loaded and loading at the same time. In
        // every other state a load is requested.
        if (!amBackToAppInterstitialAd.isLoaded() || !amBackToAppInterstitialAd.isLoading()) {
            amBackToAppInterstitialAd.loadAd(adRequest);
        }
    }

    // Show the back_to_app ad if it is loaded
    public boolean showBackToAppAd() {
        // Returns false without loading anything when the ad was never created or is not loaded
        // yet. The ad must first be prepared with loadBackToAppAd.
        if (inApp && amBackToAppInterstitialAd != null && amBackToAppInterstitialAd.isLoaded()) {
            amBackToAppInterstitialAd.show();
            return true;
        }


        return false;

    }


    /**
     * load start ad
     */
    private void loadAMStartInterstitial() {
        // Called only from the two-argument constructor. It uses a fresh request rather than the
        // shared field.
        AdRequest adRequest = new AdRequest.Builder().build();

        if (amStartInterstitialAd == null) {
            amStartInterstitialAd = new InterstitialAd(mContext);
            amStartInterstitialAd.setAdUnitId(mContext.getString(R.string.startAM));
            amStartInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    Log.v("INTERSTITIAL_START_AM", "Closed");
                    if (adManagerListener != null) {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.StartAd));
                    }

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.v("INTERSTITIAL_START_AM", "Error: " + String.valueOf(errorCode));
                      // A failed start ad still builds the placements, so they never depend on the
                      // start ad succeeding.
                      initAllAds();
                    // load other ad network
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.v("INTERSTITIAL_START_AM", "Loaded" + mContext.getString(R.string.startAM));
                    initAllAds();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    // Notify provider that fullscreen ad is showing
                    if (adManagerListener != null) {
                        Log.v("INTERSTITIAL_START_AM", "Opened");
                        adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.StartAd));
                    } else {
                        Log.v("INTERSTITIAL_START_AM", "Opened = null");
                    }
                }
            });
        }

        if (!amStartInterstitialAd.isLoaded() || !amStartInterstitialAd.isLoading()) {
            amStartInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Runs its body once. It builds the placements in placementsAM order with their counters at
     * zero, then requests a load for each. It is reached from the one-argument constructor, the
     * start and back-to-app ad callbacks, and showAd when the placements are not built yet.
     */
    void initAllAds() {
        if(!isAllAdsInit) {
            isAllAdsInit = true;
            amInterstitialAds = new ArrayList<>();
            fireRateCounter = new int[placementsAM.length];
            for (int i = 0; i < placementsAM.length; i++) {
                amInterstitialAds.add(initAMInterstitial(placementsAM[i], i));
                fireRateCounter[i] = 0;
            }

            loadAds();
        }
    }

    /**
     * Expects amInterstitialAds to hold one entry per placement. It is called only right after
     * initAllAds fills it.
     */
    void loadAds(){
        for (int i = 0; i < placementsAM.length; i++) {
            if( !amInterstitialAds.get(i).isLoaded() || !amInterstitialAds.get(i).isLoading()) {
                amInterstitialAds.get(i).loadAd(adRequest);
            }
        }


    }

    /**
     * @return whether the start ad was shown
     */
    public boolean showStartAd() {


        // Returns false if the start ad was never created or has not finished loading.
        if (inApp && amStartInterstitialAd != null && amStartInterstitialAd.isLoaded()) {
            amStartInterstitialAd.show();
            return true;
        }
        return false;

    }

    /**
     * Reports only AdMob readiness for the start ad. It does not fall back to Unity.
     */
    public boolean isStartAdReady() {

        if (inApp && amStartInterstitialAd != null)
            return amStartInterstitialAd.isLoaded();
        return false;
    }

//Check and show Interstitial Ad; showing is based on firing rate
    public boolean isAdReady(String adIndex){

        // An index outside the list, including before initAllAds has built it, or a placement not
        // loaded yet, reports whether the Unity interstitial that showAd falls back to is ready.
        int index= Integer.parseInt(adIndex);

        if (amInterstitialAds != null && amInterstitialAds.size() > index) {
            if (amInterstitialAds.get(index) != null) {

                if (amInterstitialAds.get(index).isLoaded()){
                    return true;}
            }


        }
        return isUnityAdReady(mContext.getString(R.string.InterstitialPlacement));
    }
    /**
     * Returns true only when an ad was shown on this call. Example: with fireRates[index] set to
     * "3", calls one and two only raise the counter. Call three resets it to 0 and attempts a
     * show. If that attempt finds nothing ready, the next attempt needs three more calls.
     */
    public boolean showAd(String adIndex)
    {

        if (inApp) {
            // Before the placements exist, the call only builds and loads them and returns false,
            // so that call is not counted.
            if(isAllAdsInit){
                if(!interstitialIsShow){

                    int index=Integer.parseInt(adIndex);
                    fireRateCounter[index]++;
                    // The rate is compared for equality, so the show attempt happens exactly when
                    // the count reaches the rate.
                    if(Integer.parseInt(fireRates[index])==fireRateCounter[index]) {
                        fireRateCounter[index] = 0;
                        // Check if unity is first
                        if (firstProvider.equalsIgnoreCase("unity")) {
                            // With Unity first, the order is: the Unity interstitial placement if
                            // ready, then this AdMob placement if loaded, otherwise one AdMob load
                            // if none is pending.
                            if (showUnityInterstitial()) {
                                interstitialIsShow = true;
                                return true;
                            }
                            if(amInterstitialAds.get(index).isLoaded())
                            {
                                interstitialIsShow = true;
                                amInterstitialAds.get(index).show();
                                return true;
                            }
                            // Load AM
                            if(!startedLoading) {
                                startedLoading = true;
                                amInterstitialAds.get(index).loadAd(adRequest);
                            }
                            // Nothing was shown, and the counter is already back at 0.
                            return false;
                        } else {
                            // Check if amInterstitial is ready
                            if(amInterstitialAds.get(index).isLoaded())
                            {
                                // With AdMob first, the loaded placement wins over Unity.
                                interstitialIsShow = true;
                                amInterstitialAds.get(index).show();
                                return true;
                            }
                            // Load AM
                            if(!startedLoading) {
                                // The load starts before Unity is tried, so this placement may be
                                // ready next time even if Unity shows now.
                                startedLoading = true;
                                amInterstitialAds.get(index).loadAd(adRequest);
                            }
                            // check if unity is ready
                            if (showUnityInterstitial()){
                                interstitialIsShow = true;
                                return true;
                            }
                            else return false;
                        }


                    }
                }

            }else{
                // Builds the placements and starts loading them. The caller gets false.
                initAllAds();

            }
        }
        return false;

    }


    /**
     * Creates one placement interstitial without loading it. Its listener reports events with the
     * index as a string and reloads the ad after it closes.
     */
    private InterstitialAd initAMInterstitial(String adUnitId, final int index) {
        InterstitialAd interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(adUnitId);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.v("INTERSTITIAL_AM", "Opened");
                if (adManagerListener != null)
                    adManagerListener.onInterstitialShow(String.valueOf(index));
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Log.v("INTERSTITIAL_AM", "Loaded");
                // Any placement finishing a load clears the guard, not only the one showAd asked
                // for.
                startedLoading = false;

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.v("INTERSTITIAL_AM", "Failed");
                startedLoading = false;
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.v("INTERSTITIAL_AM", "Closed");
                // Cleared before the listener call, so a show requested from inside
                // onInterstitialClose is not refused.
                interstitialIsShow = false;
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialClose(String.valueOf(index));
                }
                // Requests a reload unless the ad reports loading and loaded at once.
                // startedLoading is set so that showAd does not start a second load meanwhile.
                if (!amInterstitialAds.get(index).isLoading() || !amInterstitialAds.get(index).isLoaded()) {
                    startedLoading = true;
                    amInterstitialAds.get(index).loadAd(adRequest);
                }


            }
        });
        return interstitialAd;
    }


    /**
     * Banner **************************************************************
     */

    public AdView getBanner(Activity context) {
        // Builds a new AdView on every call and keeps only the latest one in the field. The caller
        // is responsible for placing the returned view.
        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getResources().getString(R.string.bannerAM));

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdClicked();
                Log.v("BANNER_AM", "Opened");
                if (adManagerListener != null)
                    adManagerListener.onBannerClicked();
            }
        });

        // adRequest is null only on an instance whose constructor returned early. A request is
        // built for it here.
        if (adRequest != null) {
            adView.loadAd(adRequest);
        } else {
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        Log.v("BANNER", "Return Banner");
        return adView;
    }

    /**
     * Set by loadUnityAds. Unity shows and the rewarded video's pause, resume and destroy calls
     * all go through this Activity.
     */
    private Activity activityUnityAd;

    // Unity Ads
    private UnityAdsListener unityAdsListener;
    private AdMobRewardedVideoListener rewardedVideoListener;
    /********************************************************
     * Unity Ads Listener
     ********************************************************/
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady (String placementId) {
            Log.v("UNITY_ADS", "Ready");
        }

        @Override
        public void onUnityAdsStart (String placementId) {

            // Maps Unity placement ids to listener names. The interstitial and reward placements
            // pass their own names, while the default video is reported as the exit ad.
            if (adManagerListener != null) {
                if (placementId.equalsIgnoreCase(mContext.getResources().getString(R.string.InterstitialPlacement))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.InterstitialPlacement));
                }
                if (placementId.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.ExitAd));
                }
                if (placementId.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo))) {
                    adManagerListener.onInterstitialShow(mContext.getResources().getString(R.string.RewardVideo));
                }
            }
        }

        @Override
        public void onUnityAdsFinish (String placementId, UnityAds.FinishState state) {

            // Only the interstitial placement clears interstitialIsShow, and it does so even when
            // no listener is set.
            if (placementId.equalsIgnoreCase(mContext.getResources().getString(R.string.InterstitialPlacement)))
                interstitialIsShow = false;
            if (adManagerListener != null) {
                if (placementId.equalsIgnoreCase(mContext.getResources().getString(R.string.InterstitialPlacement))) {
                    Log.v("UNITY_ADS", "Finish InterstitialPlacement");
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.InterstitialPlacement));
                }
                if (placementId.equalsIgnoreCase(mContext.getResources().getString(R.string.DefaultVideo))) {

                    Log.v("UNITY_ADS", "Finish DefaultVideo");

                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.ExitAd));
                }
                if (placementId.equalsIgnoreCase(mContext.getResources().getString(R.string.RewardVideo))) {
                    Log.v("UNITY_ADS", "Finish RewardedVideo");
                    // A reward video that finishes COMPLETED is reported with the reward name. A
                    // skipped or errored one is reported with the exit ad name.
                    if (state == UnityAds.FinishState.COMPLETED) {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.RewardVideo));
                    } else {
                        adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.ExitAd));
                    }
                }
            }
        }

        @Override
        public void onUnityAdsError (UnityAds.UnityAdsError error, String message) {

        }
    }

    /********************************************************
     * AdMob Rewarded Video
     ********************************************************/

    private class AdMobRewardedVideoListener implements RewardedVideoAdListener {
        /**
         * Records whether onRewarded fired since the video started. A close without a reward is
         * then reported with the default video name.
         */
        boolean reward = false;
        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoAdOpened() {

        }

        @Override
        public void onRewardedVideoStarted() {
            // Reset at each start, so a reward from an earlier video does not carry over.
            reward = false;
        }

        @Override
        public void onRewardedVideoAdClosed() {
            if (!reward) {
                if (adManagerListener != null) {
                    adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.DefaultVideo));

                }
            }
            // Reloads after every close, so a rewarded video is being fetched for the next
            // request.
            loadRewardedVideoAd();
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            // Reports the reward right away. The later close then sends no second event, because
            // reward is true.
            reward = true;
            if (adManagerListener != null) {
                adManagerListener.onInterstitialClose(mContext.getResources().getString(R.string.RewardVideo));

            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            Log.v("Admob: ", "Rewarded video failed with error: " + errorCode);
            // Retries the load once after 60 seconds; the 30-second ticks do nothing. Each further
            // failure schedules another retry.
            new CountDownTimer(60 * 1000, 30 * 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    loadRewardedVideoAd();
                }
            }.start();
        }

        @Override
        public void onRewardedVideoCompleted() {

        }
    }


    /**
     * For the reward video name, both providers are checked and firstReward only sets the order,
     * so the result is true if either one is ready. Any other id is checked against Unity alone.
     */
    public boolean isUnityAdReady(String adUnitId) {


        if (adUnitId.equalsIgnoreCase(mContext.getString(R.string.RewardVideo))) {

            if (firstReward.equalsIgnoreCase("unity")) {
                if (UnityAds.isReady(mContext.getString(R.string.RewardVideo))) {
                    return true;
                } else {
                    if(mRewardedVideoAd==null||!mRewardedVideoAd.isLoaded())
                        return  false;
                    else return  true;

                }
            } else {
                if(mRewardedVideoAd!=null&&mRewardedVideoAd.isLoaded())
                    return  true;
                if (UnityAds.isReady(mContext.getString(R.string.RewardVideo))) {

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return UnityAds.isReady(adUnitId);
        }

    }
//Unity Ads Init
    public void loadUnityAds(Activity activity) {
        activityUnityAd = activity;

        if (unityAdsListener == null) {
            unityAdsListener = new UnityAdsListener();
        }

       // Unity is initialized once per process, using the id from the exitUnity resource and the
       // shared listener.
       if (!UnityAds.isInitialized()) {

            UnityAds.initialize(activityUnityAd, activityUnityAd.getResources().getString(R.string.exitUnity), unityAdsListener);
        }

        if (rewardedVideoListener == null) {
            rewardedVideoListener = new AdMobRewardedVideoListener();
        }
        // The rewarded video object is created, and its loading started, only on the first call.
        // Later calls keep the same object, which stays bound to the first Activity.
        if(mRewardedVideoAd==null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activityUnityAd);
            mRewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
            loadRewardedVideoAd();
        }

    }

    /**
     * Needs mRewardedVideoAd, which loadUnityAds sets. It skips the load when an ad is already
     * loaded.
     */
    private void loadRewardedVideoAd() {
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(mContext.getString(R.string.rewardedVideoAM),
                    new AdRequest.Builder().build());
        }
    }
    /**
     * Does not check inApp or interstitialIsShow. When it is called directly, onUnityAdsFinish
     * still clears interstitialIsShow after the ad ends.
     */
    public boolean showUnityInterstitial() {

        if (UnityAds.isReady(mContext.getString(R.string.InterstitialPlacement))) {
            UnityAds.show(activityUnityAd,mContext.getString(R.string.InterstitialPlacement) );
            return true;
        } else {
            return false;
        }


    }

    /**
     * Its start and finish are reported to the listener as the exit ad.
     */
    public boolean showUnityAd() {

        if (UnityAds.isReady(mContext.getString(R.string.DefaultVideo))) {

            UnityAds.show(activityUnityAd, mContext.getString(R.string.DefaultVideo));
            return true;
        } else {
            return false;
        }
    }

/**
 * Checks the same providers as isUnityAdReady, but here firstReward decides which one shows when
 * both are ready. An AdMob reward is reported through onRewarded, a Unity one through
 * onUnityAdsFinish.
 */
public  boolean showUnityAdReward() {
            if (firstReward.equalsIgnoreCase("unity")) {
                if (UnityAds.isReady(mContext.getString(R.string.RewardVideo))) {
                    UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));
                    return true;
                } else {
                    if(mRewardedVideoAd!=null&&mRewardedVideoAd.isLoaded())
                    {
                        mRewardedVideoAd.show();
                        return  true;
                    }
                    else return  false;

                }
            } else {
                if(mRewardedVideoAd!=null&&mRewardedVideoAd.isLoaded())
                {
                    mRewardedVideoAd.show();
                    return  true;
                }
                if (UnityAds.isReady(mContext.getString(R.string.RewardVideo))) {

                    UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));
                    return true;
                } else {
                    return false;
                }
            }

}
    /**
     * Clearing the instance lets the next construction configure a new manager. The rewarded video
     * is destroyed through the Activity stored by loadUnityAds.
     */
    public void exitApp(){
        instance = null;
        if(mRewardedVideoAd!=null)
        mRewardedVideoAd.destroy(activityUnityAd);
    }

    /**
     * Forwards the Activity pause to the rewarded video. It has no effect before loadUnityAds.
     */
    public void Pause(){
        if(mRewardedVideoAd!=null)
        mRewardedVideoAd.pause(activityUnityAd);
    }

    /**
     * Forwards the Activity resume to the rewarded video. It has no effect before loadUnityAds.
     */
    public void Resume(){
        if(mRewardedVideoAd!=null)
        mRewardedVideoAd.resume(activityUnityAd);
    }


}
