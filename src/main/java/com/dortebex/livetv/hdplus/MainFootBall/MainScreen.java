/*
 * Builds the main tab bar from the category list held by SplashAddActivty and swaps the content as
 * tabs change. Tab positions are computed: 0 is All, 1 to n are the n categories, and n + 1 to n +
 * 5 are the five fixed tabs. Only one of all_ly and frame_container is visible at a time: showGrid
 * shows the first and loadFragment the second. Choosing a trending category calls
 * onCategorySelected, which selects that category's tab and so runs onTabSelected again.
 */
package com.dortebex.livetv.hdplus.MainFootBall;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayList;
import com.dortebex.livetv.hdplus.Adapters.MainGridAdapter;
import com.dortebex.livetv.hdplus.Adapters.MainTrendingAdapter;
import com.dortebex.livetv.hdplus.ChannelPlayListData.ChannelPlayList;
import com.dortebex.livetv.hdplus.Fragments.MainCategoryFragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.RankingDetailsFragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.RankingFragment;
import com.dortebex.livetv.hdplus.MainCategoryData.Category;
import com.dortebex.livetv.hdplus.MainFootBall.StreamingData.StreamingFragment;
import com.dortebex.livetv.hdplus.R;
import com.dortebex.livetv.hdplus.SplashAddActivty;
import com.dortebex.livetv.hdplus.Utility.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen: tabs "All", one per main category, then "Ranking", "Batting", "Football", "News"
 * and "Videos". "All" and "Videos" use the grid in all_ly; the other tabs put a fragment in
 * frame_container.
 */
public class MainScreen extends AppCompatActivity implements TabLayout.OnTabSelectedListener, MainTrendingAdapter.CategoryAdapterListener {

    /**
     * Read once when the activity is constructed, so the static list must be filled before
     * MainScreen starts, since onCreate iterates it.
     */
    private final List<Category> cats = SplashAddActivty.MainCatList;
    private TabLayout tabs;
    private FrameLayout frameContainer;
    private LinearLayout allLy;
    private RecyclerView trendingRv;
    private GridView mainGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        setSupportActionBar(findViewById(R.id.toolbar));
        tabs = findViewById(R.id.tabs_main);
        frameContainer = findViewById(R.id.frame_container);
        allLy = findViewById(R.id.all_ly);
        trendingRv = findViewById(R.id.trending_rv);
        mainGrid = findViewById(R.id.main_grid);

        tabs.addTab(tabs.newTab().setText("All"));
        for (Category category : cats) {
            tabs.addTab(tabs.newTab().setText(category.getMainCatName()));
        }
        for (String title : new String[]{"Ranking", "Batting", "Football", "News", "Videos"}) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        tabs.addOnTabSelectedListener(this);
        // The first addTab on an empty TabLayout selects that tab before the listener is
        // registered, so no callback fires for it. This call shows the All content at start.
        onTabSelected(tabs.getTabAt(0));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Offset past the last category tab. With 3 categories: position 4 gives 1 (Ranking), 5
        // gives 2 (Batting), 6 gives 3 (Football), 7 gives 4 (News) and 8 gives 5 (Videos).
        int extra = tab.getPosition() - cats.size();
        // Checked before extra <= 0 because position 0 also has a non-positive offset.
        if (tab.getPosition() == 0) {
            showGrid(true);
            trendingRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            trendingRv.setAdapter(new MainTrendingAdapter(this, cats, this));
            mainGrid.setAdapter(new MainGridAdapter(this, R.layout.grid_child, cats));
        } else if (extra <= 0) {
            // Tab i shows cats.get(i - 1), so the fragment receives that index into the category
            // list.
            loadFragment(MainCategoryFragment.newInstance(tab.getPosition() - 1));
        } else if (extra == 1) {
            loadFragment(new RankingFragment());
        } else if (extra == 2) {
            // RankingFragment.category is a static field. While it is null, the toast shows and
            // the current content stays on screen.
            if (RankingFragment.category != null) {
                loadFragment(new RankingDetailsFragment());
            } else {
                Constant.showToast(this, "Open Ranking first");
            }
        } else if (extra == 3) {
            loadFragment(StreamingFragment.newInstance(Constant.FootballFeed));
        } else if (extra == 4) {
            // News uses the same feed as Football but shows it through RssFragment.
            loadFragment(RssFragment.newInstance(Constant.FootballFeed));
        } else {
            // Videos reuses the All grid area without the trending row. The grid keeps its
            // previous adapter until getPlayLists gets a response.
            showGrid(false);
            getPlayLists();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Tapping the current tab again does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * The trending adapter's filter makes copies, so the tab is found by id, not by object.
     */
    @Override
    public void onCategorySelected(Category category) {
        // Tab i + 1 holds cats.get(i). If no id matches, nothing is selected.
        for (int i = 0; i < cats.size(); i++) {
            if (cats.get(i).getId().equals(category.getId())) {
                tabs.getTabAt(i + 1).select();
                return;
            }
        }
    }

    private void showGrid(boolean trending) {
        allLy.setVisibility(View.VISIBLE);
        frameContainer.setVisibility(View.GONE);
        trendingRv.setVisibility(trending ? View.VISIBLE : View.GONE);
    }

    private void loadFragment(Fragment fragment) {
        allLy.setVisibility(View.GONE);
        frameContainer.setVisibility(View.VISIBLE);
        // replace removes whatever fragment the container held, so only one tab fragment is
        // attached at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
    }

    private void getPlayLists() {
        // No progress dialog is shown. The token goes in the POST body through getParams, and an
        // error only shows a toast.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constant.PlayList,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ChannelPlayList list = new Gson().fromJson(response, ChannelPlayList.class);
                        mainGrid.setAdapter(new GridAdapterPlayList(MainScreen.this, R.layout.grid_child, list.getPlaylists()));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Constant.showToast(MainScreen.this, "Videos could not load");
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
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
