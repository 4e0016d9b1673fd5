// Stand-in for the StartApp SDK's interstitial: fetches nothing and accepts a null context; a load
// reports onReceiveAd later on the main thread; showAd and onBackPressed count the showing in
// timesShown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    /** How many times any StartApp interstitial was shown. */
    public static int timesShown;

    public StartAppAd(Context context) {
    }

    /**
     * This and disableAutoInterstitial do nothing here; in the SDK they turn those ads off.
     */
    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    /** Shows an interstitial as the app is left. */
    public static void onBackPressed(Context context) {
        timesShown++;
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public void showAd(AdDisplayListener listener) {
        timesShown++;
        listener.adDisplayed(this);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
