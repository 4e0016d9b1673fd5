/*
 * Plays one YouTube video full screen and shows interstitial ads from whichever network the fourth
 * ad-location preference names. onCreate reads "youtube_video_id" from the intent and starts the
 * YouTubePlayerView initialization with this activity as listener; onInitializationSuccess then
 * loads that id. Ads are triggered twice: checkAdsLocation runs at creation and
 * checkBackAdsLocation runs when back is pressed. Both branch on the same preference string,
 * matching "admob", "startapp", "leadbolt" or "noad", and the creation check also matches the
 * fb_ads string resource. A screen-bright wake lock is held between onResume and onPause and is
 * released once more in onDestroy.
 */
package com.dortebex.livetv.hdplus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class YouTubePlayer extends YouTubeBaseActivity
        implements com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {

    /**
     * This is the request code given to the recovery dialog, and onActivityResult retries
     * initialization only when a result comes back with this code.
     */
    private static final int RECOVERY_REQUEST = 1;
    private com.google.android.youtube.player.YouTubePlayer youTubePlayer;
    LinearLayout admobLayout, startAddLayout;
    private YouTubePlayerView youTubeView;
    /**
     * The empty default is what loadVideo receives when the intent carries no extras.
     */
    String videoId = "";
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private AdsLocationPreferences locationPreferences;
    /**
     * This field initializer runs at construction, before onCreate, and passes this activity as
     * the context.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    private AdView mAdView;
    private InterstitialAd interstitialAdFb;
    protected PowerManager.WakeLock wakeLock;

    @Override
    public void onBackPressed() {
        // The back-press ad logic must run before super.onBackPressed, which finishes the
        // activity.
        checkBackAdsLocation();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // These calls turn off StartApp's own splash and automatic interstitials, so StartApp ads
        // appear only where this class asks for them.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();


        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_you_tube_player);
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on and bright while the player is shown: onPause releases the lock and
        // onResume takes it again. Not reference counted, so one release undoes any acquires.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
        interstitialAdFb = new InterstitialAd(this, getResources().getString(R.string.facebook_inters));

        // When a StartApp ad arrives, loadStartAppInterstitial shows it only if the preference is
        // "startapp"; a failed load is ignored.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });


        Bundle extras = getIntent().getExtras();
        this.locationPreferences = new AdsLocationPreferences(this);
        // The AdMob interstitial must exist before loadInterstitial uses it here and before
        // checkAdsLocation attaches its listener at the end of onCreate. Loading is asynchronous,
        // so that later listener still receives onAdLoaded.
        this.mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        if (extras != null) {
            videoId = extras.getString("youtube_video_id");
            Log.d("youtubeid", videoId);

        }

        admobLayout = findViewById(R.id.admob_ly);
        startAddLayout = findViewById(R.id.start_add_ly);
        youTubeView = findViewById(R.id.youtube_view);
        youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        // The Leadbolt session starts only on a fresh creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));

        }
        // cacheLeadBolt drops any loaded module and caches "inapp". Once that is cached,
        // leadboltListener.onModuleCached shows it if the preference is "leadbolt".
        cacheLeadBolt();
        checkAdsLocation();
    }

    private void loadStartAppInterstitial() {
        if (locationPreferences.getFourthLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {

                }

                @Override
                public void adDisplayed(Ad ad) {
                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        }
    }

    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(this, "inapp");

    }

    /**
     * Runs once from onCreate. For "admob" it replaces the interstitial's listener so that the ad
     * requested by loadInterstitial is shown as soon as it loads. For the fb_ads string it loads a
     * Facebook interstitial and shows it when ready, while "noad" or any unmatched value shows
     * nothing.
     */
    private void checkAdsLocation() {
        if (locationPreferences.getFourthLocation().equals("admob")) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

        } else if (locationPreferences.getFourthLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getFourthLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (locationPreferences.getFourthLocation().equals(getResources().getString(R.string.fb_ads))) {
            showFbInters();

        } else if (locationPreferences.getFourthLocation().equals("noad")) {

        }
    }

    /**
     * With "admob", a new load is started, but only an ad that is already loaded is shown right
     * away. With "leadbolt" or "noad", both ad containers are hidden first. The fb_ads value has
     * no branch here, so it shows nothing on back.
     */
    private void checkBackAdsLocation() {
        if (locationPreferences.getFourthLocation().equals("admob")) {
            loadInterstitial();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }

        } else if (locationPreferences.getFourthLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (locationPreferences.getFourthLocation().equals("leadbolt")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            showLeadBolt();
        } else if (locationPreferences.getFourthLocation().equals("noad")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);

        }
    }

    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * The listener set here does nothing; with "admob", checkAdsLocation replaces it with one that
     * shows the ad on load.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {

            }

        });
        return interstitialAd;
    }

    /**
     * Both callbacks post their work with runOnUiThread, so view and ad calls run on the main
     * thread whatever thread delivers them.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
        public void onModuleCached(String module) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (locationPreferences.getFourthLocation().equals("leadbolt"))
                        showLeadBolt();
                }
            });


        }

        @Override
        public void onModuleFailed(String module, String message, boolean responseSuccess) {
        }

        @Override
        public void onModuleLoaded(String module) {

        }

        @Override
        public void onModuleClosed(String module, boolean isFinished) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onModuleClicked(String module) {

        }

    };


    private void showFbInters() {
        // The listener is set before loadAd so that onAdLoaded from this very load shows the ad at
        // once; load errors are ignored.
        interstitialAdFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                interstitialAdFb.show();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        interstitialAdFb.loadAd();
    }

    private void showInterstitial() {
        // show is only attempted once an ad exists and has finished loading.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void showLeadBolt() {
        // show leadbolt
        AppTracker.loadModule(this, "inapp");
    }

    /**
     * Returns the view so that onActivityResult can run initialization again after the user
     * resolves the error.
     */
    protected com.google.android.youtube.player.YouTubePlayer.Provider getPlayerProvider() {
        return youTubeView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Initialization is retried whatever resultCode the recovery screen returned.
            getPlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAdFb != null) {
            interstitialAdFb.destroy();

        }
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Releasing a lock that onPause already released does nothing.
        wakeLock.release();
        super.onDestroy();
    }

    @Override
    public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only user-recoverable errors produce a dialog; any other failure leaves the player empty
        // without a message.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @Override
    public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider, com.google.android.youtube.player.YouTubePlayer player, boolean wasRestored) {
        youTubePlayer = player;
        // videoId is set in onCreate before initialize is called, so the requested id is already
        // in place when this callback runs.
        youTubePlayer.loadVideo(videoId);
    }

    /**
     * The banner is loaded only when this method is called; until then mAdView stays null, which
     * is why onPause, onResume and onDestroy check it.
     */
    public void showBannerAdd() {
        mAdView = findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }


    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        wakeLock.release();
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        // This takes the lock again after onPause released it. On the first resume the lock is
        // already held from onCreate, and because it is not reference counted, acquiring it twice
        // still needs only one release.
        wakeLock.acquire();
        startAppAd.onResume();
    }


}
