/*
 * Shows a screen of eight tiles whose labels, captions and target package names all come from the
 * "screaming" preferences, and opens the chosen package through openApp. On creation it writes its
 * own saved value into the shared "additives" entry, which toxicity.onResume compares when the
 * user returns. It also reads the constitute41 config from the JSON under "conforming" through
 * spoken and calls AdHelper.setNetwork and AdHelper.loadAd when every limit check passes. The share
 * menu item and activity results go through the same preference strings and AdHelper.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class stills extends Activity {

	/**
	 * Takes a View argument, which is the signature Android requires for an android:onClick
	 * handler declared in layout XML.
	 */
	public void exits(View view) {
		finish();

	}

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String trackingId, marketPrefix, fallbackPrefix, webPrefix, ownPackage;
	String emptyString, shareType, savedState, unusedKey, isisValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.epoch);

		((Button) findViewById(R.id.porcelain))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();

					}
				});

		// Every string comes from the "screaming" preferences written elsewhere. A missing key
		// yields emptyString, so an unset prefix makes openApp build its URIs from the package
		// name alone.
		prefs = getSharedPreferences("screaming", 0);
		emptyString = "";
		savedState = prefs.getString("randy", emptyString);
		trackingId = prefs.getString("seal", emptyString);
		marketPrefix = prefs.getString("spill", emptyString);
		fallbackPrefix = prefs.getString("pratt", emptyString);
		webPrefix = prefs.getString("characters", emptyString);
		isisValue = prefs.getString("isis", emptyString);
		ownPackage = prefs.getString("exam", emptyString);
		shareType = prefs.getString("zoophilia", emptyString);
		unusedKey = prefs.getString("phosphorus", emptyString);

		// Overwrites the shared "additives" entry with this screen's "randy" value. That is the
		// value toxicity.onResume finds if the user comes back from here.
		getSharedPreferences("screaming", 0).edit()
				.putString("additives", savedState).apply();

		((TextView) findViewById(R.id.begun)).setText(prefs.getString(
				"pavement", ""));
		((TextView) findViewById(R.id.yogit)).setText(prefs.getString("udyam",
				emptyString));

		// All eight tiles follow one pattern: a label from its own key, a caption from the shared
		// "svenska" key, and a click that passes the package name stored under a per-tile key to
		// openApp.
		ImageView imageView = (ImageView) findViewById(R.id.submitting);
		((TextView) findViewById(R.id.frankfurt)).setText(prefs.getString(
				"svenska", emptyString));
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("easy", emptyString));
			}
		});

		((TextView) findViewById(R.id.construed)).setText(prefs.getString(
				"shantashil", emptyString));

		ImageView imageView3 = (ImageView) findViewById(R.id.nurse);
		((TextView) findViewById(R.id.odds)).setText(prefs.getString("svenska",
				emptyString));
		imageView3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("soft", emptyString));
			}
		});

		((TextView) findViewById(R.id.ascertain)).setText(prefs.getString(
				"manoth", emptyString));

		ImageView imageView4 = (ImageView) findViewById(R.id.plague);
		((TextView) findViewById(R.id.which)).setText(prefs.getString(
				"svenska", emptyString));
		imageView4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("timestamp", emptyString));
			}
		});

		((TextView) findViewById(R.id.jamaica)).setText(prefs.getString(
				"respecting", emptyString));

		ImageView imageView6 = (ImageView) findViewById(R.id.trained);
		((TextView) findViewById(R.id.merck)).setText(prefs.getString(
				"svenska", emptyString));
		imageView6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("ivoire", emptyString));
			}
		});

		((TextView) findViewById(R.id.archit)).setText(prefs.getString(
				"present", emptyString));

		ImageView imageView7 = (ImageView) findViewById(R.id.clarendon);
		((TextView) findViewById(R.id.brochure)).setText(prefs.getString(
				"svenska", emptyString));
		imageView7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("renault", emptyString));
			}
		});

		((TextView) findViewById(R.id.phishing)).setText(prefs.getString(
				"orient", emptyString));

		ImageView imageView8 = (ImageView) findViewById(R.id.inability);
		((TextView) findViewById(R.id.punished)).setText(prefs.getString(
				"svenska", emptyString));
		imageView8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("adhesive", emptyString));
			}
		});

		((TextView) findViewById(R.id.lookout)).setText(prefs.getString(
				"socks", emptyString));

		ImageView imageView9 = (ImageView) findViewById(R.id.printing);
		((TextView) findViewById(R.id.resign)).setText(prefs.getString(
				"svenska", emptyString));
		imageView9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("entered", emptyString));
			}
		});

		((TextView) findViewById(R.id.sticking)).setText(prefs.getString(
				"leroy", emptyString));

		ImageView imageView10 = (ImageView) findViewById(R.id.praised);
		((TextView) findViewById(R.id.expedited)).setText(prefs.getString(
				"svenska", emptyString));
		imageView10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				openApp(stills.this, prefs.getString("mustang", emptyString));
			}
		});

		((RelativeLayout) findViewById(R.id.mainLL))
				.setBackgroundColor(Color.BLACK);

		// This screen's config is the JSON stored under "conforming", and only its constitute41
		// field is used here.
		Gson gson = new Gson();
		sizeof holder = gson.fromJson(
				prefs.getString("conforming", emptyString), sizeof.class);

		// A null field becomes emptyString, which spoken turns into all-zero limits. The check
		// below then passes only if AdHelper.getDailyCount returns a value below 0.
		if (holder.constitute41 == null) {
			holder.constitute41 = emptyString;
		}

		// AdHelper.init runs before any of the AdHelper checks that follow.
		AdHelper.init(this);
		spoken config = new spoken(holder.constitute41);
		// && short-circuits from left to right, so AdHelper.shouldShow is called only after the daily
		// and reunion counts, a "tarot" value below 1 and a true "troy" flag have all passed.
		if (AdHelper.getDailyCount(this, trackingId) < config.dailyLimit
				&& AdHelper.getReunionCount(this, trackingId) < config.dailyReunionLimit
				&& prefs.getLong("tarot", 0) < 1
				&& prefs.getBoolean("troy", false) == true
				&& AdHelper.shouldShow(this, trackingId, config.averageDaily,
						config.interval, config.reunionLimit) == true) {

			// network was lower-cased by spoken, while adId is passed exactly as it was parsed.
			AdHelper.setNetwork(config.network);
			AdHelper.loadAd(config.adId, this, config.mills, trackingId);

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.samvath, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The shared text is fallbackPrefix followed by this app's package name, and the MIME type
		// is the shareType string read from preferences.
		if (id == R.id.action_share) {
			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_TEXT,
					fallbackPrefix + getPackageName());
			shareIntent.setType(shareType);
			startActivity(shareIntent);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	// Opens the page in the configured store app if it is installed,
	// otherwise falls back to a plain VIEW intent on the fallback prefix.
	public void openApp(Context context, String packageName) {

		boolean appInstalled = false;

		Intent mainIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(marketPrefix + packageName));
		PackageManager pm = context.getPackageManager();
		// Lists every activity that can view marketPrefix + packageName. Only one belonging to the
		// package named by ownPackage is used, and setComponent pins the intent to it so no
		// chooser appears.
		List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);

		for (ResolveInfo info : pkgAppsList) {

			if (info.activityInfo.applicationInfo.packageName.equals(ownPackage)) {

				ActivityInfo activity = info.activityInfo;
				ComponentName name = new ComponentName(
						activity.applicationInfo.packageName, activity.name);
				// These flags start the target in its own task, reset that task if needed and
				// clear any activities above an existing instance of it.
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mainIntent
						.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				mainIntent
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				mainIntent.setComponent(name);
				context.startActivity(mainIntent);
				appInstalled = true;
				break;

			}

		}

		// Reached when no resolved activity belongs to ownPackage, including when the list is
		// empty. A URI that nothing can open closes this screen, as toxicity's callers do.
		if (!appInstalled) {

			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(fallbackPrefix + packageName));
			try {
				context.startActivity(viewIntent);
			} catch (ActivityNotFoundException anfe) {
				finish();
			}

		}

	}

	/**
	 * Every result is handed to AdHelper.onActivityResult, and super is not called.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AdHelper.onActivityResult(requestCode, resultCode, data);

	}

}
