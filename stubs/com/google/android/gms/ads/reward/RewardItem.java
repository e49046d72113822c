// Stand-in for the Google Mobile Ads SDK's RewardItem, which this build cannot get.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK's getType and getAmount.
 */
public interface RewardItem {
}
