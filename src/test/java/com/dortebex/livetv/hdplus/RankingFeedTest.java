/*
 * Robolectric tests of MainScreen's later tabs, counted from 0: 6 Ranking, 7 Batting, 8 Football,
 * 9 News and 10 Videos, plus the YouTube player and the ad locations read by the link and video
 * screens. A tab is opened by selecting it in tabs_main and running the main looper, and the
 * fragment in frame_container is then read. Rankings and feeds come from the local server, so each
 * check waits for its data. Ranking leaves its result in the static RankingFragment.category,
 * which Batting reads, and ad counters are static too; resetStatics clears both before each test.
 */
package com.dortebex.livetv.hdplus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.apptracker.android.track.AppTracker;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayList;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayListVideo;
import com.dortebex.livetv.hdplus.Adapters.RankingAdapter;
import com.dortebex.livetv.hdplus.AllPlayListVideoData.AllPlayListVideoActivity;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.RankingDetailsFragment;
import com.dortebex.livetv.hdplus.Fragments.RankingFragments.RankingFragment;
import com.dortebex.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.dortebex.livetv.hdplus.MainFootBall.AdvancedWebview;
import com.dortebex.livetv.hdplus.MainFootBall.MainScreen;
import com.dortebex.livetv.hdplus.MainFootBall.RssFragment;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.google.android.material.tabs.TabLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Ranking, Batting, Football, News and Videos tabs of MainScreen, the YouTube player, and the third/fourth ad placements. */
public class RankingFeedTest extends ServerTest {
    /**
     * Feed item links in the served data are this prefix plus a number, 1 to 5 for the default
     * feed.
     */
    private static final String MATCH = "http://127.0.0.1:8089/match/";

    @Before
    public void resetStatics() {
        // Batting reads this static. A value left over from an earlier test would let Batting open
        // as if Ranking had already loaded.
        RankingFragment.category = null;
        // These counters are static, so they keep counting across tests unless zeroed here;
        // assertShownOnlyBy and the back-press test also call this mid-test.
        com.google.android.gms.ads.InterstitialAd.timesShown = 0;
        com.facebook.ads.InterstitialAd.timesShown = 0;
        StartAppAd.timesShown = 0;
        AppTracker.modulesShown = 0;
    }

    @Test
    public void rankingTabFillsHeadersAndOdiTestT20PagesOfBothSections() throws Exception {
        MainScreen main = openMain();
        View root = openRanking(main);

        assertEquals("Batting", text(root, R.id.batting_ranking));
        assertEquals("Bowling", text(root, R.id.bowling_ranking));
        // The batting pager's three pages, in ODI, Test and T20 order, start with these players.
        assertPages(root, R.id.tabs, R.id.viewpager, "A. Batsman", "A. Opener", "A. Hitter");
        // Clicking the bowling header shows the bowling section. Laying the window out again
        // measures its pager, which was hidden until now, before its pages are read.
        root.findViewById(R.id.bowling_ranking_rl).performClick();
        layout(main.getWindow().getDecorView());
        assertPages(root, R.id.tabs_bowling, R.id.viewpager_bowling, "A. Bowler", "A. Seamer", "A. Spinner");
    }

