/*
 * Robolectric tests of the main screen, run against a local test server. Each test starts from the
 * Intent the splash screen launched after loading the categories, opens MainScreen on a tab, and
 * checks several things: which grid adapter appears, how search and adapter filters narrow it, and
 * what taps start. They also cover how failed or malformed answers end, the back-to-exit dialog,
 * and which ad network shows for each stored location. The delayed subcategory display is awaited
 * by advancing the main looper by fixed times; network answers are awaited by polling with
 * waitFor. Two kinds of static state carry between steps: the category list the splash loaded and
 * the ad locations in SharedPreferences.
 */
package com.dortebex.livetv.hdplus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.apptracker.android.track.AppTracker;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterOther;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterSubCat;
import com.dortebex.livetv.hdplus.Adapters.MainGridAdapter;
import com.dortebex.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerDashNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerMp4New;
import com.dortebex.livetv.hdplus.Fragments.MainCategoryFragment;
import com.dortebex.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.dortebex.livetv.hdplus.MainFootBall.MainScreen;
import com.dortebex.livetv.hdplus.SubCategoryData.SubCategoryActivity;
import com.dortebex.livetv.hdplus.SubCategoryData.Subcategory;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.google.android.material.tabs.TabLayout;
import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.IntSupplier;

/** The category tabs of MainScreen (MainCategoryFragment), the All tab's grid and row, and their ads. */
public class CategoryScreenTest extends ServerTest {
    /**
     * Query suffix the channel grid appends to each stream URL; it must match Constant.Token.
     */
    private static final String TOKEN = "?token=livetv-local-token";
    /**
     * Reused for every MainScreen, so each test opens it exactly as the splash does.
     */
    private Intent mainIntent;
    private String[] colors;

    /**
     * The splash starts the next activity only after the categories answer has been parsed, so
     * waiting for that start ensures MainCatList is filled.
     */
    @Before
    public void startApp() throws Exception {
        SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        mainIntent = shadowOf(splash).getNextStartedActivity();
        // The color cycle that grid items are checked against.
        colors = splash.getResources().getStringArray(R.array.colors_grid_list);
    }

    private MainScreen openMain() {
        return Robolectric.buildActivity(MainScreen.class, mainIntent).setup().get();
    }

    /** A fresh MainScreen on the given tab, with the tasks due now run (delayed ones stay queued). */
    private MainScreen openTab(int tab) {
        MainScreen main = openMain();
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(tab).select();
        // Runs only the tasks due now, so work posted with a delay, such as the two-second
        // subcategory display, is still pending afterwards.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static GridView grid(MainScreen main) {
        return main.findViewById(R.id.grid_view);
    }

