/*
 * Loads an RSS feed from the URL given to newInstance and shows it twice: the descriptions of its
 * first three items in three tiles, and every item in a swipe-to-refresh list. fetchRss runs when
 * the view is created, on a swipe and on a tap of the live-score tile. Each answer replaces
 * rssItems, which both the tile taps and the list read. A tap on a list item or on one of the
 * first three tiles opens that item's link in AdvancedWebview, and the remaining tile starts
 * SplashAddActivty. A missing body or a network error stops the spinner and, while the fragment is
 * attached, shows a toast.
 */
package com.dortebex.livetv.hdplus.MainFootBall;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import com.dortebex.livetv.hdplus.MainFootBall.StreamingData.StreamingItemsAdapter;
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

/**
 * News feed: the first three items in the day tiles, all items in the list below.
 */
public class RssFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, StreamingItemsAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Argument key under which newInstance stores the feed URL and fetchRss reads it back.
     */
    private static final String KEY_FEED = "FEED_URL";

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
    LinearLayout live_score_rl;
    @BindView(R.id.live_tv_rl)
    LinearLayout live_tv_rl;
    @BindView(R.id.first_tv)
    TextView first_tv;
    @BindView(R.id.middle_tv)
    TextView middle_tv;
    @BindView(R.id.last_tv)
    TextView last_tv;

    private StreamingItemsAdapter mAdapter;
    /**
     * Starts empty, so linkAt returns null for every tile until a feed arrives; each successful
     * response swaps in the feed's own list rather than adding to this one.
     */
    List<RssItem> rssItems = new ArrayList<>();

    /**
     * Create the fragment here, because fetchRss reads the feed URL from these arguments.
     */
    public static RssFragment newInstance(String feedUrl) {
        RssFragment fragment = new RssFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FEED, feedUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.rss_fragment, container, false);
        // Binding must come before any use of the @BindView fields; they are null until then.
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
        // The first load starts as soon as the views exist, so the spinner is already running on
        // first display.
        fetchRss();
        return v;
    }

    private void fetchRss() {
        mSwRefresh.setRefreshing(true);
        // Because getRss takes its address through @Url, a full feed URL replaces the base URL,
        // though the builder still requires a base. A new Retrofit instance is built on every
        // fetch.
        new Retrofit.Builder().baseUrl(Constant.Server).addConverterFactory(RssConverterFactory.create()).build()
                .create(RssService.class).getRss(getArguments().getString(KEY_FEED)).enqueue(new Callback<RssFeed>() {
            @Override
            public void onResponse(Call<RssFeed> call, Response<RssFeed> response) {
                // Like StreamingFragment: an error status fails, and the slots show what the feed has.
                if (response.body() == null) {
                    // Sending an empty body through onFailure keeps the toast and spinner handling
                    // in one place; a 404, for example, ends as a failure carrying "HTTP 404".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                rssItems = response.body().getItems();
                // A tile is filled only if the feed reaches that index and the item has a
                // description. With a two-item feed the first and middle tiles change, and the
                // last keeps its previous text.
                if (rssItems.size() > 0 && rssItems.get(0).getDescription() != null) first_tv.setText(rssItems.get(0).getDescription());
                if (rssItems.size() > 1 && rssItems.get(1).getDescription() != null) middle_tv.setText(rssItems.get(1).getDescription());
                if (rssItems.size() > 2 && rssItems.get(2).getDescription() != null) last_tv.setText(rssItems.get(2).getDescription());
                mAdapter.setItems(rssItems);
                // The whole adapter is refreshed because the whole list was replaced.
                mAdapter.notifyDataSetChanged();
                mSwRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<RssFeed> call, Throwable t) {
                // The toast needs an attached activity; after the fragment is detached, only the
                // spinner is stopped.
                if (isAdded()) Toast.makeText(getActivity(), "Failed to fetch RSS feed!", Toast.LENGTH_SHORT).show();
                mSwRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        fetchRss();
    }

    @Override
    public void onItemSelected(RssItem item) {
        openLink(item.getLink());
    }

    /** The link of feed item i, or null before the feed has come or when it is shorter. */
    private String linkAt(int i) {
        // Guards against a short or not-yet-loaded feed: with two items, linkAt(2) returns null
        // and openLink shows the no-link toast.
        return i < rssItems.size() ? rssItems.get(i).getLink() : null;
    }

    /**
     * Opens the page in AdvancedWebview under the "url" extra; a null link gives a toast instead
     * of starting a screen with no address.
     */
    private void openLink(String link) {
        if (link != null) {
            startActivity(new Intent(getActivity(), AdvancedWebview.class).putExtra("url", link));
        } else {
            Constant.showToast(getActivity(), "No link available");
        }
    }

    @Override
    public void onClick(View v) {
        // The tiles map to feed positions 0, 1 and 2, the same slots onResponse fills with text.
        if (v == yesterday_rl) {
            openLink(linkAt(0));
        } else if (v == today_rl) {
            openLink(linkAt(1));
        } else if (v == tommorow_rl) {
            openLink(linkAt(2));
        } else if (v == live_score_rl) {
            // The live-score tile reloads the feed rather than opening a link.
            fetchRss();
        } else {
            // Reached by live_tv_rl, the only other view given this listener. It restarts the
            // launcher, which loads the categories again before opening the main screen.
            startActivity(new Intent(getActivity(), SplashAddActivty.class));
        }
    }
}
