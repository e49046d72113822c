// Stand-in for the Google Mobile Ads SDK's banner AdView, which this build cannot get: a solid
// bar that loads through AdRequest.send; a click on it opens the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
        // A click posts only onAdOpened, without the onAdClicked the SDK reports for a click.
        setOnClickListener(v -> new Handler(Looper.getMainLooper()).post(adListener::onAdOpened));
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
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

    public void loadAd(AdRequest request) {
        loading = true;
        request.send(getContext(), adUnitId, code -> {
            loading = false;
            if (code == AdRequest.FILLED) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(code);
        });
    }
}