    /**
     * Returns whichever MainCategoryFragment currently fills frame_container; selecting another
     * tab can put a different instance there.
     */
    private static MainCategoryFragment fragment(MainScreen main) {
        return (MainCategoryFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Types into the search item of the toolbar's menu, as the user does. */
    private static void search(MainScreen main, String text) {
        // Advances the looper 100 ms first, so tasks posted within that span run before the
        // toolbar's menu is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
    }

    /** Runs the adapter's filter and waits for the count it publishes. */
    private static void filter(Object adapter, String text, int expected, IntSupplier count) throws Exception {
        ((Filterable) adapter).getFilter().filter(text);
        waitFor(() -> count.getAsInt() == expected);
    }

    private static void click(ListAdapter adapter, int position, GridView parent) {
        // Builds a fresh cell for the position and clicks its main_ly view, which carries the
        // cell's tap handling.
        adapter.getView(position, null, parent).findViewById(R.id.main_ly).performClick();
    }

    private static void layout(RecyclerView row) {
        // A RecyclerView creates no children until it has been measured and laid out: the width is
        // exactly 1000 px and the height at most 300.
        row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1000, 300);
    }

    private static String colorOf(Object item) throws Exception {
        // Works on any item type, as long as it has a public field named gridColor.
        return (String) item.getClass().getField("gridColor").get(item);
    }

    private void assertColorsCycle(ListAdapter adapter) throws Exception {
        // Item k must hold colors[k % colors.length]; with four colors, for example, item 5
        // expects colors[1].
        for (int k = 0; k < adapter.getCount(); k++) {
            assertEquals(colors[k % colors.length], colorOf(adapter.getItem(k)));
        }
    }

    @Test
    public void categoryWithSubcategoriesShowsThemAfterTwoSecondsAndSearchFiltersThem() throws Exception {
        // Tab 1's category has subcategories. The loading dialog shows at once, and the grid stays
        // empty through 1.5 s, appearing only after about two more seconds.
        MainScreen main = openTab(1);
        assertNull(grid(main).getAdapter());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(grid(main).getAdapter());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListAdapter adapter = grid(main).getAdapter();
        assertTrue(adapter instanceof GridAdapterSubCat);
        assertEquals(3, adapter.getCount());
        assertEquals("Cricket", ((Subcategory) adapter.getItem(0)).getSubCatName());
        assertColorsCycle(adapter);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // "TEN" finds Tennis, so the search ignores case.
        search(main, "TEN");
        waitFor(() -> grid(main).getAdapter().getCount() == 1);
        assertEquals("Tennis", ((Subcategory) grid(main).getAdapter().getItem(0)).getSubCatName());
    }

    @Test
    public void categoryWithoutSubcategoriesShowsTheGridPickedByWhichListsCameBackEmpty() throws Exception {
        // tab, adapter class (null: both links and channels came back, no grid), items, search, items found
        Object[][] cases = {
                {2, GridAdapterIndividual.class, 6, "clip", 1},
                {3, GridAdapterChannel.class, 3, "two", 1},
                {4, GridAdapterOther.class, 6, "dailymotion", 3},
                {5, null, 0, "mixed", 0},
        };
        // Each case opens a fresh screen; the loading chain counts as finished once the fragment's
        // otherLinks is set.
        for (Object[] c : cases) {
            MainScreen main = openTab((Integer) c[0]);
            MainCategoryFragment fragment = fragment(main);
            waitFor(() -> fragment.otherLinks != null);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ListAdapter adapter = grid(main).getAdapter();
            // Tab 5 returned both individual links and channels, so no grid is set, and a later
            // search must not create one.
            if (c[1] == null) {
                assertNull(adapter);
                search(main, (String) c[3]);
                assertNull(grid(main).getAdapter());
                continue;
            }
            assertEquals(c[1], adapter.getClass());
            assertEquals(c[2], adapter.getCount());
            assertColorsCycle(adapter);

            search(main, (String) c[3]);
            // The count must drop on the adapter object kept from before the search;
            // "dailymotion", for example, leaves 3 of 6.
            waitFor(() -> adapter.getCount() == (Integer) c[4]);
        }
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialogAndShowsNoGrid() throws Exception {
        // With the server down, the ProgressDialog must still close and no grid may appear.
        stopServer();
        MainScreen main = openTab(2);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(grid(main).getAdapter());

        // Typing in the search then filters nothing; a category opened later loads.
        search(main, "clip");
        // After the restart, switching to tab 3 loads its channel grid, which shows the earlier
        // failure left nothing stuck.
        startServer();
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(3).select();
        waitFor(() -> grid(main).getAdapter() instanceof GridAdapterChannel);
    }

    // An answer that is not the list asked for ends the chain as a failed request does.
    @Test
    public void aMalformedOrEmptyLinkAnswerClosesTheLoadingDialogAndShowsNoGrid() throws Exception {
        for (String action : new String[]{"individuallinks", "channels", "otherlinks"}) {
            for (String body : new String[]{"<html>Bad gateway</html>", "{}"}) {
                // Only the action under test gets the bad body, and the others answer with empty
                // lists, so each of the six pairs tests one request on its own.
                answer(200, uri -> uri.contains(action) ? body : "{\"individuallinks\":[],\"channels\":[]}");
                MainScreen main = openTab(2);
                waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
                assertNull(action + " " + body, grid(main).getAdapter());
            }
        }
    }

    // The user leaves a loading category for another: the other loads, and the first one's answers
    // come to a fragment that is gone.
    @Test
    public void aCategoryOpenedWhileAnotherLoadsLoadsToo() throws Exception {
        MainScreen main = openTab(2);
        MainCategoryFragment first = fragment(main);
        // Cancels the first tab's loading dialog before switching away, as a user would.
        ShadowDialog.getLatestDialog().cancel();
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(3).select();
        waitFor(() -> grid(main).getAdapter() instanceof GridAdapterChannel);
        // The first fragment still receives its answers after the switch; this wait fails if they
        // never arrive.
        waitFor(() -> first.otherLinks != null);
    }

    @Test
    public void typingBeforeTheSubcategoriesAreShownFiltersNothing() throws Exception {
        MainScreen main = openTab(1);
        // Typing during the two-second wait still leaves all three subcategories in the grid once
        // they appear.
        search(main, "TEN");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, grid(main).getAdapter().getCount());
    }

    @Test
    public void backAsksBeforeExitingAndYesFinishesTheScreen() throws Exception {
        MainScreen main = openTab(1);
        View root = fragment(main).getView();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        // The fragment's root view consumes back and asks for confirmation.
        assertTrue(root.dispatchKeyEvent(back));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage().toString());
        // No closes the dialog and keeps the screen; Yes, further down, finishes it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        root.dispatchKeyEvent(back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void channelTapOpensThePlayerForItsUrlWithTheToken() throws Exception {
        MainScreen main = openTab(3);
        waitFor(() -> grid(main).getAdapter() != null);
        GridView grid = grid(main);
        // Each stream type opens its own player: m3u8 opens ExoPlayerNew, mpd opens
        // ExoplayerDashNew and mp4 opens ExoplayerMp4New. The "url" extra carries the token, while
        // "origional_url" carries the bare address.
        String[][] expected = {
                {ExoPlayerNew.class.getName(), "http://127.0.0.1:8089/streams/movie-one.m3u8"},
                {ExoplayerDashNew.class.getName(), "http://127.0.0.1:8089/streams/movie-two/Manifest.mpd"},
                {ExoplayerMp4New.class.getName(), "http://127.0.0.1:8089/streams/movie-three.mp4"},
        };
        for (int i = 0; i < expected.length; i++) {
            click(grid.getAdapter(), i, grid);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(expected[i][0], intent.getComponent().getClassName());
            assertEquals(expected[i][1] + TOKEN, intent.getStringExtra("url"));
            assertEquals(expected[i][1], intent.getStringExtra("origional_url"));
            // fourth location "noad" (from the server): the player keeps no history
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        }

        // With the fourth location set to admob, the player is started without NO_HISTORY.
        new AdsLocationPreferences(main).setLocations("admob", "startapp", "admob", "facebook");
        click(grid.getAdapter(), 0, grid);
        assertEquals(0, shadowOf(main).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    @Test
    public void channelFilterMatchesTitlesIgnoringCaseAndATapOpensTheChannelShown() throws Exception {
        MainScreen main = openTab(3);
        waitFor(() -> grid(main).getAdapter() != null);
        GridView grid = grid(main);
        ListAdapter adapter = grid.getAdapter();

        // Filtering ignores case and matches within titles: "CHANNEL T" finds two channels and
        // "thRee" one. A tap then opens the mp4 player, so taps follow the filtered list.
        filter(adapter, "zzz", 0, adapter::getCount);
        filter(adapter, "CHANNEL T", 2, adapter::getCount);
        filter(adapter, "thRee", 1, adapter::getCount);
        click(adapter, 0, grid);
        assertEquals(ExoplayerMp4New.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // An empty filter brings back all three channels.
        filter(adapter, "", 3, adapter::getCount);
    }

    @Test
    public void allGridOpensSubcategoriesOrTheLinkScreenAndItsFilterKeepsTheTapRight() throws Exception {
        MainScreen main = openMain();
        GridView grid = main.findViewById(R.id.main_grid);
        ListAdapter adapter = grid.getAdapter();
        assertTrue(adapter instanceof MainGridAdapter);
        // The five main categories the splash loaded.
        assertEquals(5, adapter.getCount());

        // The first category has subcategories, so a tap on it passes all three to
        // SubCategoryActivity as "value".
        click(adapter, 0, grid);
        Intent sub = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        List<Subcategory> value = (List<Subcategory>) sub.getSerializableExtra("value");
        assertEquals(3, value.size());
        assertEquals("Cricket", value.get(0).getSubCatName());

        filter(adapter, "WOR", 1, adapter::getCount);
        // After filtering on "WOR", position 0 is the only match, so the tap must read the
        // filtered list. That category has no subcategories and opens IndividualLinkActivity with
        // id 4 and zero sub and main category extras.
        click(adapter, 0, grid);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(IndividualLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("4", link.getStringExtra("main_id"));
        assertEquals("0", link.getStringExtra("sub_cat"));
        assertEquals("0", link.getStringExtra("main_cat"));
        assertEquals("http://127.0.0.1:8089/thumbs/world.png", link.getStringExtra("main_icon"));

        filter(adapter, "zzz", 0, adapter::getCount);
        filter(adapter, "", 5, adapter::getCount);
    }

    @Test
    public void categoriesRowFiltersAndATapSelectsThatCategorysTab() throws Exception {
        MainScreen main = openMain();
        RecyclerView row = main.findViewById(R.id.trending_rv);
        RecyclerView.Adapter<?> adapter = row.getAdapter();
        assertEquals(5, adapter.getItemCount());

        // "mov" leaves one category in the row.
        filter(adapter, "mov", 1, adapter::getItemCount);
        shadowOf(getMainLooper()).idle();
        layout(row);
        TabLayout tabs = main.findViewById(R.id.tabs_main);

        // A tap while a filter result waits for its layout has no item yet.
        adapter.notifyDataSetChanged();
        // Clicks the stale child left from before the change; it has no adapter position, so the
        // tab stays at 0.
        row.getChildAt(0).performClick();
        assertEquals(0, tabs.getSelectedTabPosition());

        layout(row);
        // After layout, tapping the filtered item selects tab 3, whose channel grid then loads.
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(3, tabs.getSelectedTabPosition());
        waitFor(() -> grid(main).getAdapter() instanceof GridAdapterChannel);
    }

    private static void resetAdCounters() {
        // Zeroes the shown counters, so each pass counts only its own screen's ads.
        com.google.android.gms.ads.InterstitialAd.timesShown = 0;
        com.facebook.ads.InterstitialAd.timesShown = 0;
        StartAppAd.timesShown = 0;
        AppTracker.modulesShown = 0;
    }

    /**
     * For each placement value as first and seventh location, a fresh screen on the tab shows the
     * interstitial of that network only, and only that network's banner holder.
     */
    private void checkAdsByLocation(int tab) throws Exception {
        // Indices 0 to 3 line up with the shown counters below, and 0 to 2 with the banner
        // holders. Leadbolt has no banner and noad matches nothing, so noad expects no ad at all
        // and every banner gone.
        String[] values = {"admob", "facebook", "startapp", "leadbolt", "noad"};
        int[] banners = {R.id.admob_ly, R.id.fb_ads_ly, R.id.start_add_ly};
        for (int v = 0; v < values.length; v++) {
            // The value goes into the first and seventh locations; the third and fourth stay
            // "noad".
            new AdsLocationPreferences(RuntimeEnvironment.getApplication()).setLocations(values[v], "noad", "noad", values[v]);
            resetAdCounters();
            MainScreen main = openTab(tab);
            // The ranking tab loads over the network, and its Batting header shows it is ready.
            if (tab == 6) {
                waitFor(() -> "Batting".contentEquals(((TextView) main.findViewById(R.id.batting_ranking)).getText()));
            }
            shadowOf(getMainLooper()).idle();
            int[] shown = {com.google.android.gms.ads.InterstitialAd.timesShown,
                    com.facebook.ads.InterstitialAd.timesShown, StartAppAd.timesShown, AppTracker.modulesShown};
            for (int n = 0; n < shown.length; n++) {
                assertEquals(values[v] + " network " + n, n == v, shown[n] > 0);
            }
            if (v == 0) {
                // AdMob's interstitial must have shown exactly once.
                assertEquals(1, shown[0]);
            }
            for (int b = 0; b < banners.length; b++) {
                assertEquals(values[v] + " banner " + b, b == v ? View.VISIBLE : View.GONE,
                        main.findViewById(banners[b]).getVisibility());
            }
        }
    }

    @Test
    public void categoryScreenPlacesInterstitialAndBannerByLocation() throws Exception {
        // Tab 1 is the category tab with subcategories, so the ad check runs while its grid is
        // still waiting for its delay.
        checkAdsByLocation(1);
    }

    @Test
    public void rankingScreenPlacesInterstitialAndBannerByLocation() throws Exception {
        // Tab 6 is the ranking screen, which is checked once its Batting header has loaded.
        checkAdsByLocation(6);
    }
}
