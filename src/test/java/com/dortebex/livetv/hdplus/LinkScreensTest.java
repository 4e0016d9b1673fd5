/*
 * Robolectric tests that open the app's category, link, Filmon, player and web screens against the
 * local server at S, and check which screen each tile tap starts and with which extras. Most tests
 * follow one chain. A screen is built from an intent, tap renders a tile through the grid's
 * adapter and clicks it, and the intent it started is passed to start or checked by
 * assertLinkScreen and assertPlayer. linkScreen and filmon block until their screen's network
 * answers have arrived, so no assertion sees a half-loaded grid. answer, inherited from
 * ServerTest, replaces the server's replies for one test.
 */
package com.dortebex.livetv.hdplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.dortebex.livetv.hdplus.Adapters.GridAdapterFilmon;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterIndividual;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterIndividualActivity;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterOtherActivity;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayerIndividual;
import com.dortebex.livetv.hdplus.Adapters.GridAdapterPlayerOther;
import com.dortebex.livetv.hdplus.ChannelData.GridAdapterChannel;
import com.dortebex.livetv.hdplus.ChildCategoryData.ChildCategoryActivity;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerDashNew;
import com.dortebex.livetv.hdplus.ExoPlayerData.ExoplayerMp4New;
import com.dortebex.livetv.hdplus.FilmonChannelData.FilmonChannelActivity;
import com.dortebex.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.dortebex.livetv.hdplus.IndividualLinkData.Individuallink;
import com.dortebex.livetv.hdplus.MainFootBall.AdvancedWebview;
import com.dortebex.livetv.hdplus.MainFootBall.MainScreen;
import com.dortebex.livetv.hdplus.SubCategoryData.SubCategoryActivity;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.dortebex.livetv.hdplus.Utility.Constant;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;

/** Subcategory and child grids, the link screen, link routing, Filmon channels, players and web views. */
public class LinkScreensTest extends ServerTest {
    /**
     * Base address that every expected url is built from; the tiles and links in the served data
     * point back at it.
     */
    private static final String S = "http://127.0.0.1:8089/";
    private static final String STREAMS = S + "streams/";
    /**
     * Players receive their stream url with this suffix in "url" and without it in
     * "origional_url". For example, news-clip.mp4 is passed as S + "streams/news-clip.mp4" +
     * TOKEN. The Filmon m3u8 stream, checked below, is the exception.
     */
    private static final String TOKEN = "?token=" + Constant.Token;

    // Sports (from the All grid) -> subcategories -> child categories -> link screen ids.
    @Test
    public void subAndChildCategoryTapsOpenTheLinkScreenWithTheNodeIds() throws Exception {
        MainScreen main = mainScreen();
        // Tile 0 of the All grid is Sports. Robolectric only records a started intent and does not
        // launch it, so start builds the next screen by hand.
        Intent sports = tap(main, main.findViewById(R.id.main_grid), 0);
        SubCategoryActivity subs = start(sports);

        // Subcategory 1 has no children, so its tap goes straight to the link screen, with the
        // node's own id as both main_id and sub_cat.
        Intent football = tap(subs, grid(subs), 1);
        assertLinkScreen(football, "12", "12", "1", S + "thumbs/football.png");

        // Subcategory 0 has children, so it opens the child screen instead and carries its two
        // children in "child_category".
        Intent cricket = tap(subs, grid(subs), 0);
        assertEquals(ChildCategoryActivity.class.getName(), cricket.getComponent().getClassName());
        assertEquals(2, ((List<?>) cricket.getSerializableExtra("child_category")).size());
        ChildCategoryActivity children = start(cricket);
        // The child's link-screen intent keeps the parent subcategory id 11 in sub_cat, while
        // main_id becomes the child's own 112.
        assertLinkScreen(tap(children, grid(children), 1), "112", "11", "1", S + "thumbs/t20-cricket.png");
    }

    // The three chained requests for a node with individual links only -> numbered rows.
    @Test
    public void linkScreenShowsTheNodesIndividualLinksNumbered() throws Exception {
        // Node 12 is served with individual links only. The individual adapter is chosen, and each
        // tile name is prefixed with its 1-based position.
        GridView grid = grid(linkScreen("12", "12", "1"));
        assertTrue(grid.getAdapter() instanceof GridAdapterIndividualActivity);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("1. Football Live", tileText(grid, 0));
        assertEquals("2. Football Goals", tileText(grid, 1));
    }