    @Test
    public void rankingHeadersToggleSectionsAndBackAsksBeforeExiting() throws Exception {
        MainScreen main = openMain();
        View root = openRanking(main);
        View batting = root.findViewById(R.id.batting_rl), bowling = root.findViewById(R.id.bowling_rl);

        // The two headers toggle the sections between VISIBLE and GONE, so only one is shown at a
        // time.
        root.findViewById(R.id.bowling_ranking_rl).performClick();
        assertEquals(View.GONE, batting.getVisibility());
        assertEquals(View.VISIBLE, bowling.getVisibility());
        root.findViewById(R.id.batting_ranking_rl).performClick();
        assertEquals(View.VISIBLE, batting.getVisibility());
        assertEquals(View.GONE, bowling.getVisibility());

        // Back on MainScreen shows a confirmation dialog instead of finishing. The negative button
        // keeps the screen and the positive button finishes it; idling lets the click's effects
        // run.
        AlertDialog dialog = pressBack(main);
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(main.isFinishing());

        pressBack(main).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRankingWithoutPlayersShowsTheEmptyView() throws Exception {
        MainScreen main = openMain();
        // The players of the first category's first ranking are emptied before the tab loads. Page
        // 0 of the first pager then gets an empty adapter and shows emptyElement.
        serveData(data -> data.getAsJsonObject("ranking").getAsJsonArray("categories").get(0).getAsJsonObject()
                .getAsJsonArray("rankings").get(0).getAsJsonObject().add("players", new JsonArray()));
        ListView list = page((ViewPager) openRanking(main).findViewById(R.id.viewpager), 0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.emptyElement).getVisibility());
    }

    // The pages belong to their tab's fragment, so a later visit shows them again.
    @Test
    public void rankingAndBattingTabsShowTheirPagesAgainOnALaterVisit() throws Exception {
        // Batting and then Football replace Ranking in frame_container, so going back to Ranking
        // builds its view again from the fragment.
        MainScreen main = openMain();
        openRanking(main);
        openTab(main, 7);
        openTab(main, 8);
        View ranking = openTab(main, 6).getView();
        // The wait on the bowling pager's adapter gives the rebuilt view time to be filled before
        // the batting pages are checked.
        waitFor(() -> ((ViewPager) ranking.findViewById(R.id.viewpager_bowling)).getAdapter() != null);
        assertPages(ranking, R.id.tabs, R.id.viewpager, "A. Batsman", "A. Opener", "A. Hitter");
        assertPages(openTab(main, 7).getView(), R.id.tabs, R.id.viewpager, "A. Batsman", "A. Opener", "A. Hitter");
    }

    @Test
    public void aRankingThatArrivesAfterTheUserLeftIsKeptForTheBattingTab() throws Exception {
        // Tab 6 is selected without waiting for its data, and Football replaces it at once. The
        // ranking fetch still finishes and stores category, and Batting then shows it.
        MainScreen main = openMain();
        TabLayout tabs = main.findViewById(R.id.tabs_main);
        tabs.getTabAt(6).select();
        openTab(main, 8);
        waitFor(() -> RankingFragment.category != null);
        assertPages(openTab(main, 7).getView(), R.id.tabs, R.id.viewpager, "A. Batsman", "A. Opener", "A. Hitter");
    }

    @Test
    public void aFailedRankingFetchDismissesTheProgressDialog() throws Exception {
        // With the server stopped the ranking request fails. The tab's ProgressDialog must still
        // close, and category stays null.
        MainScreen main = openMain();
        stopServer();
        openTab(main, 6);

        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        waitFor(() -> !progress.isShowing());
        assertNull(RankingFragment.category);
    }

    @Test
    public void battingTabSaysSoBeforeTheRankingLoadedAndShowsBattingTabsAfter() throws Exception {
        MainScreen main = openMain();
        // Before any ranking has loaded, Batting puts no fragment into frame_container, so openTab
        // returns null, and a toast is shown instead.
        assertNull(openTab(main, 7));
        assertEquals("Open Ranking first", ShadowToast.getTextOfLatestToast());

        openRanking(main);
        Fragment details = openTab(main, 7);
        assertTrue(details instanceof RankingDetailsFragment);
        assertPages(details.getView(), R.id.tabs, R.id.viewpager, "A. Batsman", "A. Opener", "A. Hitter");
    }

