// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt): it never has an ad.
// loadAd reports onAdFailedToLoad to the listener later, on the main looper, as the real one does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /**
     * Always false here, unlike the real ad after loading.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
