// Stand-in for the Facebook Audience Network SDK's interstitial: fetches nothing; a load reports
// onAdLoaded later on the main thread, and show() counts the showing in timesShown and reports
// onInterstitialDisplayed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    /** How many times any Facebook interstitial was shown. */
    public static int timesShown;

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public void show() {
        timesShown++;
        if (adListener != null) {
            adListener.onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
    }
}