    @Test
    public void footballTabShowsMatchCardsPlainTitlesAndHidesEmptyOnes() throws Exception {
        // Uses the default five-item feed; the three header texts are checked after trimming.
        View root = openFeed(openMain(), 8);
        assertEquals("Saturday 15:00", text(root, R.id.first_tv));
        assertEquals("Sunday 16:30", text(root, R.id.middle_tv));
        assertEquals("Monday: what to watch & why", text(root, R.id.last_tv));

        // Row 0 is split into teams and scores inside with_slash_ly: Arsenal, 2, 1, Chelsea.
        View match = row(root, 0);
        assertEquals(View.VISIBLE, match.findViewById(R.id.with_slash_ly).getVisibility());
        assertEquals("Arsenal", text(match, R.id.tvFirstTeam));
        assertEquals("2", text(match, R.id.tvFirstTeamScore));
        assertEquals("1", text(match, R.id.tvSecondTeamScore));
        assertEquals("Chelsea", text(match, R.id.tvSecondTeam));
        assertEquals("Saturday 15:00", text(match, R.id.tvPubDate));

        // Row 2 has no score, so its title is shown whole and the slash layout is hidden. Row 3's
        // whole card is hidden.
        View plain = row(root, 2);
        assertEquals(View.GONE, plain.findViewById(R.id.with_slash_ly).getVisibility());
        assertEquals("Premier League preview", text(plain, R.id.titleTv));
        assertEquals(View.GONE, row(root, 3).findViewById(R.id.cardview).getVisibility());
    }

