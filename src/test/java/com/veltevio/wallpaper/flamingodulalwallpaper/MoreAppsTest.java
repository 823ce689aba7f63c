/*
 * Checks the more-apps screen stills: its texts and background, the store links behind its tiles,
 * the two views that close it, the share menu and its own ad slot. Each test goes through open,
 * which stores only the third config, starts the prompt from the launcher and then sets up a new
 * stills.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import static com.veltevio.wallpaper.flamingodulalwallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The more-apps screen stills, opened after the app has started. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * A fresh stills is set up on each call, which matters for tests that finish one screen and
     * then open another.
     */
    private static stills open(String more) {
        configure("", "", more);
        launch();
        return Robolectric.buildActivity(stills.class).setup().get();
    }

    @Test
    public void opensWithItsTilesLabelsAndCaptions() {
        stills more = open("");

        assertEquals("More wallpapers", text(more, R.id.begun));
        assertEquals("Free", text(more, R.id.frankfurt));
        assertEquals("Free", text(more, R.id.expedited));
        assertEquals("Wallpaper 1", text(more, R.id.construed));
        assertEquals("Wallpaper 7", text(more, R.id.sticking));
        assertEquals(Color.BLACK, ((ColorDrawable) more.findViewById(R.id.mainLL).getBackground()).getColor());
        assertEquals("more", additives());
    }

    @Test
    public void tileTapOpensItsPackageInTheStoreAppElseTheFallback() {
        stills more = open("");
        // With no app answering market links, the tile opens the web page and the intent names no
        // component, leaving the choice of app to the system.
        more.findViewById(R.id.submitting).performClick();
        Intent web = shadowOf(more).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.wallpaper.one", web.getDataString());
        assertNull(web.getComponent());

        // Once a store app answers market links for this package, the tile opens the market link
        // aimed at that store's package.
        installStore("com.example.wallpaper.eight");
        more.findViewById(R.id.praised).performClick();
        Intent store = shadowOf(more).getNextStartedActivity();
        assertEquals("market://details?id=com.example.wallpaper.eight", store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
    }

    @Test
    public void porcelainAndTheTitleClose() {
        stills more = open("");
        more.findViewById(R.id.porcelain).performClick();
        assertTrue(more.isFinishing());

        // Opened anew because the first screen is already finishing.
        more = open("");
        more.findViewById(R.id.begun).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void shareSendsTheAppLink() {
        stills more = open("");
        assertNotNull(shadowOf(more).getOptionsMenu().findItem(R.id.action_share));

        // The shared link points at the app's own package on the web store page, sent as plain
        // text.
        shadowOf(more).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + OWN_PACKAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void ownAdConfigShowsItsAdAfterTheDelay() {
        // The config "5,1,3,0,1,3" gives a 1 ms delay. Stills counts the show for "more_apps" as
        // soon as it opens, then sets "additives" to "waiting" until the delay screen answers.
        stills more = open("5,1,3,0,1,3,admob,ad-more");
        assertEquals(1, AdHelper.getDailyCount(more, "more_apps"));
        assertEquals("waiting", additives());

        // A RESULT_OK for the recorded delay intent is what turns "waiting" into "shown".
        ShadowActivity.IntentForResult delay = shadowOf(more).getNextStartedActivityForResult();
        shadowOf(more).receiveResult(delay.intent, Activity.RESULT_OK, null);
        assertEquals("shown", additives());
    }
}