    @Test
    public void linkScreenPicksTheGridByWhichListsCameBack() throws Exception {
        // Node 3 answers with channels only and node 4 with other links only. Each gets its own
        // adapter, with 3 and 6 tiles.
        Adapter channels = grid(linkScreen("3", "0", "0")).getAdapter();
        assertTrue(channels instanceof GridAdapterChannel);
        assertEquals(3, channels.getCount());
        Adapter others = grid(linkScreen("4", "0", "0")).getAdapter();
        assertTrue(others instanceof GridAdapterOtherActivity);
        assertEquals(6, others.getCount());
        // Individual links and channels both present: all three answers came, yet no grid.
        IndividualLinkActivity both = linkScreen("5", "0", "0");
        // otherLinks is read straight from the activity to show that the third answer arrived,
        // even though the grid stays without an adapter.
        assertNotNull(both.otherLinks);
        assertNull(grid(both).getAdapter());
    }

    // The menu; the web fallback is reached when no app takes market:// (checkActivities).
    @Test
    public void linkScreenMenuOpensDeveloperPageRatingAndMail() throws Exception {
        // The options menu is driven through the shadow's clickMenuItem, so no toolbar has to be
        // rendered.
        IndividualLinkActivity screen = linkScreen("12", "12", "1");
        shadowOf(screen).clickMenuItem(R.id.channel_id);
        Intent developer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=", developer.getDataString());

        shadowOf(screen).clickMenuItem(R.id.conatc_id);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(screen.getString(R.string.to_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        String details = "details?id=" + screen.getPackageName();
        shadowOf(screen).clickMenuItem(R.id.rate_id);
        assertEquals("market://" + details, shadowOf(screen).getNextStartedActivity().getDataString());

        // No store app on the device, only a browser: the rating falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // A made-up browser activity with a VIEW filter for http makes the fallback intent
        // resolvable; without it the fallback would throw as well.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(screen).clickMenuItem(R.id.rate_id);
        assertEquals("http://play.google.com/store/apps/" + details,
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    // Every routing branch of the link screen's grid (GridAdapterIndividualActivity).
    @Test
    public void individualLinkTapsOpenThePlayerForTheUrl() throws Exception {
        // Node 2 (News) serves six individual links. Tiles 0, 1, 3, 4 and 5 cover the YouTube,
        // m3u8, DASH, MP4 and plain-stream branches, and each player is handed the whole list of
        // 6.
        IndividualLinkActivity news = linkScreen("2", "0", "0");
        GridView grid = grid(news);

        Intent youtube = tap(news, grid, 0);
        assertEquals(YouTubePlayer.class.getName(), youtube.getComponent().getClassName());
        // Only the video id cut from the link is passed, not the full url.
        assertEquals("abc123", youtube.getStringExtra("youtube_video_id"));
        // A "Youtube" source with an m3u8 stream is played like any other stream.
        assertPlayer(tap(news, grid, 1), ExoPlayerNew.class, STREAMS + "news-live.m3u8", "individual_list_origional", 6);
        assertPlayer(tap(news, grid, 3), ExoplayerDashNew.class, STREAMS + "news-dash/Manifest.mpd", "individual_list_origional", 6);
        Intent mp4 = tap(news, grid, 4);
        assertPlayer(mp4, ExoplayerMp4New.class, STREAMS + "news-clip.mp4", "individual_list_origional", 6);
        // Before any ad location is set in this test, the MP4 intent carries
        // FLAG_ACTIVITY_NO_HISTORY.
        assertTrue((mp4.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

        // With admob in the third location, the stream intent from the next tap starts without
        // FLAG_ACTIVITY_NO_HISTORY.
        new AdsLocationPreferences(news).setLocations("noad", "noad", "admob", "noad");
        Intent withAd = tap(news, grid, 5);
        assertPlayer(withAd, ExoPlayerNew.class, STREAMS + "news-radio", "individual_list_origional", 6);
        assertEquals(0, withAd.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    // GridAdapterIndividual and GridAdapterOther: after the search narrows a category grid, the
    // shown tile opens its own link, not the one at that place in the whole list.
    @Test
    public void filteredCategoryGridsOpenTheTileShown() throws Exception {
        // In tab 2 the query "clip" keeps only the MP4 link, which sat at position 4 of the whole
        // list. Tile 0 must therefore open news-clip.mp4, not the whole list's first link.
        MainScreen main = mainScreen();
        GridView news = categoryGrid(main, 2);
        search(main, "clip");
        // Filtering runs asynchronously, so the count is polled rather than read at once.
        waitFor(() -> news.getAdapter().getCount() == 1);
        assertPlayer(tap(main, news, 0), ExoplayerMp4New.class, STREAMS + "news-clip.mp4", "individual_list_origional", 6);

        // In tab 4 the query "web" keeps only the web-page link, which sat at position 5; its page
        // url also ends in TOKEN.
        GridView world = categoryGrid(main, 4);
        search(main, "web");
        waitFor(() -> world.getAdapter().getCount() == 1);
        Intent page = tap(main, world, 0);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(S + "pages/world" + TOKEN, page.getStringExtra("url"));

        // On the link screen, the adapter's Filter is called directly with the same query.
        IndividualLinkActivity links = linkScreen("2", "0", "0");
        Filterable adapter = (Filterable) grid(links).getAdapter();
        adapter.getFilter().filter("clip");
        waitFor(() -> grid(links).getAdapter().getCount() == 1);
        assertPlayer(tap(links, grid(links), 0), ExoplayerMp4New.class, STREAMS + "news-clip.mp4", "individual_list_origional", 6);
    }

    // A short YouTube link has no "=": the id is the last part of its path.
    @Test
    public void aShortYouTubeLinkOpensThePlayerWithItsId() throws Exception {
        IndividualLinkActivity screen = linkScreen("2", "0", "0");
        List<Individuallink> links = new ArrayList<>(List.of(new Individuallink("Short", "https://youtu.be/short1",
                S + "thumbs/short.png", "Youtube", "0", "299", null)));
        // Each of the three adapters gets the same one-item list for both list arguments and is
        // set on the link screen's grid in turn, so the tap exercises that adapter's own routing.
        for (ArrayAdapter<Individuallink> adapter : List.of(new GridAdapterIndividual(screen, R.layout.grid_child, links, links),
                new GridAdapterIndividualActivity(screen, R.layout.child_list, links, links),
                new GridAdapterPlayerIndividual(screen, R.layout.child_list, links, links))) {
            grid(screen).setAdapter(adapter);
            Intent youtube = tap(screen, grid(screen), 0);
            assertEquals(YouTubePlayer.class.getName(), youtube.getComponent().getClassName());
            assertEquals("short1", youtube.getStringExtra("youtube_video_id"));
        }
    }

    // An answer that is not the list asked for closes the dialog and shows no grid.
    @Test
    public void aMalformedChannelOrOtherLinkAnswerClosesTheLoadingDialog() throws Exception {
        // Each pass breaks one of the three answers. The request whose uri names the action gets
        // an HTML body, and every other request gets valid empty lists.
        for (String action : new String[]{"channels", "otherlinks"}) {
            answer(200, uri -> uri.contains(action) ? "<html>Bad gateway</html>" : "{\"individuallinks\":[],\"channels\":[]}");
            // linkScreen only returns once the loading dialog has closed despite the bad body. The
            // action name is the assertion message, so a failure says which broken answer left a
            // grid behind.
            assertNull(action, grid(linkScreen("2", "0", "0")).getAdapter());
        }
    }

    // GridAdapterOtherActivity by source: filmon, dailymotion (three players), web page.
    @Test
    public void otherLinkTapsRouteBySource() throws Exception {
        // Node 4 serves six other links: 0 is Filmon, 2 to 4 are Dailymotion in DASH, MP4 and
        // m3u8, and 5 is a web page.
        IndividualLinkActivity world = linkScreen("4", "0", "0");
        GridView grid = grid(world);

        Intent filmon = tap(world, grid, 0);
        assertEquals(FilmonChannelActivity.class.getName(), filmon.getComponent().getClassName());
        // The Filmon screen gets the link url unchanged, with no token, plus the whole other list
        // under filmon_list_origional.
        assertEquals(S + "filmon?channel=101", filmon.getStringExtra("url"));
        assertEquals(6, ((List<?>) filmon.getSerializableExtra("filmon_list_origional")).size());

        // Dailymotion links pick their player by stream type and pass the other list under
        // other_list_origional.
        assertPlayer(tap(world, grid, 2), ExoplayerDashNew.class, STREAMS + "dm-dash/Manifest.mpd", "other_list_origional", 6);
        assertPlayer(tap(world, grid, 3), ExoplayerMp4New.class, STREAMS + "dm-clip.mp4", "other_list_origional", 6);
        assertPlayer(tap(world, grid, 4), ExoPlayerNew.class, STREAMS + "dm-live.m3u8", "other_list_origional", 6);

        Intent page = tap(world, grid, 5);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Web-page links do get TOKEN, unlike the Filmon link above.
        assertEquals(S + "pages/world" + TOKEN, page.getStringExtra("url"));
    }

    // The Filmon screen lists the channel's streams; the token goes only on DASH and MP4.
    @Test
    public void filmonChannelShowsItsStreamsAndTokensOnlyDashAndMp4() throws Exception {
        // Channel 101 is served with three streams: tile 0 is the low m3u8, tile 1 the high DASH,
        // tile 2 the MP4 clip. Tiles are named by quality.
        FilmonChannelActivity channel = filmon("101");
        GridView grid = grid(channel);
        assertTrue(grid.getAdapter() instanceof GridAdapterFilmon);
        assertEquals("high", tileText(grid, 1));

        Intent low = tap(channel, grid, 0);
        assertEquals(ExoPlayerNew.class.getName(), low.getComponent().getClassName());
        // The m3u8 url is passed unchanged, while the DASH and MP4 urls below end in TOKEN. Each
        // player also gets the channel's full list of 3.
        assertEquals(STREAMS + "filmon-101-low.m3u8", low.getStringExtra("url"));
        assertEquals(3, ((List<?>) low.getSerializableExtra("filmon_list_origional")).size());
        Intent high = tap(channel, grid, 1);
        assertEquals(ExoplayerDashNew.class.getName(), high.getComponent().getClassName());
        assertEquals(STREAMS + "filmon-101-high/Manifest.mpd" + TOKEN, high.getStringExtra("url"));
        Intent clip = tap(channel, grid, 2);
        assertEquals(ExoplayerMp4New.class.getName(), clip.getComponent().getClassName());
        assertEquals(STREAMS + "filmon-101-clip.mp4" + TOKEN, clip.getStringExtra("url"));
    }

    /**
     * Channel 999 is not served, so the screen reports it in a toast and leaves its grid without
     * an adapter. The activity is built directly because filmon would wait for an adapter that
     * never comes.
     */
    @Test
    public void filmonChannelThatDoesNotExistSaysSo() throws Exception {
        FilmonChannelActivity channel = Robolectric.buildActivity(FilmonChannelActivity.class,
                new Intent().putExtra("url", S + "filmon?channel=999")).setup().get();
        // The toast only appears after the failed request returns, so it is polled.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load the channel", ShadowToast.getTextOfLatestToast());
        assertNull(grid(channel).getAdapter());
    }

    // Each player plays its url and shows the list it came with; taps in its grid route on
    // (GridAdapterPlayerIndividual, GridAdapterPlayerOther).
    @Test
    public void playersPlayTheUrlAndShowTheListTheyCameWith() throws Exception {
        // Each player is started from a real tap so that it gets exactly the extras a user's tap
        // would give it.
        IndividualLinkActivity news = linkScreen("2", "0", "0");
        ExoPlayerNew player = start(tap(news, grid(news), 3));
        // The VideoView gets the "url" extra with the token included, and start() has been called
        // on it.
        assertPlaying(player, STREAMS + "news-dash/Manifest.mpd" + TOKEN);
        assertTrue(grid(player).getAdapter() instanceof GridAdapterPlayerIndividual);
        // Tile 4 in the player's own grid routes as it does on the link screen and still passes
        // the original list of 6.
        assertPlayer(tap(player, grid(player), 4), ExoplayerMp4New.class, STREAMS + "news-clip.mp4", "individual_list_origional", 6);

        IndividualLinkActivity world = linkScreen("4", "0", "0");
        player = start(tap(world, grid(world), 4));
        assertPlaying(player, STREAMS + "dm-live.m3u8" + TOKEN);
        assertTrue(grid(player).getAdapter() instanceof GridAdapterPlayerOther);
        // Tile 1 of the other list is a second Filmon channel, 102.
        Intent filmon = tap(player, grid(player), 1);
        assertEquals(FilmonChannelActivity.class.getName(), filmon.getComponent().getClassName());
        assertEquals(S + "filmon?channel=102", filmon.getStringExtra("url"));

        FilmonChannelActivity channel = filmon("102");
        player = start(tap(channel, grid(channel), 0));
        // Filmon's low m3u8 stream plays without TOKEN, and the player lists channel 102's two
        // streams with the Filmon adapter.
        assertPlaying(player, STREAMS + "filmon-102-low.m3u8");
        assertTrue(grid(player).getAdapter() instanceof GridAdapterFilmon);
        assertEquals(2, grid(player).getAdapter().getCount());
    }

    @Test
    public void webViewsLoadTheirUrl() {
        // Both web screens take the page from the "url" extra; the WebView shadow records the last
        // url loaded.
        for (Class<? extends Activity> screen : List.of(WebViewActivity.class, AdvancedWebview.class)) {
            Activity page = Robolectric.buildActivity(screen,
                    new Intent().putExtra("url", S + "match/1")).setup().get();
            WebView web = page.findViewById(R.id.web_view);
            assertEquals(S + "match/1", shadowOf(web).getLastLoadedUrl());
        }
    }

    /**
     * The splash screen starts MainScreen asynchronously, so the test waits for that intent and
     * builds MainScreen from it with the same extras. peek is used in the wait because
     * getNextStartedActivity would remove the intent before it is read.
     */
    private static MainScreen mainScreen() throws Exception {
        SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainScreen.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Selects a category tab and waits for its fragment's grid to get its adapter. */
    private static GridView categoryGrid(MainScreen main, int tab) throws Exception {
        ((TabLayout) main.findViewById(R.id.tabs_main)).getTabAt(tab).select();
        // Running the main looper lets the fragment transaction from the tab selection commit, so
        // the fragment's view exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .requireView().findViewById(R.id.grid_view);
        // The adapter is only set once the category data has come back from the server.
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    private static void search(MainScreen main, String text) throws Exception {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // The search item is added to the toolbar after setup, so it is waited for. The grids are
        // expected to filter on the text change alone, without a submit.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(text, false);
    }

    /**
     * The id, subcat and maincat triple selects which node's links the server returns; for
     * example, "2", "0", "0" is News.
     */
    private static IndividualLinkActivity linkScreen(String id, String subcat, String maincat) throws Exception {
        Intent intent = new Intent().putExtra("main_id", id).putExtra("sub_cat", subcat)
                .putExtra("main_cat", maincat).putExtra("main_icon", S + "thumbs/sports.png");
        IndividualLinkActivity screen = Robolectric.buildActivity(IndividualLinkActivity.class, intent).setup().get();
        // The progress dialog closes when the last of the three answers has arrived.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static FilmonChannelActivity filmon(String channel) throws Exception {
        FilmonChannelActivity screen = Robolectric.buildActivity(FilmonChannelActivity.class,
                new Intent().putExtra("url", S + "filmon?channel=" + channel)).setup().get();
        // The grid's adapter is only set once the channel's streams have arrived, so waiting for
        // it also waits for the request.
        waitFor(() -> grid(screen).getAdapter() != null);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        // The activity class named by the intent's component is loaded reflectively and built with
        // that same intent, so the new screen sees the tap's extras. The cast is unchecked, and
        // the caller's variable type fixes T.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static GridView grid(Activity screen) {
        // Every screen here uses the same id for its main grid, so one lookup serves the category,
        // link, Filmon and player screens.
        return screen.findViewById(R.id.grid_view);
    }

    private static String tileText(GridView grid, int position) {
        // A fresh tile view, with no convertView, is built for the position, so reading it needs
        // no layout pass.
        TextView name = grid.getAdapter().getView(position, null, grid).findViewById(R.id.channel_name);
        return name.getText().toString();
    }

    /** Taps a tile the way the user does and returns the intent it started. */
    private static Intent tap(Activity screen, GridView grid, int position) {
        // The click on main_ly runs the adapter's tap handling. getNextStartedActivity removes the
        // intent it returns, so each tap reads only the intent its own click started, and gets
        // null if the click started none.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.main_ly).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertLinkScreen(Intent intent, String id, String subcat, String maincat, String icon) {
        assertEquals(IndividualLinkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("main_id"));
        assertEquals(subcat, intent.getStringExtra("sub_cat"));
        assertEquals(maincat, intent.getStringExtra("main_cat"));
        assertEquals(icon, intent.getStringExtra("main_icon"));
    }

    private static void assertPlayer(Intent intent, Class<?> player, String url, String listKey, int listSize) {
        assertEquals(player.getName(), intent.getComponent().getClassName());
        // "url" must be url + TOKEN and "origional_url" the bare url, and the list under listKey
        // must hold all listSize links of the screen the tap came from.
        assertEquals(url + TOKEN, intent.getStringExtra("url"));
        assertEquals(url, intent.getStringExtra("origional_url"));
        assertEquals(listSize, ((List<?>) intent.getSerializableExtra(listKey)).size());
    }

    private static void assertPlaying(Activity player, String url) {
        // ShadowVideoView records the uri set on the view and the last playback call; START means
        // start() was called.
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.video_view));
        assertEquals(url, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
