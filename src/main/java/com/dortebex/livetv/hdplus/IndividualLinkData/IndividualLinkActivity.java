/*
 * Shows a grid of links for a category whose ids arrive as intent extras, and places ads from
 * several networks around it. onCreate reads the ids and starts a chain of three POST requests:
 * individual links, then channels, then other links. Each request is started only from the
 * previous one's successful parse, so main, mainChannel and otherLinks are all set when
 * checkAdapter runs and picks which list fills the grid. Stored ad preferences pick the network
 * for each slot: the third location drives the interstitial on opening and on back, and the seven
 * location drives the banner. One progress dialog is shared by the whole chain and is closed when
 * the chain ends or fails.
 */
package com.dortebex.livetv.hdplus.IndividualLinkData;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterIndividualActivity;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterOtherActivity;
import com.dortebex.livetv.hdplus.ChannelData.Channels;
import com.dortebex.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.dortebex.livetv.hdplus.OtherLinksData.OtherLinks;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Expects the extras "main_id", "sub_cat" and "main_cat", which are sent to the server, and
 * "main_icon", an image URL loaded into the header icon.
 */
public class IndividualLinkActivity extends AppCompatActivity {

    /**
     * Built at construction with this activity; onCreate starts its load, and onPause and onResume
     * pass those lifecycle calls on to it.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    private static final String TAG = IndividualLinkActivity.class.getSimpleName();
    /**
     * Result of the individual-links request; once the chain passes its first step it is non-null
     * and holds a non-null list.
     */
    public Individual main;
    /**
     * Result of the channels request, set in the second step and checked the same way before the
     * chain goes on.
     */
    public Channels mainChannel;
    /**
     * Result of the other-links request; checkAdapter reads it only when both of the other lists
     * are empty.
     */
    public OtherLinks otherLinks;
    ImageView mainIcon;
    private GridView gridView;
    /**
     * Created lazily by whichever request runs first, then reused by the later steps of the chain.
     */
    private ProgressDialog cDialog;
    /**
     * Created in setViews; shown on opening or on back when the third location is "admob".
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private GridAdapterIndividualActivity adapter;
    private GridAdapterChannel channelAdapter;
    private Toolbar toolBar;
    private GridAdapterOtherActivity otherAdapter;
    /**
     * Stays null unless the banner location is "admob", which is why onPause, onResume and
     * onDestroy check it for null.
     */
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Container for the Facebook banner; onCreate finds it before checkBannerAdsLocation, because
     * showFbBanner adds adViewFb to it.
     */
    private LinearLayout fb_add_ly;
    private AdView adViewFb;
    private InterstitialAd interstitialAdFb;
    LinearLayout startAddLy,admobLy;
    /**
     * Supplies the network name for each ad slot; onCreate assigns it before any of the check
     * methods read it.
     */
    AdsLocationPreferences adsLocationPreferences;



    @Override
    public void onBackPressed() {
        // The ad logic runs first, then the superclass handles back, which closes this screen; the
        // Up arrow in onOptionsItemSelected also takes this path.
        checkBackAdsLocation();
        super.onBackPressed();
    }

