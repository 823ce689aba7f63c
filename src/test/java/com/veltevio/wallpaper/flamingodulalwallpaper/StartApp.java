/*
 * Builds the launcher's activity by reflection from the launch intent, runs it to resumed, and
 * prints its tree of visible app views. Each printed line gives a view's class, resource entry
 * name and any text, with children of named views indented below them.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README: does the host's part of starting the app, as Android does from
 * the launcher, and prints what the first screen shows. Not a test; surefire runs it only by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName works because the launch intent names the activity class in full;
        // asSubclass fails at once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).create().start().resume().get();
        System.out.println("Started " + launch.getComponent().flattenToShortString());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // An invisible view hides its whole subtree, since the method returns before recursing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids in the app's own 0x7f resource package are printed, so framework views such as
        // the decor frames are passed over while their children are still visited. For the rate
        // view, a line ends in "shikhar: Rate".
        if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
            System.out.println(indent + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text);
            // The indent grows only below printed views, so unnamed layouts add no level.
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
