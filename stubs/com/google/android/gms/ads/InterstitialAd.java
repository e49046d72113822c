// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which this build cannot get. It loads
// through AdRequest.send; a shown ad opens and the user closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        request.send(context, adUnitId, code -> {
            loading = false;
            loaded = code == AdRequest.FILLED;
            if (loaded) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(code);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Opened and closed arrive together and nothing is drawn, unlike the SDK, whose ad stays
        // on screen until the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
