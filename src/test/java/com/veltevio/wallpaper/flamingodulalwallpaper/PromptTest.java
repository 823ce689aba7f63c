/*
 * Checks the prompt screen toxicity as the launcher starts it. It covers the shipped texts and
 * their stored copies, and the first and second ad slots. It also covers the rating bar and
 * layout, which change with the "installing" and "stray" counters, and what shikhar, amnesty and
 * barbara do depending on "tarot" and on whether a store app is installed. Results are read
 * through views, started intents and the preferences App.prefs opens.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import static com.veltevio.wallpaper.flamingodulalwallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The prompt screen toxicity, started from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class PromptTest {

    @Test
    public void launcherStartsThePromptWithTheShippedTexts() {
        // The launcher intent must resolve to toxicity, or launch would not open the screen under
        // test.
        assertEquals(toxicity.class.getName(), launcherIntent().getComponent().getClassName());
        toxicity prompt = launch().get();

        assertEquals("Rate", text(prompt, R.id.shikhar));
        assertEquals("Later", text(prompt, R.id.amnesty));
        assertEquals("Your rating helps us.", text(prompt, R.id.spherical));
        assertEquals("It takes a few seconds.", text(prompt, R.id.paige));
        assertEquals("saved", additives());
    }

    @Test
    public void aValueStoredBeforeStartIsKept() {
        // A value stored under "prize" before the first start wins over the shipped "Rate". An
        // unset key such as "whom" is filled with the shipped "Later".
        prefs().edit().putString("prize", "Rate now").commit();

        assertEquals("Rate now", text(launch().get(), R.id.shikhar));
        assertEquals("Later", prefs().getString("whom", null));
    }

    @Test
    public void firstConfigShowsItsAdAndCountsTodaysShow() {
        // A 0 in the second part means no delay, so the first slot shows during launch. It is
        // counted for today under both "prompt_first" and "all".
        configure("5,0,3,0,1,3,admob,ad-first", "", "");
        toxicity prompt = launch().get();

        assertEquals(1, AdHelper.getDailyCount(prompt, "prompt_first"));
        assertEquals(1, AdHelper.getDailyCount(prompt, "all"));
        assertEquals("shown", additives());
        assertEquals("Thanks for using the wallpaper.", text(prompt, R.id.dyumani));
    }

    @Test
    public void secondConfigPreloadsWithoutShowing() {
        // The second slot only loads at launch: the ad is ready, nothing is counted, and
        // "additives" stays "saved".
        configure("", "5,0,3,0,1,3,admob,ad-second", "");
        toxicity prompt = launch().get();

        assertTrue(AdHelper.isAdReady(prompt));
        assertEquals("saved", additives());
        assertEquals(0, AdHelper.getDailyCount(prompt, "prompt_second"));
    }

    @Test
    public void ratingPathShowsTheBarAndCollapsesPastTheThresholds() {
        configure("", "", "");
        toxicity prompt = launch().get();
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.globes).getVisibility());
        assertEquals("Enjoying the wallpaper? Please rate it.", text(prompt, R.id.dyumani));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.amnesty).getVisibility());

        // With "installing" at 3, amnesty is hidden and shikhar moves from the right edge to the
        // center. This launch also leaves "stray" at 1.
        prefs().edit().putLong("installing", 3).commit();
        prompt = launch().get();
        assertEquals(View.GONE, prompt.findViewById(R.id.amnesty).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) prompt.findViewById(R.id.shikhar).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("stray", 0));

        // With "stray" at 5, the rating bar globes is hidden and dyumani switches to the thanks
        // text.
        prefs().edit().putLong("stray", 5).commit();
        prompt = launch().get();
        assertEquals(View.GONE, prompt.findViewById(R.id.globes).getVisibility());
        assertEquals("Thanks for using the wallpaper.", text(prompt, R.id.dyumani));
    }

    @Test
    public void shikharRatesInTheStoreAppElseOnTheWebPage() {
        configure("", "", "");
        toxicity prompt = launch().get();
        // With no store app, the tap opens the web page with no component and records the rating
        // by setting "tarot" to 1.
        prompt.findViewById(R.id.shikhar).performClick();
        Intent web = shadowOf(prompt).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + OWN_PACKAGE, web.getDataString());
        assertNull(web.getComponent());
        assertEquals(1, prefs().getLong("tarot", 0));

        // "tarot" is reset so the next tap takes the rating path again, now with a store app
        // installed. The market intent is then aimed at the store package and carries
        // FLAG_ACTIVITY_NEW_TASK.
        prefs().edit().putLong("tarot", 0).commit();
        installStore(OWN_PACKAGE);
        prompt = launch().get();
        prompt.findViewById(R.id.shikhar).performClick();
        Intent store = shadowOf(prompt).getNextStartedActivity();
        assertEquals("market://details?id=" + OWN_PACKAGE, store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shikharOnceRatedOpensTheLinkOnEvenSessionsElseMoreApps() {
        // With "tarot" at 1 and "installing" unset, shikhar opens the wallpaper search link in a
        // new task and sets "additives" to "linked".
        prefs().edit().putLong("tarot", 1).commit();
        ActivityController<toxicity> controller = launch();
        toxicity prompt = controller.get();
        prompt.findViewById(R.id.shikhar).performClick();
        Intent link = shadowOf(prompt).getNextStartedActivity();
        assertEquals("https://play.google.com/store/search?q=wallpaper", link.getDataString());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("linked", additives());
        // Coming back from the link closes the prompt, and closing restores the saved state.
        controller.pause().resume();
        assertTrue(prompt.isFinishing());
        controller.stop().destroy();
        assertEquals("saved", additives());

        // With "installing" at 1, the same tap starts stills instead.
        prefs().edit().putLong("installing", 1).commit();
        prompt = launch().get();
        prompt.findViewById(R.id.shikhar).performClick();
        assertEquals(stills.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void amnestyShowsTheReadySecondSlotAfterTheDelayElseCloses() {
        // With no configs and "tarot" unset, amnesty starts lamps for a result with a 2000 ms
        // "bruno" delay and the "Loading ad..." text, and the prompt stays open.
        toxicity prompt = launch().get();
        prompt.findViewById(R.id.amnesty).performClick();
        Intent delay = shadowOf(prompt).getNextStartedActivityForResult().intent;
        assertEquals(lamps.class.getName(), delay.getComponent().getClassName());
        assertEquals(2000L, delay.getLongExtra("bruno", 0));
        assertEquals("Loading ad...", delay.getStringExtra("idea"));
        assertFalse(prompt.isFinishing());

        // With "tarot" at 1, amnesty closes the prompt at once.
        prefs().edit().putLong("tarot", 1).commit();
        prompt = launch().get();
        prompt.findViewById(R.id.amnesty).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void barbaraCloses() {
        toxicity prompt = launch().get();
        prompt.findViewById(R.id.barbara).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void returningAfterTheFirstSlotKeepsThePromptAndAfterTheSecondClosesIt() {
        configure("5,0,3,0,1,3,admob,ad-first", "5,0,3,0,1,3,admob,ad-second", "");
        ActivityController<toxicity> controller = launch();
        toxicity prompt = controller.get();
        assertEquals("shown", additives());

        // Returning from the first slot's ad keeps the prompt, leaves the second slot ready and
        // puts "additives" back to "saved".
        controller.pause().resume();
        assertFalse(prompt.isFinishing());
        assertTrue(AdHelper.isAdReady(prompt));
        assertEquals("saved", additives());

        prompt.findViewById(R.id.amnesty).performClick();
        assertEquals("shown", additives());
        // Once the second slot has shown, the same return finishes the prompt.
        controller.pause().resume();
        assertTrue(prompt.isFinishing());
    }
}
