// Stand-in for the Google Mobile Ads SDK's AdRequest, which this build cannot get. No ad server is
// reached: send() answers a request the way the server would, filled when the ad unit id is set and
// the device is online.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    /** What send() answers for a filled request. */
    public static final int FILLED = -1;

    private AdRequest() {
    }

    /** Posts to the main looper, after this call returns, the answer to a request for adUnitId. */
    public void send(Context context, String adUnitId, IntConsumer answer) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        int code = adUnitId == null || adUnitId.isEmpty() ? ERROR_CODE_INVALID_REQUEST
                : network == null || !network.isConnected() ? ERROR_CODE_NETWORK_ERROR : FILLED;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(code));
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
