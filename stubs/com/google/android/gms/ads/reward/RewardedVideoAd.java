// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd, which this build cannot get. It loads
// through AdRequest.send; a shown video plays to its end and rewards the user.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    /** Set by MobileAds.getRewardedVideoAdInstance: the context whose network a load checks. */
    public Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        request.send(context, adUnitId, code -> {
            loaded = code == AdRequest.FILLED;
            if (listener == null) return;
            if (loaded) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(code);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Every show plays to the end and rewards, with no early close that forgoes the reward,
        // unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
            listener.onRewardedVideoAdClosed();
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
        loaded = false;
    }
}
