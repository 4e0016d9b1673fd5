/*
 * Shows a football feed fetched as RSS. onCreateView binds the views, wires the click and refresh
 * listeners, loads a banner ad and starts fetchRss. fetchRss asks RssService for the feed at the
 * address passed to newInstance. On success it writes the first three item descriptions into the
 * header text views and hands the whole list to StreamingItemsAdapter. The list is also kept in
 * rssItems, which the day tiles in onClick read, so the tiles only have links after a successful
 * load. Swipe-to-refresh and the live score tile both rerun fetchRss, and the SwipeRefreshLayout
 * spinner shows for each fetch until it succeeds or fails.
 */
package com.dortebex.livetv.hdplus.MainFootBall.StreamingData;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dortebex.livetv.hdplus.MainFootBall.AdvancedWebview;
import com.dortebex.livetv.hdplus.MainFootBall.RssService;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.SplashAddActivty;
import com.dortebex.livetv.hdplus.Utility.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.toptas.rssconverter.RssConverterFactory;
import me.toptas.rssconverter.RssFeed;
import me.toptas.rssconverter.RssItem;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class StreamingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, StreamingItemsAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Argument key under which newInstance stores the feed address and onCreate reads it back.
     */
    private static final String KEY_FEED = "Streaming";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.swRefresh)
    SwipeRefreshLayout mSwRefresh;

    @BindView(R.id.yesterday_rl)
    RelativeLayout yesterday_rl;
    @BindView(R.id.today_rl)
    RelativeLayout today_rl;

    @BindView(R.id.tommorow_rl)
    RelativeLayout tommorow_rl;

    @BindView(R.id.live_score_rl)
    RelativeLayout live_score_rl;

    @BindView(R.id.live_tv_rl)
    RelativeLayout live_tv_rl;

    @BindView(R.id.first_tv)
    TextView first_tv;

    @BindView(R.id.middle_tv)
    TextView middle_tv;

    @BindView(R.id.last_tv)
    TextView last_tv;

    private StreamingItemsAdapter mAdapter;
    private AdView mAdView;

    private String mFeedUrl;

    /**
     * Latest feed items. The list starts empty, so the day tiles fall to their no-link toast
     * before the first response, and each successful fetch replaces it.
     */
    List<RssItem> rssItems = new ArrayList<>();

    /**
     * The address travels in the arguments Bundle, which the system keeps when it recreates the
     * fragment. getString in onCreate can read it back because the stored value is a String.
     */
    public static StreamingFragment newInstance(String feedUrl){
        StreamingFragment fragment = new StreamingFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FEED, feedUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, since getArguments returns null when
        // no arguments were set.
        mFeedUrl = getArguments().getString(KEY_FEED);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.streaming_fragment, container, false);
        // Binding fills the annotated fields from v, so it must come before every use of them
        // below.
        ButterKnife.bind(this, v);
        mAdapter = new StreamingItemsAdapter(getActivity());
        mAdapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mSwRefresh.setOnRefreshListener(this);
        yesterday_rl.setOnClickListener(this);
        today_rl.setOnClickListener(this);
        tommorow_rl.setOnClickListener(this);
        live_score_rl.setOnClickListener(this);
        live_tv_rl.setOnClickListener(this);

        // The fetch starts only once the views exist, because its callback writes into the header
        // text views and the adapter.
        showBannerAdd(v);
        fetchRss();
        return v;
    }

    /**
     * Called by StreamingItemsAdapter when a row is tapped. The item's link goes to
     * AdvancedWebview under the "url" extra, the same key the day tiles use.
     */
    @Override
    public void onItemSelected(RssItem item) {
        Intent intent = new Intent(getActivity(), AdvancedWebview.class);
        intent.putExtra("url", item.getLink());
        startActivity(intent);
    }

    private void fetchRss() {
        // A new Retrofit client is built on each fetch, and RssConverterFactory turns the response
        // body into an RssFeed. The feed address itself comes from mFeedUrl through getRss.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://github.com")
                .addConverterFactory(RssConverterFactory.create())
                .build();

        // The spinner is shown before the call is queued, and each path of the callback turns it
        // off again.
        showLoading();

        RssService rssService = retrofit.create(RssService.class);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, which is why they may touch views directly.
        rssService.getRss(mFeedUrl).enqueue(new Callback<RssFeed>() {
            @Override
            public void onResponse(Call<RssFeed> call, Response<RssFeed> response) {

                // An error status comes without a body and fails like an unreachable feed.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The three header slots read items 0 to 2, as far as the feed has them.
                rssItems = response.body().getItems();

                if (rssItems.size() > 0 && rssItems.get(0).getDescription() != null)
                    first_tv.setText(rssItems.get(0).getDescription());
                if (rssItems.size() > 1 && rssItems.get(1).getDescription() != null)
                    middle_tv.setText(rssItems.get(1).getDescription());
                if (rssItems.size() > 2 && rssItems.get(2).getDescription() != null)
                    last_tv.setText(rssItems.get(2).getDescription());

                // The adapter gets its copy only after the headers are written. hideLoading then
                // stops the spinner, so a refresh ends only once the list is shown.
                onRssItemsLoaded();
                hideLoading();

            }

            @Override
            public void onFailure(Call<RssFeed> call, Throwable t) {
                // A fragment that has left its activity has no one to tell.
                if (isAdded())
                    Toast.makeText(getActivity(), "Failed to fetchRss RSS feed!", Toast.LENGTH_SHORT).show();
                // The spinner stops even when no toast is shown.
                hideLoading();
            }
        });
    }

    /**
     * The swipe gesture reruns the whole fetch, replacing rssItems and the list.
     */
    @Override
    public void onRefresh() {
        fetchRss();
    }

    /**
     * Finds the ad view in the inflated layout and keeps it in mAdView so the lifecycle methods
     * below can resume, pause and destroy it. bringToFront keeps it drawn above its siblings.
     */
    public void showBannerAdd(View layout) {
        mAdView = layout.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * setItems replaces the adapter's own list with the contents of rssItems, so the adapter needs
     * notifyDataSetChanged to redraw. The list view is made visible in case the layout starts it
     * hidden.
     */
    public void onRssItemsLoaded() {
        mAdapter.setItems(rssItems);
        mAdapter.notifyDataSetChanged();

        if (mRecyclerView.getVisibility() != View.VISIBLE)
            mRecyclerView.setVisibility(View.VISIBLE);

    }

    public void showLoading() {
        mSwRefresh.setRefreshing(true);
    }

    public void hideLoading() {
        mSwRefresh.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdView is only set in onCreateView, so the null checks here and in onPause and
        // onDestroy cover a fragment whose view was never created.
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass call, the mirror of onResume, which resumes it
        // after that call.
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        super.onDestroy();
    }

    /**
     * The three day tiles map to feed items 0, 1 and 2; until the first response arrives, or when
     * the feed is shorter, a tile without its item says that no link is available.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.yesterday_rl:
                if (rssItems.size() > 0 && rssItems.get(0).getLink() != null) {
                    intent = new Intent(getActivity(), AdvancedWebview.class);
                    intent.putExtra("url", rssItems.get(0).getLink());
                    startActivity(intent);
                } else {
                    Constant.showToast(getActivity(), "No link available");
                }

                break;
            case R.id.today_rl:
                if (rssItems.size() > 1 && rssItems.get(1).getLink() != null) {
                    intent = new Intent(getActivity(), AdvancedWebview.class);
                    intent.putExtra("url", rssItems.get(1).getLink());
                    startActivity(intent);
                } else {
                    Constant.showToast(getActivity(), "No link available");
                }

                break;
            case R.id.tommorow_rl:
                if (rssItems.size() > 2 && rssItems.get(2).getLink() != null) {
                    intent = new Intent(getActivity(), AdvancedWebview.class);
                    intent.putExtra("url", rssItems.get(2).getLink());
                    startActivity(intent);
                } else {
                    Constant.showToast(getActivity(), "No link available");
                }
                break;
            // The live score tile reloads the feed, the same as a swipe refresh.
            case R.id.live_score_rl:
                fetchRss();
                break;
            // The live TV tile leaves the feed and opens SplashAddActivty with no extras.
            case R.id.live_tv_rl:
                intent = new Intent(getActivity(), SplashAddActivty.class);
                startActivity(intent);
                break;

        }
    }
}
