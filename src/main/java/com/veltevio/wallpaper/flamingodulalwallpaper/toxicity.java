/*
 * Runs a prompt screen whose texts, keys and URL prefixes are all read from the "screaming"
 * preferences in onCreate. Two configs parsed by spoken, constitute31 with firstKey and
 * constitute32 with secondKey, decide through AdHelper checks whether AdHelper.setNetwork, loadAd,
 * loadAdAlt or showAd are called. A rating path shows a RatingBar, may hide one button, and counts
 * how often it collapses in the "stray" entry. The shared "additives" string is set to savedState
 * on create and destroy and to intentState before one external link, and onResume reads it back to
 * decide whether to re-run the second config or close the screen.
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
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class toxicity extends Activity {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/**
	 * These strings are loaded once in onCreate. stateA, stateB, savedState and intentState are
	 * the values onResume compares against the stored "additives" entry.
	 */
	String savedState, firstKey, secondKey, stateA, stateB, intentState, totalKey;
	String nameA, nameB, eclipseValue, reportedValue, ownPackage, emptyString;
	String isisValue;
	String cardiologyValue, clauseValue, stagesValue, neelotpalValue,
			feltValue, stokesValue, spectrumValue;
	sizeof holder;
	Button amnestyButton, shikharButton;
	/**
	 * These intent flag bits are added to the VIEW intent that ShikharClickListener starts.
	 */
	int flags;
	/**
	 * These counters are read once in onCreate. tarot and strayCount are bumped in memory along
	 * with their stored copies so that later checks in this same instance see the change.
	 */
	long tarot, strayCount, resumeCount, sessionsA, sessionsB, launchesA,
			launchesB, topicalCount;
	String urlPrefix, marketPrefix, webPrefix;
	private InterstitialAd interstitialAd;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores the shipped settings wherever no value is stored yet.
		PreferenceManager.setDefaultValues(this, "screaming", 0, R.xml.screaming, false);

		// Resetting the count lets onResume skip its first call, the one that directly follows
		// onCreate.
		resumeCount = 0;
		holder = new sizeof();
		prefs = getSharedPreferences("screaming", 0);
		savedState = prefs.getString("fowler", "");
		firstKey = prefs.getString("buckingham", "");
		secondKey = prefs.getString("macro", "");
		stateA = prefs.getString("lace", "");
		stateB = prefs.getString("jackie", "");
		intentState = prefs.getString("flashlight", "");
		totalKey = prefs.getString("lights", "");
		nameA = prefs.getString("chaturbhuj", "");
		nameB = prefs.getString("implied", "");
		ownPackage = prefs.getString("exam", "");
		emptyString = "";
		cardiologyValue = prefs.getString("cardiology", "");
		clauseValue = prefs.getString("clause", "");
		stagesValue = prefs.getString("stages", "");
		spectrumValue = prefs.getString("spectrum", "");
		neelotpalValue = prefs.getString("neelotpal", "");
		feltValue = prefs.getString("felt", "");
		stokesValue = prefs.getString("stokes", "");
		marketPrefix = prefs.getString("spill", "");
		webPrefix = prefs.getString("pratt", "");
		urlPrefix = prefs.getString("characters", "");
		isisValue = prefs.getString("isis", "");
		eclipseValue = prefs.getString("eclipse", "");
		reportedValue = prefs.getString("lyric", "");
		// Falls back to the "eclipse" string when "shailendra" is unset. Integer.parseInt throws
		// NumberFormatException if the chosen string is not an int, for example when both entries
		// are empty.
		flags = Integer
				.parseInt(prefs.getString("shailendra", eclipseValue));

		// Stores savedState as the "additives" baseline that onResume compares against.
		getSharedPreferences("screaming", 0).edit()
				.putString("additives", savedState).apply();

		Gson gson = new Gson();
		// This local shadows the holder field. The rest of onCreate reads and reassigns the local,
		// while the field keeps the empty sizeof created above.
		sizeof holder = gson.fromJson(
				prefs.getString("conforming", emptyString), sizeof.class);
		sessionsA = prefs.getLong("installing", 0);
		sessionsB = prefs.getLong("sauna", 0);
		launchesA = prefs.getLong("licensing", 0);
		launchesB = prefs.getLong("naman", 0);
		topicalCount = prefs.getLong("balaji", 0);
		tarot = prefs.getLong("tarot", 0);
		strayCount = prefs.getLong("stray", 0);

		setContentView(R.layout.canal);

		shikharButton = (Button) findViewById(R.id.shikhar);
		shikharButton.setText(prefs.getString("prize", emptyString));
		amnestyButton = (Button) findViewById(R.id.amnesty);
		amnestyButton.setText(prefs.getString("whom", emptyString));
		// ShikharClickListener parses "conforming" in its field initializer, so it holds the
		// config as it stands at this point, not as it stands when the button is clicked.
		shikharButton.setOnClickListener(new ShikharClickListener());
		amnestyButton.setOnClickListener(new AmnestyClickListener());
		Button barbara = (Button) findViewById(R.id.barbara);
		RatingBar globes = (RatingBar) findViewById(R.id.globes);
		// The RatingBar starts hidden and is shown only on the rating path below.
		globes.setVisibility(View.GONE);
		barbara.setOnClickListener(new BarbaraClickListener());

		// showAd records the first config's decision; the AdHelper calls it triggers are deferred
		// until after the screen text is set.
		boolean showAd = false;

		if (holder.constitute31 == null) {
			holder.constitute31 = emptyString;
		}

		AdHelper.init(this);
		spoken config = new spoken(holder.constitute31);

		if (AdHelper.getDailyCount(this, firstKey) < config.dailyLimit
				&& AdHelper.getReunionCount(this, firstKey) < config.dailyReunionLimit
				&& prefs.getLong("tarot", 0) < 1
				&& prefs.getBoolean("troy", false) == true
				&& AdHelper.shouldShow(this, firstKey, config.averageDaily,
						config.interval, config.reunionLimit) == true) {

			showAd = true;

		}

		// The rating path is taken when AdHelper.getDailyCount for totalKey is 0, no ad is due, "tarot" is
		// below 1 and fewer than 5 collapses have been counted.
		if (AdHelper.getDailyCount(this, totalKey) == 0 && showAd == false && tarot < 1
				&& strayCount < 5) {

			((TextView) findViewById(R.id.dyumani)).setText(prefs.getString(
					"julie", emptyString));
			globes.setVisibility(View.VISIBLE);
			holder = gson.fromJson(prefs.getString("conforming", emptyString),
					sizeof.class);

			if (holder.constitute32 == null) {
				holder.constitute32 = emptyString;
			}
			spoken configA = new spoken(holder.constitute32);

			// && binds tighter than ||, so this reads as: (troy off or none shown today) and sessions
			// above holder.ethics and holder.farther equal to reportedValue, OR launches above 15
			// and sessions above 1. Example: launchesA 10, launchesB 6, sessionsA 1 and sessionsB
			// 1 give 16 > 15 and 2 > 1, so the test passes whatever the first group says.
			if ((prefs.getBoolean("troy", false) == false
					|| AdHelper.getDailyCount(this, totalKey) == 0)
					&& sessionsA + sessionsB > holder.ethics
					&& holder.farther.equals(reportedValue) == true
					|| launchesA + launchesB > 15 && sessionsA + sessionsB > 1) {

				Button amnesty = (Button) findViewById(R.id.amnesty);
				amnesty.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shikharButton
						.getLayoutParams();
				// Passing 0 removes the right-align rule and RelativeLayout.TRUE turns
				// centring on, so the one remaining button sits in the middle.
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				shikharButton.setLayoutParams(lp);

				editor = prefs.edit();
				// Each collapse bumps "stray" both in storage and in memory. Once it reaches 5,
				// the rating path above is no longer taken, in this launch or any later one.
				editor.putLong("stray", prefs.getLong("stray", 0) + 1);
				editor.apply();
				prefs = getSharedPreferences("screaming", 0);
				strayCount = strayCount + 1;

			}

		} else {

			((TextView) findViewById(R.id.dyumani)).setText(prefs.getString(
					"scheduler", emptyString));

		}

		((TextView) findViewById(R.id.spherical)).setText(prefs.getString(
				"inverness", emptyString));
		((TextView) findViewById(R.id.paige)).setText(prefs.getString("niral",
				emptyString));

		// Acts on the first-config decision made above, after all the texts are in place.
		if (showAd == true) {

			AdHelper.setNetwork(config.network);
			AdHelper.loadAd(config.adId, this, config.mills, firstKey);

		}

		// holder here is the local, possibly re-read on the rating path. The second config uses
		// secondKey and, unlike the first, does not call AdHelper.shouldShow.
		if (holder.constitute32 == null) {
			holder.constitute32 = emptyString;
		}
		spoken configB = new spoken(holder.constitute32);

		if (AdHelper.getDailyCount(this, secondKey) < configB.dailyLimit
				&& AdHelper.getReunionCount(this, secondKey) < configB.dailyReunionLimit
				&& prefs.getLong("tarot", 0) < 1
				&& prefs.getBoolean("troy", false) == true) {

			AdHelper.setNetwork(configB.network);
			AdHelper.loadAdAlt(configB.adId, this, secondKey);

		}

	}

	@Override
	protected void onDestroy() {
		// Restores the "additives" baseline so the next comparison starts from savedState.
		getSharedPreferences("screaming", 0).edit()
				.putString("additives", savedState).apply();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeCount = resumeCount + 1;

		// Only returning resumes are handled; the first resume follows onCreate.
		if (resumeCount > 1) {

			boolean callA = false;

			if (resumeCount > 1) {

				// "additives" equal to stateA gives callA true. Equal to stateB gives true only
				// when AdHelper.lastPlacement equals firstKey, and equal to savedState gives true. Anything
				// else gives false. Example: ShikharClickListener writes intentState before
				// opening its link, so on return the value is intentState, and unless that equals
				// one of these states callA is false.
				if (getSharedPreferences("screaming", 0)
						.getString("additives", "").equals(stateA) != true) {

					if (getSharedPreferences("screaming", 0)
							.getString("additives", "").equals(stateB) == true) {

						if (AdHelper.lastPlacement.equals(firstKey) != true) {

							callA = false;

						} else {

							callA = true;

						}

					} else {

						if (getSharedPreferences("screaming", 0)
								.getString("additives", "").equals(savedState) != true) {

							callA = false;

						} else {

							callA = true;

						}

					}

				} else {

					callA = true;

				}

			}

			if (callA == true) {

				Gson gson = new Gson();
				sizeof holder = gson.fromJson(
						prefs.getString("conforming", emptyString),
						sizeof.class);

				if (holder.constitute32 == null) {
					holder.constitute32 = emptyString;
				}

				spoken configB = new spoken(holder.constitute32);
				// The second config is re-checked on every return, using the values now stored
				// rather than those seen in onCreate.
				if (AdHelper.getDailyCount(this, secondKey) < configB.dailyLimit
						&& AdHelper.getReunionCount(this, secondKey) < configB.dailyReunionLimit
						&& prefs.getLong("tarot", 0) < 1
						&& prefs.getBoolean("troy", false) == true) {

					// When AdHelper.isAdReady is true, the calls run only if AdHelper.altPlacement
					// differs from secondKey, and AdHelper.destroyAd runs first.
					if (AdHelper.isAdReady(this) == true) {

						if (AdHelper.altPlacement.equals(secondKey) != true) {

							AdHelper.destroyAd(this);
							AdHelper.setNetwork(configB.network);
							AdHelper.loadAdAlt(configB.adId, this, secondKey);

						}

					} else {

						AdHelper.setNetwork(configB.network);
						AdHelper.loadAdAlt(configB.adId, this, secondKey);

					}

				}

			}

			// Both branches reset "additives" to savedState, so each return is judged on a value
			// written since the previous resume. A false result also closes the screen.
			if (callA == false) {

				getSharedPreferences("screaming", 0).edit()
						.putString("additives", savedState).apply();
				finish();

			} else {

				getSharedPreferences("screaming", 0).edit()
						.putString("additives", savedState).apply();

			}

		}

	}

	/**
	 * Handles the main button: it either opens this app's own page or opens a preference-built
	 * link or stills, depending on the rating gate and holder.repair.
	 */
	class ShikharClickListener implements View.OnClickListener {

		Gson gson = new Gson();
		sizeof holder = gson.fromJson(
				prefs.getString("conforming", emptyString), sizeof.class);

		public void onClick(View v) {

			// This is the rating path's gate without showAd. While it holds, the click opens this
			// app's page through openApp and bumps "tarot", which closes the gate for every later
			// click and launch.
			if (AdHelper.getDailyCount(toxicity.this, totalKey) == 0 && tarot < 1
					&& strayCount < 5) {

				try {
					openApp(toxicity.this, getPackageName());
					editor = prefs.edit();
					editor.putLong("tarot", 1 + prefs.getLong("tarot", 0));
					editor.apply();
					prefs = getSharedPreferences("screaming", 0);
					tarot = tarot + 1;
				} catch (ActivityNotFoundException anfe) {
					finish();
				}

			} else {

				// Precedence again: (session sum even and repair, lower-cased, equal to nameA) OR
				// repair, lower-cased, equal to nameB. Example: sessionsA 2 and sessionsB 1 give
				// 3, which is odd, so only a nameB match opens the link and anything else starts
				// stills.
				if ((sessionsA + sessionsB) % 2 == 0
						&& holder.repair.toLowerCase().equals(nameA) == true
						|| holder.repair.toLowerCase().equals(nameB) == true) {

					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(urlPrefix
									+ prefs.getString("urology", emptyString)));
					intent.addFlags(flags);
					try {
						// Setting "additives" to intentState before leaving means onResume finds
						// that value when the user comes back from the link.
						getSharedPreferences("screaming", 0).edit()
								.putString("additives", intentState).apply();
						startActivity(intent);
					} catch (ActivityNotFoundException anfe) {
						finish();
					}

				} else {

					startActivity(new Intent(toxicity.this, stills.class));

				}

			}

		}

	}

	// Opens the page in the configured store app if it is installed,
	// otherwise falls back to a plain VIEW intent on the web prefix.
	public void openApp(Context context, String packageName) {

		boolean appInstalled = false;

		Intent mainIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(marketPrefix + packageName));
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);

		for (ResolveInfo info : pkgAppsList) {

			// Only an activity from the package named by ownPackage is used, and it is pinned so
			// the intent skips any chooser.
			if (info.activityInfo.applicationInfo.packageName.equals(ownPackage)) {

				ActivityInfo activity = info.activityInfo;
				ComponentName name = new ComponentName(
						activity.applicationInfo.packageName, activity.name);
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

		// Reached when no resolved activity matches ownPackage. This fallback uses webPrefix, and
		// an ActivityNotFoundException from it propagates to the caller's catch.
		if (!appInstalled) {

			Intent viewIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(webPrefix + packageName));
			context.startActivity(viewIntent);

		}

	}

	/**
	 * Unlike ShikharClickListener, this listener parses the config when the button is tapped, so
	 * it reflects the preferences as they are at that moment.
	 */
	class AmnestyClickListener implements View.OnClickListener {

		public void onClick(View v) {

			Gson gson = new Gson();
			sizeof holder = gson.fromJson(prefs.getString("conforming", emptyString),
					sizeof.class);

			if (holder.constitute32 == null) {
				holder.constitute32 = emptyString;
			}

			spoken configB = new spoken(holder.constitute32);

			// Adds the AdHelper.shouldShow check that the second-config checks in onCreate and onResume
			// leave out. Every failing case, including a false AdHelper.isAdReady, closes the
			// screen.
			if (AdHelper.getDailyCount(toxicity.this, secondKey) < configB.dailyLimit
					&& AdHelper.getReunionCount(toxicity.this, secondKey) < configB.dailyReunionLimit
					&& prefs.getLong("tarot", 0) < 1
					&& prefs.getBoolean("troy", false) == true
					&& AdHelper.shouldShow(toxicity.this, secondKey,
							configB.averageDaily, configB.interval,
							configB.reunionLimit) == true) {

				if (AdHelper.isAdReady(toxicity.this) == true) {

					AdHelper.showAd(toxicity.this, configB.mills, secondKey);

				} else {

					finish();

				}

			} else {

				finish();

			}

		}

	}

	class BarbaraClickListener implements View.OnClickListener {

		public void onClick(View v) {

			finish();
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
