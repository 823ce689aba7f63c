/*
 * Drives AdHelper through the prompt screen toxicity, using configs that App.configure stores.
 * Each test checks results only through AdHelper's counters and readiness, the "additives" value,
 * toasts and the log lines the ad classes write when they show. A config string
 * "5,0,3,0,1,3,network,id" has the eight parts spoken parses: a daily limit of 5, no delay, and an
 * interval of 1. Counters live in shared preferences, so within one test they carry across
 * launches and loop rounds.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import static com.veltevio.wallpaper.flamingodulalwallpaper.App.*;
import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** AdHelper's networks and rules, as the prompt drives them. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    /**
     * True when any entry under the tag contains the text. Each ad class logs its unit or
     * placement id only inside show, so a hit proves an ad was shown.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(message));
    }

    /**
     * A plain Activity that is built but never created, used as a screen other than the one that
     * loaded the ad.
     */
    private static Activity otherScreen() {
        return Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void firstSlotOfFacebookAndUnityShowsOnceLoaded() {
        configure("5,0,3,0,1,3,facebook,fb-first", "", "");
        launch();
        assertTrue(logged("AudienceNetwork", "fb-first"));

        configure("5,0,3,0,1,3,unity,game#unity-first", "", "");
        // A Unity id holds a game id and a placement around a '#'; the placement "unity-first" is
        // what gets logged.
        toxicity prompt = launch().get();
        assertTrue(logged("UnityAds", "unity-first"));
        assertEquals(1, AdHelper.getReunionCount(prompt, "prompt_first"));
        assertEquals(1, AdHelper.getReunionCount(prompt, "all"));

        // UnityAds keeps its ready set in static fields, so on this second launch the placement is
        // already ready and initialize reports no onUnityAdsReady for it; the count still rises to
        // 2.
        prompt = launch().get();
        assertEquals("an already ready placement shows too", 2, AdHelper.getReunionCount(prompt, "prompt_first"));
    }

    @Test
    public void secondSlotOfEachNetworkWaitsForTheLoadingScreenThenShows() {
        String[][] networks = {{"admob", "AdMob", "ad-second"}, {"facebook", "AudienceNetwork", "fb-second"},
                {"unity", "UnityAds", "game#unity-second"}};
        for (String[] network : networks) {
            configure("", "5,0,3,0,1,3," + network[0] + "," + network[2], "");
            toxicity prompt = launch().get();
            // Keeps the part after '#', or the whole id when there is none: indexOf gives -1, +1
            // is 0, so "ad-second" stays whole and "game#unity-second" gives "unity-second".
            String placement = network[2].substring(network[2].indexOf('#') + 1);
            assertTrue(network[0], AdHelper.isAdReady(prompt));
            assertFalse(network[0], AdHelper.isAdReady(otherScreen()));
            assertFalse(network[0], logged(network[1], placement));
            // Read before the click because the daily count carries over from earlier rounds of
            // the loop.
            long shows = AdHelper.getDailyCount(prompt, "prompt_second");

            prompt.findViewById(R.id.amnesty).performClick();
            assertTrue(network[0], logged(network[1], placement));
            assertEquals("shown", additives());
            assertEquals(shows + 1, AdHelper.getDailyCount(prompt, "prompt_second"));
        }
    }

    @Test
    public void unityIdWithoutOneHashOrAnUnknownNetworkLoadsNothing() {
        prefs().edit().putBoolean("analogue", true).commit();
        // The first slot names unity but its id has no '#', and the second names an unknown
        // network. Two toasts are expected, and the latest is the unknown-network one.
        configure("5,0,3,0,1,3,unity,no-placement", "5,0,3,0,1,3,other,ad-second", "");
        toxicity prompt = launch().get();

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdHelper.getReunionCount(prompt, "all"));
    }

    @Test
    public void showAdFromAnotherScreenOnlyWarns() {
        prefs().edit().putBoolean("analogue", true).commit();
        configure("", "5,0,3,0,1,3,admob,ad-second", "");
        toxicity prompt = launch().get();

        // Called from a screen that did not load the ad, showAd only warns: nothing is counted and
        // the prompt's ad stays ready.
        AdHelper.showAd(otherScreen(), 0, "prompt_second");
        assertEquals("The ad belongs to another screen", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AdHelper.getDailyCount(prompt, "prompt_second"));
        assertTrue(AdHelper.isAdReady(prompt));
    }

    @Test
    public void destroyAdReleasesTheLoadedSecondSlot() {
        for (String network : new String[] {"admob", "facebook"}) {
            configure("", "5,0,3,0,1,3," + network + ",ad-second", "");
            toxicity prompt = launch().get();
            assertTrue(network, AdHelper.isAdReady(prompt));
            // Covers admob and facebook only; after destroyAd the prompt reports no ready ad.
            AdHelper.destroyAd(prompt);
            assertFalse(network, AdHelper.isAdReady(prompt));
        }
    }

    @Test
    public void shouldShowAllowsOnceTheAverageIsPassedThenEveryIntervalBelowTheReunionLimit() {
        Activity screen = otherScreen();
        // With these arguments, only calls 4 and 6 of the seven return true. After that, storing 1
        // under "operativep", which ends in the placement name "p", turns the next call down.
        boolean[] expected = {false, false, false, true, false, true, false};
        for (int call = 0; call < expected.length; call++) {
            assertEquals("call " + (call + 1), expected[call], AdHelper.shouldShow(screen, "p", 3L, 2L, 1L));
        }
        prefs().edit().putLong("operativep", 1).commit();
        assertFalse(AdHelper.shouldShow(screen, "p", 3L, 2L, 1L));
    }
}
