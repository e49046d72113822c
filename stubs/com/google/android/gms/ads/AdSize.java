// Stand-in for the Google Mobile Ads SDK's AdSize, which this build cannot get.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Always 50 dp here, unlike the SDK, whose height depends on the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