    /**
     * Registered in onCreate only on a fresh start. Of its callbacks, only onModuleCached and
     * onModuleClosed have bodies.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {
        @Override
        public void onModuleLoaded(String moduleType) {

        }

        @Override
        public void onModuleFailed(String moduleType, String errorMessage, boolean clicked) {

        }

        @Override
        public void onModuleCached(final String moduleType) {
            // Posts to the UI thread before reading the preference and showing the module.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the module as soon as it is cached, but only when the interstitial
                    // slot is set to "leadbolt".
                    if (adsLocationPreferences.getThirdLocation().equals("leadbolt")) {
                        showLeadBolt();
                    }
                }
            });
        }

        @Override
        public void onModuleClosed(final String moduleType, boolean clicked) {
            // Posts an empty task, so closing the module changes nothing on screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onModuleClicked(String moduleType) {

        }
    };

    /**
     * Destroys any current module and starts caching a fresh "inapp" one;
     * leadboltListener.onModuleCached reacts once caching is done.
     */
    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(IndividualLinkActivity.this, "inapp");

    }

    /**
     * Chooses the grid's list from whether main's and mainChannel's lists are empty, so all three
     * results must already be parsed. Only channels present gives the channel grid; only
     * individual links present gives the individual grid; both present leaves the grid unchanged;
     * both empty gives the other-links grid.
     */
    private void checkAdapter() {

        if(main.getIndividuallinks().isEmpty()&&!mainChannel.getChannels().isEmpty()){

            // Colors cycle over the items. With 3 colors and 5 channels, items 0 to 4 get colors
            // 0, 1, 2, 0, 1, because the index is reset to 0 once it reaches the array length,
            // just before it is used. At least one color is required.
            String[] colors = getResources().getStringArray(R.array.colors_grid_list);
            int colorGrid =0;
            for (int i=0;i<mainChannel.getChannels().size();i++){
           if (colorGrid ==colors.length) {
                colorGrid=0;
           }
           mainChannel.getChannels().get(i).gridColor = colors[colorGrid];
           colorGrid++;
            }
            channelAdapter = new GridAdapterChannel(IndividualLinkActivity.this, R.layout.child_list, mainChannel.getChannels());
            gridView.setAdapter(channelAdapter);

        }else if(!main.getIndividuallinks().isEmpty()&&mainChannel.getChannels().isEmpty()){
            String[] colors = this.getResources().getStringArray(R.array.colors_grid_list);
            int colorGrid =0;
            for (int i=0;i<main.getIndividuallinks().size();i++) {
                if (colorGrid == colors.length) {
                    colorGrid = 0;
                }
                main.getIndividuallinks().get(i).gridColor = colors[colorGrid];
                colorGrid++;
            }
            // The individual-links list is passed as both list arguments of the adapter.
            adapter = new GridAdapterIndividualActivity(IndividualLinkActivity.this, R.layout.child_list,main.getIndividuallinks(),main.getIndividuallinks());
            gridView.setAdapter(adapter);
        }else if (!main.getIndividuallinks().isEmpty()||!mainChannel.getChannels().isEmpty()){
            return;
        }else {
            // Reached only with both lists empty, so this check always holds. Other links then
            // fill the grid, using the same color cycling.
            if (main.getIndividuallinks().isEmpty()&&mainChannel.getChannels().isEmpty()) {
                String[] colors = this.getResources().getStringArray(R.array.colors_grid_list);
                int colorGrid =0;
                for (int i=0;i<otherLinks.getChannels().size();i++) {
                    if (colorGrid == colors.length) {
                        colorGrid = 0;
                    }
                    otherLinks.getChannels().get(i).gridColor = colors[colorGrid];
                    colorGrid++;
                }

                otherAdapter = new GridAdapterOtherActivity(IndividualLinkActivity.this, R.layout.child_list, otherLinks.getChannels(), otherLinks.getChannels());
                gridView.setAdapter(otherAdapter);
            }
        }
    }

    /**
     * Interstitial on opening, chosen by the third location. For "admob" it starts no load of its
     * own; it sets a listener on the ad that setViews already began loading, replacing the
     * listener from newInterstitialAd, so the ad is shown once that load completes. "noad" and
     * unknown values do nothing.
     */
    private void checkAdsLocation() {
        if (adsLocationPreferences.getThirdLocation().equals("admob")) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }
            });
        } else if (adsLocationPreferences.getThirdLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (adsLocationPreferences.getThirdLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (adsLocationPreferences.getThirdLocation().equals(getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else if (adsLocationPreferences.getThirdLocation().equals("noad")) {

        }

    }

    /**
     * Interstitial on back. For "admob" a new load is started, but show runs only if an ad is
     * already loaded at that moment, such as the one loaded when the screen opened. For "leadbolt"
     * and "noad" both banner containers are hidden first. A Facebook setting and unknown values
     * show nothing here.
     */
    private void checkBackAdsLocation() {
        if (adsLocationPreferences.getThirdLocation().equals("admob")) {
            loadInterstitial();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }else if (adsLocationPreferences.getThirdLocation().equals("startapp")) {
            StartAppAd.onBackPressed(this);
        } else if (adsLocationPreferences.getThirdLocation().equals("leadbolt")) {
            startAddLy.setVisibility(View.GONE);
            admobLy.setVisibility(View.GONE);
            showLeadBolt();
        } else  if (adsLocationPreferences.getThirdLocation().equals("noad")) {
            startAddLy.setVisibility(View.GONE);
            admobLy.setVisibility(View.GONE);
        }
    }
    /**
     * Banner slot, chosen by the seven location; each listed value makes at most one container
     * visible. "noad" hides only the AdMob and StartApp containers and leaves the Facebook one as
     * it was. Unknown values change nothing.
     */
    private void checkBannerAdsLocation() {
        if (adsLocationPreferences.getSevenLocation().equals("admob")) {
            startAddLy.setVisibility(View.GONE);
            admobLy.setVisibility(View.VISIBLE);
            fb_add_ly.setVisibility(View.GONE);
            showBannerAdd();
        } else if (adsLocationPreferences.getSevenLocation().equals("startapp")) {
            startAddLy.setVisibility(View.VISIBLE);
            admobLy.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
            Banner startAppBanner = findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
        } else if (adsLocationPreferences.getSevenLocation().equals("leadbolt")) {
            startAddLy.setVisibility(View.GONE);
            admobLy.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
        } else if (adsLocationPreferences.getSevenLocation().equals(getResources().getString(R.string.fb_ads))) {
            startAddLy.setVisibility(View.GONE);
            admobLy.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner();
        } else if (adsLocationPreferences.getSevenLocation().equals("noad")) {
            startAddLy.setVisibility(View.GONE);
            admobLy.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of the chain, called only after the individual links parse. It sends the same
     * three ids in the URL and the token as a POST form field.
     */
    private void getChannelInfo(final String id, final String cat_id, final String type) {
        // Values are appended as given, so an extra that Bundle.getString returned as null appears
        // as the text "null".
        String url = Constant.Channel + "&catid=" + id + "&subcatid=" + cat_id + "&maincatid=" + type;

        Log.d(TAG, "url Channel Link : " + url);
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
        }
        // Shown again even if the previous step already showed it; every step uses the same dialog
        // object.
        cDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "response Channel Link : " + response);

                        Gson gson = new GsonBuilder()
                                .create();

                        // The parsed result replaces the previous mainChannel. The next request is
                        // started only after a successful response, which keeps the chain ordered;
                        // an answer that is not a channel list ends the chain like a failed request.
                        try {
                            mainChannel = gson.fromJson(response, Channels.class);
                            if (mainChannel == null || mainChannel.getChannels() == null)
                                throw new JsonSyntaxException("No channels in: " + response);

                            getOtherLinkInfo(id, cat_id, type);
                        } catch (IllegalStateException | JsonSyntaxException exception) {
                            exception.printStackTrace();
                            cDialog.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also ends the chain, so no adapter is set.
                        cDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // The arguments are an initial timeout of 0 ms, one retry and a backoff multiplier of 1.0.
        // All three steps use the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        // Each request is added to a newly created request queue.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * This is the first step of the chain, started from onCreate. A parse failure here stops the
     * chain and closes the dialog, so channels and other links are not requested.
     */
    private void getIndividualLinkInfo(final String id, final String cat_id, final String type) {
        String url = Constant.IndividualLinks + "&catid=" + id + "&subcatid=" + cat_id + "&maincatid=" + type;
        Log.d(TAG, "individual Url : " + url);
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
        }
        cDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "response Individual Link : " + response);
                        Gson gson = new GsonBuilder()
                                .create();
                        try{
                            // Parses the response into Individual; null or a missing list is
                            // treated as a syntax error, so the catch below handles it.
                            main = gson.fromJson(response, Individual.class);
                            if (main == null || main.getIndividuallinks() == null)
                                throw new JsonSyntaxException("No individual links in: " + response);
                            // Passes the same ids on, so all three requests ask about the same
                            // category.
                            getChannelInfo(id, cat_id, type);
                        } catch(IllegalStateException | JsonSyntaxException exception){
                            exception.printStackTrace();
                            cDialog.dismiss();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure at the first step closes the dialog, and nothing more
                        // is requested.
                        cDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Last step of the chain. On any response it closes the dialog before parsing, so the dialog
     * closes even when parsing then fails.
     */
    private void getOtherLinkInfo(final String id, final String cat_id, final String type) {
        String url = Constant.OtherLink + "&catid=" + id + "&subcatid=" + cat_id + "&maincatid=" + type;

        Log.d(TAG, "url Other Link : " + url);
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(this);
        }
        cDialog.show();

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "response Other Link : " + response);
                        cDialog.dismiss();
                        Gson gson = new GsonBuilder()

                                .create();
                        try {
                            otherLinks = gson.fromJson(response, OtherLinks.class);
                            if (otherLinks == null || otherLinks.getChannels() == null)
                                throw new JsonSyntaxException("No other links in: " + response);
                        } catch (IllegalStateException | JsonSyntaxException exception) {
                            exception.printStackTrace();
                            // A failed parse returns before checkAdapter, so the grid gets no
                            // adapter.
                            return;
                        }
                        // Reached only with main, mainChannel and otherLinks all parsed and
                        // holding non-null lists.
                        checkAdapter();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        cDialog.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Starts an asynchronous load of the AdMob interstitial. It is called from setViews and from
     * the back path, and mInterstitialAd must already exist.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Runs when the StartApp ad is received, and shows it only when the interstitial slot is
     * "startapp". All of its display callbacks are empty.
     */
    private void loadStartAppInterstitial() {
        if (adsLocationPreferences.getThirdLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                }
            });
        }
    }

    /**
     * Builds the AdMob interstitial with the unit id from resources. Its own listener does
     * nothing, and checkAdsLocation may set another one on the same ad.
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
     * Must run after setContentView, because the toolbar is looked up in the layout. The bar shows
     * the Up arrow and no title; Up is handled in onOptionsItemSelected.
     */
    private void setToolBar() {
        toolBar = findViewById(R.id.toolbar_all);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Creates the AdMob interstitial and starts loading it, then finds the grid and two banner
     * containers. It must run before checkAdsLocation and checkBannerAdsLocation, which use these.
     */
    private void setViews() {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        gridView = findViewById(R.id.grid_view);
        admobLy = findViewById(R.id.admob_ly);
        startAddLy = findViewById(R.id.start_add_ly);
    }

    /**
     * Adds the banner that onCreate created to its container and then loads it. Its callbacks are
     * empty, and it is called only from the Facebook branch of checkBannerAdsLocation.
     */
    private void showFbBanner() {

        fb_add_ly.addView(adViewFb);
        adViewFb.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        adViewFb.loadAd();
    }

    /**
     * Loads the Facebook interstitial and shows it from onAdLoaded as soon as it arrives; errors
     * are ignored.
     */
    private void showFbInters() {

        interstitialAdFb.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }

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
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
        interstitialAdFb.loadAd();
    }

    /**
     * Shows the AdMob interstitial if it is loaded, otherwise a short toast. It is called from the
     * load listener that checkAdsLocation sets.
     */
    private void showInterstitial() {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks AppTracker to load the "inapp" module for display.
     */
    private void showLeadBolt() {
        AppTracker.loadModule(this, "inapp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off StartApp's splash and automatic interstitials. StartApp interstitials here
        // come only from loadStartAppInterstitial and from StartAppAd.onBackPressed.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_individual_link_data);

        setToolBar();

        // The load starts before adsLocationPreferences is assigned below;
        // loadStartAppInterstitial reads the preference only when the ad is received.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        });


        // Order matters: preferences come first, then views and ad objects, then the ad checks
        // that use both.
        adsLocationPreferences = new AdsLocationPreferences(this);
        setViews();
        fb_add_ly = findViewById(R.id.fb_ads_ly);
        mainIcon=findViewById(R.id.main_icon);
        adViewFb = new AdView(IndividualLinkActivity.this, getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        interstitialAdFb = new InterstitialAd(this, getResources().getString(R.string.facebook_inters));
        // On a fresh start the listener is registered and a session is started with the API key;
        // after a recreation only the caching below runs.
        if (savedInstanceState == null) {

            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(this, getResources().getString(R.string.LEADBOLT_API_KEY));

        }
        cacheLeadBolt();

        checkAdsLocation();
        checkBannerAdsLocation();

        // The defaults are empty strings, used when the activity starts without extras; the chain
        // still runs with them.
        Bundle bundle = this.getIntent().getExtras();
        String id = "";
        String cat_id = "";
        String type = "";
        String icon_url = "";


        if (bundle != null) {
            id = bundle.getString("main_id");
            cat_id = bundle.getString("sub_cat");
            type = bundle.getString("main_cat");
            icon_url=bundle.getString("main_icon");

            // Loads the icon with a half-size thumbnail first and a cross-fade, caches every
            // version on disk, and shows a placeholder while loading.
            Glide.with(this)
                    .load(icon_url)
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.loader_image)
                    .into(mainIcon);

        }

        // Starts the chain; the grid fills only after all three responses have arrived and parsed.
        getIndividualLinkInfo(id, cat_id, type);


    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        if (interstitialAdFb != null) {
            interstitialAdFb.destroy();
        }
        if (adViewFb != null) {
            adViewFb.destroy();
        }

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Every branch, including items not listed here, reports the selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent returnIntent;
        switch (item.getItemId()) {
            //Respond to a click on the "Up" arrow button in the app bar
            case android.R.id.home:

                // Up goes through onBackPressed, so the back-ad logic runs here as well.
                onBackPressed();
                return true;
            case R.id.channel_id:

                returnIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="));
                startActivity(returnIntent);

                break;

            case R.id.rate_id:

                // Opens the app's store page through the market scheme; if no activity handles it,
                // the web page is opened instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Opens the store as a separate document and keeps it out of this task's history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));


                }

                break;

            case R.id.conatc_id:

                // The rfc822 type limits the chooser to apps that can send mail. The recipient
                // comes from a string resource.
                returnIntent = new Intent(Intent.ACTION_SEND);
                returnIntent.setType("message/rfc822");
                returnIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.to_mail)});
                try {
                    startActivity(Intent.createChooser(returnIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    // The chooser throws when no app matches, and this toast reports that case.
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

                break;


        }
        return true;
    }

    @Override
    public void onPause() {
        // mAdView is set only by showBannerAdd, so it may still be null here.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        // StartApp is told about the pause after the superclass handles it.
        startAppAd.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        startAppAd.onResume();
    }

    /**
     * Called only from the "admob" banner branch. It sets mAdView, which the lifecycle methods
     * then pause, resume and destroy, and brings the banner to the front before loading.
     */
    public void showBannerAdd() {
        mAdView = findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Shows the message as a short toast from this activity.
     */
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
