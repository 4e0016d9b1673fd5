/*
 * Checks the launch path against the replacement server: the splash activity loads categories and
 * ad locations, then starts the main screen, whose tabs are counted. A second test stops the
 * server first so the load fails. Each test drives the main looper through waitFor until the
 * splash either starts an activity or shows a toast.
 */
package com.dortebex.livetv.hdplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dortebex.livetv.hdplus.MainFootBall.MainScreen;
import com.dortebex.livetv.hdplus.Utility.AdsLocationPreferences;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends ServerTest {

    @Test
    public void launcherLoadsCategoriesAndOpensMainScreenWithATabPerCategory() throws Exception {
        SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();
        // Peeking leaves the started intent queued, so getNextStartedActivity below still returns
        // it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(5, SplashAddActivty.MainCatList.size());
        assertEquals("admob", new AdsLocationPreferences(splash).getFirstLocation());
        assertEquals("facebook", new AdsLocationPreferences(splash).getSevenLocation());

        MainScreen main = Robolectric.buildActivity(MainScreen.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs_main);
        // The 5 matches the category count asserted above; index 1 holds the first name, Sports.
        assertEquals(1 + 5 + 5, tabs.getTabCount());
        assertEquals("Sports", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void aFailedLoadSaysSoAndOpensNothing() throws Exception {
        // With nothing listening on port 8089, the category request fails.
        stopServer();
        SplashAddActivty splash = Robolectric.buildActivity(SplashAddActivty.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Categories could not load", ShadowToast.getTextOfLatestToast());
        // No intent queued after the toast means the splash started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
