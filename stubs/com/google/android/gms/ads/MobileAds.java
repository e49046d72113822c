// Stand-in for the Google Mobile Ads SDK's MobileAds, which this build cannot get.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();

    /** No SDK to set up here. */
    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        rewardedVideoAd.context = context;
        return rewardedVideoAd;
    }
}