    @Test
    public void footballTilesAndItemsOpenTheirLinksLiveScoreRefreshesLiveTvOpensTheStart() throws Exception {
        MainScreen main = openMain();
        View root = openFeed(main, 8);
        // The header tiles open items 1 to 3 in AdvancedWebview, i.e. MATCH + (i + 1), and row 4
        // opens MATCH + 5.
        int[] tiles = {R.id.yesterday_rl, R.id.today_rl, R.id.tommorow_rl};
        for (int i = 0; i < tiles.length; i++) {
            root.findViewById(tiles[i]).performClick();
            assertOpened(main, AdvancedWebview.class, "url", MATCH + (i + 1));
        }
        row(root, 4).performClick();
        assertOpened(main, AdvancedWebview.class, "url", MATCH + 5);
        root.findViewById(R.id.live_tv_rl).performClick();
        assertOpened(main, SplashAddActivty.class, null, null);

        SwipeRefreshLayout refresh = root.findViewById(R.id.swRefresh);
        // Live score starts a refetch shown by the refresh spinner; when the spinner stops, the
        // list is filled again with the five items.
        root.findViewById(R.id.live_score_rl).performClick();
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(5, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    // A feed of two items, a team with a hyphen, and a title with nothing after its dash.
    @Test
    public void aShortFeedShowsWhatItHasAndItsTilesWithoutAnItemSaySo() throws Exception {
        // The feed is replaced by two items whose link and description end in their index: MATCH +
        // 0 with "Day 0", then MATCH + 1 with "Day 1".
        serveData(data -> {
            JsonArray feed = new JsonArray();
            // The first title checks that the hyphen in Saint-Germain does not split the teams;
            // only " - " does. The second has nothing after its dash, so it is shown as a plain
            // title, trimmed to "Arsenal 2 -".
            for (String title : new String[]{"Paris Saint-Germain 2 - 1 Lyon", "Arsenal 2 - "}) {
                JsonObject item = new JsonObject();
                item.addProperty("title", title);
                item.addProperty("link", MATCH + feed.size());
                item.addProperty("description", "Day " + feed.size());
                feed.add(item);
            }
            data.add("feed", feed);
        });
        MainScreen main = openMain();
        // Football (8) and News (9) read the same feed, and each must cope with fewer than three
        // items.
        for (int tab : new int[]{8, 9}) {
            View root = openTab(main, tab).getView();
            RecyclerView list = root.findViewById(R.id.recyclerView);
            waitFor(() -> list.getAdapter().getItemCount() == 2);
            layout(list);
            // middle_tv shows "Day 1", the second item's description. There is no third item, so a
            // tap on the tomorrow tile only toasts.
            assertEquals("Day 1", text(root, R.id.middle_tv));
            assertEquals("Paris Saint-Germain", text(row(root, 0), R.id.tvFirstTeam));
            assertEquals("Lyon", text(row(root, 0), R.id.tvSecondTeam));
            assertEquals("Arsenal 2 -", text(row(root, 1), R.id.titleTv));
            root.findViewById(R.id.tommorow_rl).performClick();
            assertEquals("No link available", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFailedFootballFetchSaysSo() throws Exception {
        MainScreen main = openMain();
        // The server is stopped before the tab opens, so the first fetch fails and toasts; a tile
        // with no item behind it then toasts "No link available".
        stopServer();
        View root = openTab(main, 8).getView();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to fetchRss RSS feed!", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.yesterday_rl).performClick();
        assertEquals("No link available", ShadowToast.getTextOfLatestToast());

        // An error status fails the same way.
        answer(500, uri -> "Server error");
        root.findViewById(R.id.live_score_rl).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("Failed to fetchRss RSS feed!", ShadowToast.getTextOfLatestToast());

        // One that fails after the user has left the tab tells no one.
        SwipeRefreshLayout refresh = root.findViewById(R.id.swRefresh);
        root.findViewById(R.id.live_score_rl).performClick();
        openTab(main, 6);
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void newsTabShowsTheFeedInItsOwnLayout() throws Exception {
        MainScreen main = openMain();
        // News uses RssFragment with the same feed but its own layout, in which live_tv_rl is a
        // LinearLayout; its today tile opens item 2.
        View root = openFeed(main, 9);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof RssFragment);
        assertTrue(root.findViewById(R.id.live_tv_rl) instanceof LinearLayout);
        assertEquals("Chelsea", text(row(root, 0), R.id.tvSecondTeam));

        root.findViewById(R.id.today_rl).performClick();
        assertOpened(main, AdvancedWebview.class, "url", MATCH + 2);
        root.findViewById(R.id.live_tv_rl).performClick();
        assertOpened(main, SplashAddActivty.class, null, null);
    }

    @Test
    public void youTubePlayerLoadsTheVideoAndHoldsAWakeLockWhileShown() {
        // setup runs create, start and resume.
        ActivityController<YouTubePlayer> player = Robolectric.buildActivity(YouTubePlayer.class, video("vid004")).setup();

        assertEquals("vid004", ((YouTubePlayerView) player.get().findViewById(R.id.youtube_view)).getVideoId());
        // The wake lock is held while the player is resumed and released on stop. Restarting takes
        // it again, and destroy leaves it released.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        player.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        player.restart().start().resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        player.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void videosTabListsPlaylistsWhoseVideosOpenThePlayer() throws Exception {
        MainScreen main = openMain();
        // The Videos tab fills main_grid with the two playlists and shows all_ly.
        openTab(main, 10);
        GridView grid = main.findViewById(R.id.main_grid);
        waitFor(() -> grid.getAdapter() instanceof GridAdapterPlayList);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.all_ly).getVisibility());
        // Playlist 1, Cricket Classics, opens the video list with id pl2. That list screen is
        // built from the intent, and its tile 1 opens vid005.
        Intent videos = tap(grid, 1, "Cricket Classics");
        assertOpened(videos, AllPlayListVideoActivity.class, "play_list_video_id", "pl2");

        AllPlayListVideoActivity list = Robolectric.buildActivity(AllPlayListVideoActivity.class, videos).setup().get();
        GridView videoGrid = list.findViewById(R.id.grid_view);
        waitFor(() -> videoGrid.getAdapter() instanceof GridAdapterPlayListVideo);
        assertEquals(2, videoGrid.getAdapter().getCount());
        assertOpened(tap(videoGrid, 1, "Great Spells"), YouTubePlayer.class, "youtube_video_id", "vid005");
    }

    @Test
    public void thirdAndFourthPlacementsShowTheInterstitialOfTheNetworkTheyName() {
        // Locations are written before each screen is built, since assertShownOnlyBy checks ads
        // shown during setup.
        AdsLocationPreferences prefs = new AdsLocationPreferences(RuntimeEnvironment.getApplication());
        Intent links = new Intent(RuntimeEnvironment.getApplication(), IndividualLinkActivity.class)
                .putExtra("main_id", "2").putExtra("sub_cat", "0").putExtra("main_cat", "0")
                .putExtra("main_icon", "http://127.0.0.1:8089/thumbs/news.png");
        // Index i here matches counter index i in assertShownOnlyBy. "noad" at index 4 has no
        // counter, so for it no network may show an ad.
        String[] networks = {"admob", "startapp", "leadbolt", "facebook", "noad"};
        for (int i = 0; i < networks.length; i++) {
            // The second location governs the link screen's opening ad, and the third governs the
            // YouTube player's.
            prefs.setLocations("noad", networks[i], "noad", "noad");
            assertShownOnlyBy(networks[i], i, IndividualLinkActivity.class, links);
            prefs.setLocations("noad", "noad", networks[i], "noad");
            assertShownOnlyBy(networks[i], i, YouTubePlayer.class, video("vid001"));
        }
    }

    @Test
    public void leavingTheLinkAndVideoScreensShowsTheAdOfTheirLocation() {
        AdsLocationPreferences prefs = new AdsLocationPreferences(RuntimeEnvironment.getApplication());
        // The same link-screen intent as above, but without main_icon.
        Intent links = new Intent(RuntimeEnvironment.getApplication(), IndividualLinkActivity.class)
                .putExtra("main_id", "2").putExtra("sub_cat", "0").putExtra("main_cat", "0");
        String[] networks = {"admob", "startapp", "leadbolt"};
        for (int i = 0; i < networks.length; i++) {
            // The second and third locations are set to the same network, so either screen should
            // show that network on leaving.
            prefs.setLocations("noad", networks[i], networks[i], "noad");
            for (Activity screen : new Activity[]{Robolectric.buildActivity(IndividualLinkActivity.class, links).setup().get(),
                    Robolectric.buildActivity(YouTubePlayer.class, video("vid001")).setup().get()}) {
                shadowOf(getMainLooper()).idle();
                // Counters are zeroed after setup and idle, so only an ad shown by the back press
                // counts.
                resetStatics();
                screen.onBackPressed();
                // Only the three networks tried here have counters in this array, in the same
                // order as networks.
                int[] shown = {com.google.android.gms.ads.InterstitialAd.timesShown, StartAppAd.timesShown, AppTracker.modulesShown};
                assertTrue(networks[i] + " on leaving " + screen.getClass().getSimpleName(), shown[i] > 0);
                assertTrue(screen.isFinishing());
            }
        }
    }

    // ---- helpers ----

    private MainScreen openMain() throws Exception {
        // Waits until the splash screen has started MainScreen, then builds MainScreen from that
        // intent.
        SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainScreen.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static Fragment openTab(MainScreen main, int position) {
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(position).select();
        // Idling commits the tab's fragment transaction. The result is null when a tab adds no
        // fragment, as Batting does before Ranking has loaded.
        shadowOf(getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static View openRanking(MainScreen main) throws Exception {
        View root = openTab(main, 6).getView();
        // category is set once the ranking has loaded; the layout pass then measures the pagers
        // before their pages are read.
        waitFor(() -> RankingFragment.category != null);
        layout(main.getWindow().getDecorView());
        return root;
    }

    private static View openFeed(MainScreen main, int position) throws Exception {
        View root = openTab(main, position).getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The default feed has five items. The layout pass is needed before row can find any view
        // holder.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        layout(list);
        return root;
    }

    private static void layout(View view) {
        // A fixed 1080x1920 size gives views that were hidden or never drawn a real size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static View row(View root, int position) {
        // findViewHolderForAdapterPosition returns null for positions that have not been laid out,
        // so callers lay the list out first.
        return ((RecyclerView) root.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Text is trimmed, so whitespace around a value in the layout or data does not affect the
        // comparison.
        return ((TextView) root.findViewById(id)).getText().toString().trim();
    }

    /** The tab titles, and each page's list holding its ranking's players (first one given). */
    private static void assertPages(View root, int tabsId, int pagerId, String... firstPlayers) {
        // Each of the three pages is checked for its tab title, a RankingAdapter of 3 players, the
        // named first player, and a hidden empty view.
        TabLayout tabs = root.findViewById(tabsId);
        ViewPager pager = root.findViewById(pagerId);
        String[] titles = {"ODI", "Test", "T20"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            ListView list = page(pager, i);
            assertTrue(list.getAdapter() instanceof RankingAdapter);
            assertEquals(3, list.getAdapter().getCount());
            assertEquals(firstPlayers[i], text(list.getAdapter().getView(0, null, list), R.id.name_tv));
            assertEquals(View.GONE, ((View) list.getParent()).findViewById(R.id.emptyElement).getVisibility());
        }
    }

    private static ListView page(ViewPager pager, int position) {
        // Setting the page without a smooth scroll and then idling lets the pager attach that
        // page's fragment. getItem must return the attached instance, since a fresh fragment would
        // have no view.
        pager.setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
        PagerAdapter adapter = pager.getAdapter();
        Fragment page = adapter instanceof FragmentPagerAdapter ? ((FragmentPagerAdapter) adapter).getItem(position)
                : ((FragmentStatePagerAdapter) adapter).getItem(position);
        return page.getView().findViewById(R.id.lv);
    }

    private static AlertDialog pressBack(Activity activity) {
        // A down event followed by an up event, as a hardware back key sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps a grid cell the way a user does (its main_ly) and returns the intent it started. */
    private static Intent tap(GridView grid, int position, String title) {
        View cell = grid.getAdapter().getView(position, null, grid);
        // The title check makes a wrong position fail on its name, before any click happens.
        assertEquals(title, text(cell, R.id.channel_name));
        cell.findViewById(R.id.main_ly).performClick();
        // The grid's context is the activity hosting it, and that activity's shadow recorded the
        // start.
        return shadowOf((Activity) grid.getContext()).getNextStartedActivity();
    }

    private static void assertOpened(Activity from, Class<?> screen, String key, String value) {
        assertOpened(shadowOf(from).getNextStartedActivity(), screen, key, value);
    }

    private static void assertOpened(Intent intent, Class<?> screen, String key, String value) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A null key checks only the target class, as for the splash screen, whose extras these
        // tests do not check.
        if (key != null) {
            assertEquals(value, intent.getStringExtra(key));
        }
    }

    private static Intent video(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), YouTubePlayer.class)
                .putExtra("youtube_video_id", id);
    }

    /** Starts the screen and checks that only network i (admob, startapp, leadbolt, facebook; 4 = none) showed one. */
    private void assertShownOnlyBy(String network, int i, Class<? extends Activity> screen, Intent intent) {
        // Counters are zeroed first so that only this screen's setup counts, and idling runs work
        // posted to the main looper. For each counter j, a show must be recorded exactly when j
        // equals i; with i = 4 ("noad"), every counter must stay 0.
        resetStatics();
        Robolectric.buildActivity(screen, intent).setup();
        shadowOf(getMainLooper()).idle();
        int[] shown = {com.google.android.gms.ads.InterstitialAd.timesShown, StartAppAd.timesShown,
                AppTracker.modulesShown, com.facebook.ads.InterstitialAd.timesShown};
        for (int j = 0; j < shown.length; j++) {
            assertEquals(network + " on " + screen.getSimpleName() + ", network " + j, j == i, shown[j] > 0);
        }
    }
}
