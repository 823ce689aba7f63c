package com.veltevio.wallpaper.flamingodulalwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the tests share: the app's settings, its start from the launcher and a store app. */
final class App {

    static final String OWN_PACKAGE = "com.veltevio.wallpaper.flamingodulalwallpaper";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("screaming", 0);
    }

    static String additives() {
        return prefs().getString("additives", null);
    }

    /** Stores the three ad configs beside the shipped ethics, farther and repair; "" turns one off. */
    static void configure(String first, String second, String more) {
        prefs().edit().putString("conforming", "{\"constitute31\":\"" + first + "\",\"constitute32\":\"" + second
                + "\",\"constitute41\":\"" + more + "\",\"ethics\":2,\"farther\":\"on\",\"repair\":\"link\"}").commit();
    }

    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the app as the launcher does. */
    static ActivityController<toxicity> launch() {
        return Robolectric.buildActivity(toxicity.class, launcherIntent()).setup();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Makes the store app (the "exam" package) answer market links to the given package. */
    static void installStore(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "com.android.vending.Store";
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)), info);
    }

    private App() {
    }
}
