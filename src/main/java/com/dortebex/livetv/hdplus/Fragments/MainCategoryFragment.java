/*
 * Shows one main category as a grid, chosen by the section number in the fragment's arguments as
 * an index into SplashAddActivty.MainCatList. If that entry carries subcategories, they are
 * coloured and shown after a 2-second delay with no network. Otherwise three Volley POST requests
 * run in a chain (individual links, then channels, then other links), each started only after the
 * previous answer parses, and checkAdapter picks the grid from which results came back empty. The
 * parsed results and adapters live in fields that the search listener reads to filter the visible
 * grid. Alongside the data, stored ad location preferences decide which interstitial and banner
 * are loaded, lifecycle callbacks pause, resume and destroy the ad views, and the back key asks
 * before finishing the activity.
 */
package com.dortebex.livetv.hdplus.Fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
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
import com.dortebex.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterOther;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.dortebex.livetv.hdplus.ChannelData.Channels;
import com.dortebex.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.dortebex.livetv.hdplus.IndividualLinkData.Individual;
import com.dortebex.livetv.hdplus.OtherLinksData.OtherLinks;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.SplashAddActivty;
import com.dortebex.livetv.hdplus.SubCategoryData.Subcategory;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lifecycle callbacks, Volley listeners (delivered on the main thread), handler runnables and the
 * search listener all read and write the fields below, so a field set in one callback is what the
 * others see next.
 */
