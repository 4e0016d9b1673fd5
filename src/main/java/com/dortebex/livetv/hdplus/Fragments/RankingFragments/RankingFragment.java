/*
 * Shows batting and bowling rankings behind two header buttons that switch which one is visible;
 * each is a three-page pager (ODI, Test, T20) with its own tab strip, surrounded by ads.
 * onCreateView binds the views, starts the ranking download and then sets up the ad providers; the
 * pagers are built only when the download succeeds, inside the response handler of getRankingData.
 * String values read from AdsLocationPreferences choose the provider, with checkAdsLocation
 * handling interstitials and checkBannerAdsLocation handling banners. The lifecycle callbacks
 * pause, resume and destroy the ad views, and onResume makes the back key ask for confirmation
 * before closing the host activity.
 */
package com.dortebex.livetv.hdplus.Fragments.RankingFragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterOther;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.dortebex.livetv.hdplus.ChannelData.Channels;
import com.dortebex.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Batting.BattingOdiFragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Batting.BattingT20Fragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Batting.BattingTestFragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Bowling.BowlingOdiFragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Bowling.BowlingT20Fragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.Bowling.BowlingTestFragment;
import com.dortebex.livetv.hdplus.IndividualLinkData.Individual;
import com.dortebex.livetv.hdplus.OtherLinksData.OtherLinks;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.RankingData.Model.Category;
import com.dortebex.livetv.hdplus.RankingData.Model.RankingModels;
import com.dortebex.livetv.hdplus.SubCategoryData.Subcategory;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends Fragment {
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Header labels, filled with the names of categories 0 (batting) and 1 (bowling) from the
     * response.
     */
    private TextView batting_ranking, bowling_ranking;
    StartAppAd startAppAd = new StartAppAd(getActivity());
    private Context context;
    private ProgressDialog cDialog;
    /**
     * viewPager holds the batting pager and viewPager_bowling the bowling one; the tab strips pair
     * up the same way.
     */
    private ViewPager viewPager, viewPager_bowling;
    private TabLayout tabLayout, tabLayout_bowling;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Null until the first successful response, then replaced on each later one.
     */
    public static List<Category> category;
    private RelativeLayout bowling_ranking_rl, batting_ranking_rl, bowling_rl, batting_rl;
    AdsLocationPreferences adsLocationPreferences;
    LinearLayout startAppLayout;
    /**
     * Starts as the adView_main_channels view and is replaced by the adView view when the banner
     * location is admob; the pause, resume and destroy calls act on whichever view it holds.
     */
    private com.google.android.gms.ads.AdView mAdView;
    LinearLayout admobLayout;
    private LinearLayout fb_add_ly;
    private com.facebook.ads.AdView adViewFb;
    private com.facebook.ads.InterstitialAd interstitialAdFb;
    private int sectionNumber;
    private Handler mHandler;
    private Channels mainChannel;
    private Individual main;
    private OtherLinks otherLinks;
    private List<Subcategory> subcatList;
    private GridView gridView;
    private GridAdapterSubCat subCategAdapter;
    private GridAdapterOther otherAdapter;
    private GridAdapterIndividual adapter;
    private GridAdapterChannel channelAdapter;
    private SearchView searchView = null;
    private SearchView.OnQueryTextListener queryTextListener;

    /**
     * Picks the interstitial provider from getFirstLocation. For admob it replaces the empty
     * listener set in newInterstitialAd with one that shows the ad once loaded. For leadbolt it
     * loads the module for display, and for the value of R.string.fb_ads it loads and shows a
     * Facebook interstitial. noad and any value that matches none of these do nothing.
     */
    private void checkAdsLocation() {
        if (adsLocationPreferences.getFirstLocation().equals("admob")) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (adsLocationPreferences.getFirstLocation().equals("startapp")) {
            StartAppAd.onBackPressed(context);
        } else if (adsLocationPreferences.getFirstLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (adsLocationPreferences.getFirstLocation().equals(context.getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else if (adsLocationPreferences.getFirstLocation().equals("noad")) {

        }
    }
    /**
     * Registered with AppTracker in onCreateView on first creation; only onModuleCached acts,
     * showing the module once it is cached if leadbolt is still the chosen location.
     */
    private AppModuleListener leadboltListener = new AppModuleListener() {
        @Override
        public void onModuleLoaded(String tag) {
        }

        @Override
        public void onModuleFailed(String tag, String reason, boolean click) {
        }

        // Runs on the caching SDK's callback thread, so the UI work is posted to the main thread.
        // getActivity() is null if the fragment has already detached; the module is then not shown.
        @Override
        public void onModuleCached(String tag) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (adsLocationPreferences.getFirstLocation().equals("leadbolt")) {
                        showLeadBolt();
                    }
                }
            });
        }

        @Override
        public void onModuleClosed(String tag, boolean click) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }

        @Override
        public void onModuleClicked(String tag) {
        }
    };
    /**
     * Drops any earlier module before caching the inapp placement; the listener's cached callback
     * then decides whether to show it.
     */
    private void cacheLeadBolt() {
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(context, "inapp");
    }
    /**
     * Called from the StartApp load callback; the ad always loads, but it is shown only when
     * startapp is the first location.
     */
    private void loadStartAppInterstitial() {
        if (adsLocationPreferences.getFirstLocation().equals("startapp")) {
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

    /**
     * Makes only the chosen provider's banner container visible, based on getSevenLocation, and
     * starts its banner. leadbolt hides all three containers; noad hides the StartApp and AdMob
     * ones and leaves fb_add_ly untouched; a value that matches none of these changes nothing.
     */
    private void checkBannerAdsLocation(View fragmentView) {
        if (adsLocationPreferences.getSevenLocation().equals("admob")) {
            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.VISIBLE);
            fb_add_ly.setVisibility(View.GONE);
            showBannerAdd(fragmentView);
        } else if (adsLocationPreferences.getSevenLocation().equals("startapp")) {
            startAppLayout.setVisibility(View.VISIBLE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
            Banner startAppBanner = fragmentView.findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
        } else if (adsLocationPreferences.getSevenLocation().equals("leadbolt")) {
            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
        } else if (adsLocationPreferences.getSevenLocation().equals(context.getResources().getString(R.string.fb_ads))) {
            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner(fragmentView);
        } else if (adsLocationPreferences.getSevenLocation().equals("noad")) {
            startAppLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }
    }

    private void showLeadBolt() {
        AppTracker.loadModule(context, "inapp");
    }
    /**
     * adViewFb is built anew in each onCreateView, so it has no parent when added here; adding the
     * same view twice would throw. All listener callbacks are empty, so load errors go unhandled.
     */
    private void showFbBanner(View fragmentView) {
        fb_add_ly.addView(adViewFb);
        com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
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
        };
        adViewFb.setAdListener(adListener);
        adViewFb.loadAd();
    }

    /**
     * The ad is shown directly from onAdLoaded; nothing happens on error.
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
        // load the ad

        interstitialAdFb.loadAd();
    }

    /**
     * Only starts the load; for the admob choice, display happens in the listener that
     * checkAdsLocation installs.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Calls show only when an ad object exists and its load has finished.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds the AdMob interstitial with the unit id from resources and an empty listener, which
     * checkAdsLocation may replace.
     */
    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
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
     * Shows a progress dialog that is created once and reused on later calls, then fetches the
     * ranking JSON with a GET. The dialog is dismissed on success after both pagers are built, or
     * on any Volley error. Each call creates a new request queue.
     */
    private void getRankingData() {
        if (cDialog == null) {
            cDialog = Constant.createProgressDialog(context);
        }
        cDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, context.getResources().getString(R.string.ranking_url), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(VolleyLog.TAG, "response ranking : " + response);
                Gson gson = new GsonBuilder().create();
                RankingModels models = gson.fromJson(response, RankingModels.class);
                // Expects at least two categories. A response with fewer, or JSON that parses to
                // null, throws here before the dialog is dismissed. The ranking is kept for the
                // Batting tab even when the user has already left this screen.
                category = models.getCategories();
                // Stops once the fragment is no longer added, since setting text and building
                // pagers need its views, context and child fragment manager.
                if (!isAdded()) return;
                // A response whose categories are [A, B] shows A on the batting header and B on
                // the bowling header.
                bowling_ranking.setText(category.get(1).getCategory());
                batting_ranking.setText(category.get(0).getCategory());
                // The pagers are built only here, so until a response arrives both tab strips stay
                // empty.
                setupViewPagerBatting(viewPager);
                setupViewPagerBowling(viewPager_bowling);
                cDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                cDialog.dismiss();
            }
        });

        // Allows one retry with the default backoff multiplier; the initial timeout argument is 0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // Adding request to request queue
        Volley.newRequestQueue(context).add(stringRequest);

    }


    public RankingFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Create the Handler object (on the main thread by default)
        mHandler = new Handler();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.ranking_layout, container, false);
        // Every ad and request helper below reads this context, so they must all run after this
        // assignment.
        context = getContext();
        startAppLayout = fragmentView.findViewById(R.id.start_add_ly);
        admobLayout = fragmentView.findViewById(R.id.admob_ly);
        fb_add_ly = fragmentView.findViewById(R.id.fb_ads_ly);
        bowling_ranking_rl = fragmentView.findViewById(R.id.bowling_ranking_rl);
        batting_ranking_rl = fragmentView.findViewById(R.id.batting_ranking_rl);
        bowling_rl = fragmentView.findViewById(R.id.bowling_rl);
        batting_rl = fragmentView.findViewById(R.id.batting_rl);
        batting_ranking = fragmentView.findViewById(R.id.batting_ranking);
        bowling_ranking = fragmentView.findViewById(R.id.bowling_ranking);
        viewPager = fragmentView.findViewById(R.id.viewpager);
        viewPager_bowling = fragmentView.findViewById(R.id.viewpager_bowling);
        tabLayout_bowling = fragmentView.findViewById(R.id.tabs_bowling);
        tabLayout = fragmentView.findViewById(R.id.tabs);
        adViewFb = new AdView(context, context.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        interstitialAdFb = new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.facebook_inters));
        gridView = fragmentView.findViewById(R.id.grid_view);
        mAdView = fragmentView.findViewById(R.id.adView_main_channels);
        // The download runs asynchronously through Volley, so the progress dialog appears before
        // the ad setup that follows.
        getRankingData();
        // Loads a StartApp interstitial; loadStartAppInterstitial decides on arrival whether to
        // show it.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });

        adsLocationPreferences = new AdsLocationPreferences(context);
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
        // The listener is registered and the session started only on first creation, not when the
        // fragment is recreated from saved state; caching runs on every view creation.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(context, getResources().getString(R.string.LEADBOLT_API_KEY));
        }
        cacheLeadBolt();
        // Both checks read adsLocationPreferences and the ad objects created above, so they come
        // last.
        checkAdsLocation();
        checkBannerAdsLocation(fragmentView);


        // The two headers act as a toggle: the tapped one shows its pager's container and takes
        // the selected color, while the other container is hidden and its header recolored. Both
        // pagers stay set up; only visibility changes.
        bowling_ranking_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batting_rl.setVisibility(View.GONE);
                bowling_rl.setVisibility(View.VISIBLE);
                bowling_ranking_rl.setBackgroundColor(getResources().getColor(R.color.tab_selected_text));
                batting_ranking_rl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        });

        batting_ranking_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bowling_rl.setVisibility(View.GONE);
                batting_rl.setVisibility(View.VISIBLE);
                batting_ranking_rl.setBackgroundColor(getResources().getColor(R.color.tab_selected_text));
                bowling_ranking_rl.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

            }
        });
        return fragmentView;
    }


    /**
     * Destroys both Facebook ads and whichever AdMob banner mAdView holds, before the fragment
     * itself is destroyed.
     */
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

    @Override
    public void onPause() {
        // Pauses the AdMob banner before super.onPause and StartApp after it; onResume resumes
        // both.
        if (mAdView != null) {
            mAdView.pause();
        }

        super.onPause();
        startAppAd.onPause();

    }

    /**
     * Positive finishes the whole host activity; negative just lets the dialog close.
     */
    final DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    getActivity().finish();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        startAppAd.onResume();

        // The root view is made focusable and given focus so that key events reach its listener;
        // this is repeated on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of back is consumed and opens the exit dialog; its key-down and
                // every other key return false and pass on. One back press sends ACTION_DOWN and
                // then ACTION_UP, so the dialog opens once.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Are you sure you want to exit?");
                    builder.setPositiveButton(android.R.string.yes, exitDialogListener);
                    builder.setNegativeButton(android.R.string.no, exitDialogListener);
                    builder.show();
                    return true;
                }
                return false;

            }
        });
    }

    /**
     * Expects the viewPager field as its argument, because setupMyViewPager links tabLayout to the
     * field, not to the parameter. Pages run ODI, Test, T20 at indexes 0 to 2.
     */
    private void setupViewPagerBatting(ViewPager viewPager) {
        // The adapter is a FragmentStatePagerAdapter, so pages out of view are destroyed and only
        // their saved state is kept. The pages are nested in this fragment (child manager).
        RankingFragment.ViewPagerAdapter adapter = new RankingFragment.ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(new BattingOdiFragment(), getContext().getResources().getString(R.string.odi_str));
        adapter.addFrag(new BattingTestFragment(), getContext().getResources().getString(R.string.test_str));
        adapter.addFrag(new BattingT20Fragment(), getContext().getResources().getString(R.string.t20_str));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        setupMyViewPager();
    }

    private void setupMyViewPager() {
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Same as the batting setup, with bowling pages and the second tab strip; both adapters use
     * the same child fragment manager.
     */
    private void setupViewPagerBowling(ViewPager viewPager) {
        RankingFragment.ViewPagerAdapter adapter = new RankingFragment.ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(new BowlingOdiFragment(), getContext().getResources().getString(R.string.odi_str));
        adapter.addFrag(new BowlingTestFragment(), getContext().getResources().getString(R.string.test_str));
        adapter.addFrag(new BowlingT20Fragment(), getContext().getResources().getString(R.string.t20_str));
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        setupMyViewPagerBowling();
    }

    private void setupMyViewPagerBowling() {
        tabLayout_bowling.setupWithViewPager(viewPager_bowling);
    }

    /**
     * Called only for the admob banner choice; it points mAdView at the adView view and brings
     * that view in front of its siblings before loading.
     */
    public void showBannerAdd(View fragmentView) {
        mAdView = fragmentView.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * getItem hands back the instances added through addFrag; titles come from a parallel list of
     * the same length.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Keeps both lists the same length, so getPageTitle(i) names getItem(i); every page is
         * added before setAdapter.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
