/*
 * Follows a first-slot ad with a 1500 ms delay from launch to the lamps screen and back. The
 * prompt starts lamps for a result and sets "additives" to "waiting". Lamps answers after its
 * delay, and feeding that answer back to the prompt decides whether the ad is shown.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import static com.veltevio.wallpaper.flamingodulalwallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The delay screen lamps, opened by a first config with a non-zero mode. */
@RunWith(RobolectricTestRunner.class)
public class DelayTest {

    @Test
    public void delayReturnsOkAfterItsTimeAndThePendingAdIsShown() {
        configure("5,1500,3,0,1,3,admob,ad-first", "", "");
        toxicity prompt = launch().get();
        assertEquals("waiting", additives());
        // Robolectric only records startActivityForResult, so the test builds lamps from the
        // recorded intent and later hands the result back with receiveResult.
        Intent wait = shadowOf(prompt).getNextStartedActivityForResult().intent;
        lamps delay = Robolectric.buildActivity(lamps.class, wait).setup().get();
        // Lamps sets a lone TextView as its content view, so that view is the first child of
        // android.R.id.content.
        assertEquals("Loading ad...",
                ((TextView) ((ViewGroup) delay.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());

        assertFalse(delay.isFinishing());
        // Idling the main looper 1500 ms runs the runnable lamps posted with its "bruno" delay,
        // which sets RESULT_OK and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(delay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(delay).getResultCode());

        shadowOf(prompt).receiveResult(wait, shadowOf(delay).getResultCode(), null);
        assertEquals("shown", additives());
    }

    @Test
    public void leavingTheDelayEarlyShowsNothing() {
        configure("5,1500,3,0,1,3,admob,ad-first", "", "");
        toxicity prompt = launch().get();
        Intent wait = shadowOf(prompt).getNextStartedActivityForResult().intent;
        ActivityController<lamps> controller = Robolectric.buildActivity(lamps.class, wait).setup();

        // Back finishes lamps with the default RESULT_CANCELED. Destroy removes the pending
        // runnable, so idling 2000 ms afterwards cannot turn the result into RESULT_OK.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());

        shadowOf(prompt).receiveResult(wait, Activity.RESULT_CANCELED, null);
        assertEquals("waiting", additives());
    }
}