public class MainCategoryFragment extends Fragment {
    /**
     * Created in onCreateView and read by checkAdsLocation, checkBannerAdsLocation,
     * loadStartAppInterstitial and the module-cached callback to choose which ad network acts.
     */
    AdsLocationPreferences adsLocation;
    /**
     * Banner containers; checkBannerAdsLocation makes at most one of these and fb_add_ly visible.
     */
    LinearLayout startAddLayout, admobLayout;
    private Context context;
    /**
     * Created in onCreate on the main thread, so runnables posted by loadFragment run there.
     */
    private Handler mHandler;
    /**
     * Created once per fragment instance and reused by later views; every end of a load path
     * dismisses it.
     */
    private ProgressDialog cDialog;
    private GridView gridView;
    /**
     * Subcategory list of the current entry, refreshed from MainCatList by onCreateView and the
     * query listener.
     */
    private List<Subcategory> subcatList;
    /**
     * Only one of these four adapters is put in the grid per load, and the query listener filters
     * that one.
     */
    private GridAdapterSubCat subCategAdapter;
    private GridAdapterChannel channelAdapter;
    private GridAdapterIndividual adapter;
    private GridAdapterOther otherAdapter;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Bundle key written by newInstance and read in onCreateView.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Index into MainCatList. It is read from the arguments only when the list is non-empty, and
     * keeps its default of 0 until then.
     */
    private int sectionNumber;
    private com.google.android.gms.ads.AdView mAdView;
    private AdView adViewFb;
    private LinearLayout fb_add_ly;
    private InterstitialAd interstitialAdFb;
    /**
     * One interstitial object per fragment, loaded in onCreateView, shown by
     * loadStartAppInterstitial and told about pause and resume.
     */
    StartAppAd startAppAd = new StartAppAd(getActivity());
    /**
     * Parsed result of the third request; stays null until that answer parses.
     */
    public OtherLinks otherLinks;
    /**
     * Parsed result of the first request; the chain goes on only once this and its link list are
     * non-null.
     */
    public Individual main;
    /**
     * Parsed result of the second request; checkAdapter and the query listener read it together
     * with main.
     */
    public Channels mainChannel;
    /**
     * Kept so onOptionsItemSelected can attach the same listener again.
     */
    private SearchView.OnQueryTextListener queryTextListener;
    private SearchView searchView = null;
    /**
     * False while this fragment's request chain runs. Each fragment has its own, so a category
     * opened while another is loading loads too.
     */
    private boolean startedFlag = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default constructor binds this handler to the thread calling onCreate, the main
        // thread.
        mHandler = new Handler();
        // Without this the fragment's onCreateOptionsMenu is not called and no search bar appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_bar, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Fetched before the null checks; it is only used when a SearchView was found.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (item != null) {
            // The action view of the search item is expected to be the androidx SearchView; the
            // cast fails otherwise.
            searchView = (SearchView) item.getActionView();
        }
        if (searchView != null) {
            // Points the SearchView at the host activity's searchable configuration.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            queryTextListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    Log.i("onQueryTextChange", newText);
                    // A category with a subcategory list uses the subcategory adapter. That
                    // adapter is set only after the 2-second delay in setGridAdapter, so typing
                    // earlier filters nothing. The size check skips filtering an empty list.
                    if (SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories() != null) {
                        subcatList = SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories();
                        if (subcatList.size() > 0 && subCategAdapter != null) {
                            subCategAdapter.getFilter().filter(newText);
                        }
                    } else if (gridView.getAdapter() != null) {
                        // These branches mirror checkAdapter, so the filter goes to the adapter
                        // that is actually in the grid. Until checkAdapter has set one (the chain
                        // still runs or failed, or both lists are non-empty) typing filters nothing.
                        if (main.getIndividuallinks().isEmpty() && !mainChannel.getChannels().isEmpty()) {
                            channelAdapter.getFilter().filter(newText);
                        } else if (!main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
                            adapter.getFilter().filter(newText);
                        } else if (main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
                            otherAdapter.getFilter().filter(newText);
                        }
                    }
                    // Returning true tells the SearchView the change was handled here.
                    return true;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    Log.i("onQueryTextSubmit", query);
                    // Submitting does nothing beyond logging; returning true keeps the SearchView
                    // from handling the submit itself.
                    return true;
                }
            };
            searchView.setOnQueryTextListener(queryTextListener);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned view.
        View view = inflater.inflate(R.layout.fragment_main_channels, container, false);
        context = getContext();
        startAddLayout = view.findViewById(R.id.start_add_ly);
        admobLayout = view.findViewById(R.id.admob_ly);
        fb_add_ly = view.findViewById(R.id.fb_ads_ly);
        // Banner and interstitial are built again for every new view, with ad unit ids from string
        // resources.
        adViewFb = new AdView(context, context.getResources().getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        interstitialAdFb = new InterstitialAd(context, context.getResources().getString(R.string.facebook_inters));

        gridView = view.findViewById(R.id.grid_view);
        mAdView = view.findViewById(R.id.adView_main_channels);
        // While a chain is running this is false, so a recreated view gets no data load and no ad
        // setup at all.
        if (startedFlag) {
            // With an empty category list nothing is loaded, and only a dialog left from an
            // earlier view is dismissed.
            if (SplashAddActivty.MainCatList.size() > 0) {
                if (cDialog == null) {
                    cDialog = Constant.createProgressDialog(context);
                }
                cDialog.show();
                // Requires arguments set by newInstance; without them getArguments returns null
                // and this line throws.
                sectionNumber = getArguments().getInt(ARG_SECTION_NUMBER);
                // The names cross: catId holds getMaincatid and maincatId holds getId. The call
                // below passes them so that an entry with id 5, maincatid 2 and subcatid 0 gives
                // "&catid=5&subcatid=0&maincatid=2".
                String catId = SplashAddActivty.MainCatList.get(sectionNumber).getMaincatid();
                String subcatId = SplashAddActivty.MainCatList.get(sectionNumber).getSubcatid();
                String maincatId = SplashAddActivty.MainCatList.get(sectionNumber).getId();
                // A non-null subcategory list means no network request; an empty list still takes
                // this path and shows an empty grid.
                if (SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories() != null) {
                    subcatList = SplashAddActivty.MainCatList.get(sectionNumber).getSubcategories();
                    setGridAdapter(subcatList);
                } else {
                    getIndividualLinkInfo(maincatId, subcatId, catId);
                }
            } else if (cDialog != null) {
                cDialog.dismiss();
            }

            // When the ad arrives, loadStartAppInterstitial shows it only if startapp is the first
            // location; a failure is ignored.
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    loadStartAppInterstitial();
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {

                }
            });
            adsLocation = new AdsLocationPreferences(context);
            // The interstitial starts loading at once with the do-nothing listener;
            // checkAdsLocation may swap in a listener that shows it on load.
            mInterstitialAd = newInterstitialAd();
            loadInterstitial();

            // The tracker listener and session are set up only on a fresh creation, not when the
            // view is restored from saved state.
            if (savedInstanceState == null) {
                AppTracker.setModuleListener(leadboltListener);
                AppTracker.startSession(context, getResources().getString(R.string.LEADBOLT_API_KEY));
            }
            // Caching the module leads to onModuleCached, which shows it only when leadbolt is the
            // first location.
            cacheLeadBolt();
            checkAdsLocation();
            checkBannerAdsLocation(view);

        }
        return view;
    }

    /**
     * The only place that writes the section number onCreateView reads, so the fragment should be
     * built through here.
     */
    public static MainCategoryFragment newInstance(int sectionNumber) {
        MainCategoryFragment fragment = new MainCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    private void getIndividualLinkInfo(final String maincatId, final String subcatId, final String catId) {
        // This is cleared while the request chain is running. Its end, checkAdapter or a failure,
        // sets it again. onCreateView only loads data while it is true, so a view recreated
        // mid-chain starts no second chain.
        startedFlag = false;
        // Ids go into the URL as they are, with no encoding, while the token goes in the POST form
        // body from getParams.
        String url = Constant.IndividualLinks + "&catid=" + maincatId + "&subcatid=" + subcatId + "&maincatid=" + catId;
        Log.d(VolleyLog.TAG, "individual Url : " + url);
        final Request<String> stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, "response Individual Link : " + response);
                        // A fresh Gson with default settings is built for each response.
                        final GsonBuilder gsonBuilder = new GsonBuilder();
                        final Gson gson = gsonBuilder.create();
                        try {
                            // The next request starts only after this one parses. An answer that
                            // is not a link list ends the chain like a failed request.
                            main = gson.fromJson(response, Individual.class);
                            if (main == null || main.getIndividuallinks() == null)
                                throw new JsonSyntaxException("No individual links in: " + response);
                            getChannelInfo(maincatId, subcatId, catId);
                        } catch (IllegalStateException | JsonSyntaxException exception) {
                            exception.printStackTrace();
                            cDialog.dismiss();
                            startedFlag = true;
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure resets the same state as a parse failure, so the category can
                // be retried.
                cDialog.dismiss();
                startedFlag = true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        // Initial timeout 0 ms, at most one retry, backoff multiplier 1.0; the same policy is used
        // for all three requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        // Each call builds and starts its own request queue and adds this single request to it.
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Second step, only called after main has parsed, so main is non-null whenever this chain
     * reaches checkAdapter.
     */
    private void getChannelInfo(final String maincatId, final String subcatId, final String catId) {
        String url = Constant.Channel + "&catid=" + maincatId + "&subcatid=" + subcatId + "&maincatid=" + catId;
        Log.d(VolleyLog.TAG, "url Channel Link : " + url);
        final Request<String> stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, "response Channel Link : " + response);
                        final GsonBuilder gsonBuilder = new GsonBuilder();
                        final Gson gson = gsonBuilder.create();
                        try {
                            mainChannel = gson.fromJson(response, Channels.class);
                            if (mainChannel == null || mainChannel.getChannels() == null)
                                throw new JsonSyntaxException("No channels in: " + response);
                            // The third request starts only after channels parse, so otherLinks is
                            // the last field to be filled.
                            getOtherLinkInfo(maincatId, subcatId, catId);
                        } catch (IllegalStateException | JsonSyntaxException exception) {
                            exception.printStackTrace();
                            cDialog.dismiss();
                            startedFlag = true;
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same reset as the first request's error path; main keeps its parsed value.
                cDialog.dismiss();
                startedFlag = true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Picks the grid from which lists came back empty. Channels are shown only when individual
     * links are empty, and individual links only when channels are empty. Other links are shown
     * when both are empty. When both are non-empty, no adapter is set and the method returns
     * early. The dialog was already dismissed by the other-link response in that case. A chain
     * that ends after the fragment has left its activity shows nothing.
     */
    private void checkAdapter() {
        if (!isAdded()) return;
        // Set before the branches so even the both-non-empty case lets a later view load again.
        startedFlag = true;
        if (main.getIndividuallinks().isEmpty() && !mainChannel.getChannels().isEmpty()) {
            String[] colors = getResources().getStringArray(R.array.colors_grid_list);
            // Colours cycle: j resets to 0 at the end of the array, so with 3 colours, 5 channels
            // get colours 0, 1, 2, 0, 1.
            for (int i = 0, j = 0; i < mainChannel.getChannels().size(); i++, j++) {
                if (j == colors.length)
                    j = 0;
                mainChannel.getChannels().get(i).gridColor = colors[j];
            }
            // Each item's gridColor was set on the list just above, before the adapter gets the
            // list.
            channelAdapter = new GridAdapterChannel(context, R.layout.grid_child, mainChannel.getChannels());
            // Setting the adapter makes the query listener's channel branch reach this adapter.
            gridView.setAdapter(channelAdapter);
            channelAdapter.notifyDataSetChanged();
        } else if (!main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
            final String[] colors = getResources().getStringArray(R.array.colors_grid_list);
            for (int i = 0, j = 0; i < main.getIndividuallinks().size(); i++, j++) {
                if (j == colors.length)
                    j = 0;
                main.getIndividuallinks().get(i).gridColor = colors[j];
            }
            // The same link list is passed for both list arguments of this adapter.
            adapter = new GridAdapterIndividual(context, R.layout.grid_child, main.getIndividuallinks(), main.getIndividuallinks());
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (main.getIndividuallinks().isEmpty() && mainChannel.getChannels().isEmpty()) {
            final String[] colors = getResources().getStringArray(R.array.colors_grid_list);
            // Other links are only read in this branch, where both earlier lists are empty.
            for (int i = 0, j = 0; i < otherLinks.getChannels().size(); i++, j++) {
                if (j == colors.length)
                    j = 0;
                otherLinks.getChannels().get(i).gridColor = colors[j];
            }
            otherAdapter = new GridAdapterOther(context, R.layout.grid_child, otherLinks.getChannels(), otherLinks.getChannels());
            gridView.setAdapter(otherAdapter);
            otherAdapter.notifyDataSetChanged();
        } else {
            return;
        }
        // Reached after any of the three adapter branches; dismissing again after the other-link
        // response has already done so has no further effect.
        cDialog.dismiss();
    }

    /**
     * Third step; its success is the only path to checkAdapter.
     */
    private void getOtherLinkInfo(final String maincatId, final String subcatId, final String catId) {
        String url = Constant.OtherLink + "&catid=" + maincatId + "&subcatid=" + subcatId + "&maincatid=" + catId;
        Log.d(VolleyLog.TAG, "url Other Link : " + url);
        final Request<String> stringRequest = new StringRequest(com.android.volley.Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(VolleyLog.TAG, "response Other Link : " + response);
                        // Dismissed as soon as any answer comes, before parsing, so a parse
                        // failure below also leaves no dialog up.
                        cDialog.dismiss();
                        final GsonBuilder gsonBuilder = new GsonBuilder();
                        final Gson gson = gsonBuilder.create();
                        try {
                            otherLinks = gson.fromJson(response, OtherLinks.class);
                            if (otherLinks == null || otherLinks.getChannels() == null)
                                throw new JsonSyntaxException("No other links in: " + response);
                        } catch (IllegalStateException | JsonSyntaxException exception) {
                            exception.printStackTrace();
                            // No grid is set on failure; the flag is restored so a new view can
                            // start the chain again.
                            startedFlag = true;
                            return;
                        }
                        // Runs only when otherLinks and its channel list are non-null.
                        checkAdapter();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure of the last step leaves main and mainChannel filled but sets no
                // adapter.
                cDialog.dismiss();
                startedFlag = true;
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("token", Constant.Token);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        Volley.newRequestQueue(context).add(stringRequest);
    }

    private void setGridAdapter(final List<Subcategory> subcategories) {
        // No network chain runs here, so the flag is set back at once.
        startedFlag = true;
        int j = 0;
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);
        // Colours are set on the shared list from MainCatList, so they stay on those items for
        // later views too.
        for (int i = 0; i < subcategories.size(); i++, j++) {
            if (j == colors.length)
                j = 0;
            subcategories.get(i).gridColor = colors[j];
        }
        // Created on the main thread, so the delayed runnable runs there.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Nothing to show once the fragment has left its activity within the delay.
                if (!isAdded()) return;
                cDialog.dismiss();
                // Until this runs, subCategAdapter is null and the query listener skips filtering.
                subCategAdapter = new GridAdapterSubCat(context, R.layout.grid_child, subcategories);
                gridView.setAdapter(subCategAdapter);
            }
        }, 2000);
    }

    /*chk adsLocation for add*/
    private void checkAdsLocation() {
        if (adsLocation.getFirstLocation().equals("admob")) {
            // Replaces the do-nothing listener set in newInterstitialAd, so a load that finishes
            // after this point shows the ad.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (adsLocation.getFirstLocation().equals("startapp")) {
            StartAppAd.onBackPressed(context);
        } else if (adsLocation.getFirstLocation().equals("leadbolt")) {
            showLeadBolt();
        } else if (adsLocation.getFirstLocation().equals(context.getResources().getString(R.string.fb_ads))) {
            showFbInters();
        } else if (adsLocation.getFirstLocation().equals("noad")) {

        }

    }

    /*chk adsLocation for add*/
    private void checkBannerAdsLocation(View view) {
        if (adsLocation.getSevenLocation().equals("admob")) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.VISIBLE);
            fb_add_ly.setVisibility(View.GONE);

            // showBannerAdd reassigns mAdView to the view with id adView, so pause, resume and
            // destroy act on that banner.
            showBannerAdd(view);

        } else if (adsLocation.getSevenLocation().equals("startapp")) {
            startAddLayout.setVisibility(View.VISIBLE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
            Banner startAppBanner = view.findViewById(R.id.startAppBanner);
            // The banner is looked up inside this fragment's view.
            startAppBanner.showBanner();

        } else if (adsLocation.getSevenLocation().equals("leadbolt")) {
            // For leadbolt no banner container is shown and no banner is loaded.
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.GONE);
        } else if (adsLocation.getSevenLocation().equals(context.getResources().getString(R.string.fb_ads))) {
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
            fb_add_ly.setVisibility(View.VISIBLE);
            showFbBanner(view);
        } else if (adsLocation.getSevenLocation().equals("noad")) {
            // noad hides only these two containers; fb_add_ly keeps its layout visibility.
            startAddLayout.setVisibility(View.GONE);
            admobLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces the content of frame_container with the given fragment, adds it to the back stack,
     * and allows the commit even after state is saved.
     */
    private void loadFragment(final Fragment fragment) {

        // updating the main content by replacing fragments
        Runnable pendingRunnable = new Runnable() {
            @Override
            public void run() {
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame_container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        };
        // Posting runs the transaction after the current main-thread message finishes.
        mHandler.post(pendingRunnable);
    }


    /*facebook start*/
    private void showFbBanner(final View view) {
        // adViewFb is new for each view, so it is added to that view's container once.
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
        // The listener's callbacks are all empty, so load results have no effect here.
        adViewFb.loadAd();
    }

    private void showFbInters() {
        // Shows the interstitial as soon as it loads; errors and the other events are ignored.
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
/*facebook end*/

    /*LEADBOLT*/

    private AppModuleListener leadboltListener = new AppModuleListener() {
        // Tracker callbacks are moved to the UI thread before an ad is shown. The module is shown
        // only when leadbolt is the first location, and not after the fragment has detached.
        @Override
        public void onModuleCached(String module) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (adsLocation.getFirstLocation().equals("leadbolt")) {
                        showLeadBolt();
                    }
                }
            });
        }

        @Override
        public void onModuleLoaded(String inapp) {

        }

        @Override
        public void onModuleClicked(String module) {

        }

        @Override
        public void onModuleClosed(String module, boolean clicked) {
            // Same detachment check as above; the posted runnable does nothing.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {

                }
            });
        }

        @Override
        public void onModuleFailed(String module, String error, boolean clicked) {

        }


    };

    private void showLeadBolt() {
        // Loads the "inapp" module for display with the fragment's context.
        AppTracker.loadModule(context, "inapp");
    }

    private void cacheLeadBolt() {
        // The current module is destroyed before a new "inapp" module is cached, so only one is
        // held.
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(context, "inapp");
    }

    /*Lead Bolt End*/
    /* Interstitial Ads*/

    private void showInterstitial() {
        // Shows only an ad that has finished loading; otherwise the call does nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        // The request carries a request agent string; no other targeting is set.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    private com.google.android.gms.ads.InterstitialAd newInterstitialAd() {
        // Ad unit id comes from a string resource; the callbacks of this default listener are
        // empty.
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

    /* Interstitial Ads*/
    public void showBannerAdd(View view) {
        // Looks up the view with id adView, replacing the adView_main_channels view kept from
        // onCreateView.
        mAdView = view.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
    }

    /*Start App*/
    private void loadStartAppInterstitial() {
        // Called from the ad's receive callback, so it shows only a received ad, and only when
        // startapp is the first location.
        if (adsLocation.getFirstLocation().equals("startapp")) {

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
    /*Start App Ends*/

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the search item, false leaves the event unhandled here so default handling goes on;
        // other items attach the query listener again before falling through to super.
        if (item.getItemId() == R.id.action_search) {
            return false;
        }
        searchView.setOnQueryTextListener(queryTextListener);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by both buttons of the exit dialog: the positive button finishes the host activity,
     * the negative one only closes the dialog.
     */
    DialogInterface.OnClickListener exitClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    //Yes button
                    getActivity().finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    //No button
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // The banner is paused before super.onPause.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner resumes after super.onResume, mirroring onPause.
        if (mAdView != null) {
            mAdView.resume();
        }
        startAppAd.onResume();

        // The root view has to be focusable and focused to receive key events through the listener
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-up of back shows the dialog and is consumed; every other event
                // returns false and goes on as usual.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        new android.app.AlertDialog.Builder(context)
                                .setMessage("Are you sure you want to exit?")
                                .setPositiveButton(android.R.string.yes, exitClickListener)
                                .setNegativeButton(android.R.string.no, exitClickListener)
                                .show();
                        return true;

                    }
                }
                return false;
            }
        });
    }

    /*it's release all of our ads details(clear caching)*/
    @Override
    public void onDestroy() {
        // Each ad object is destroyed only if it was created; mAdView is the banner last assigned,
        // by onCreateView or showBannerAdd.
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

}
