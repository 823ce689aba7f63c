/*
 * The delay screen that AdHelper.showAd and AdHelper.showAfterVerify start for a result. It shows
 * the "idea" text for "bruno" milliseconds, then returns RESULT_OK so that the waiting ad is shown.
 * Leaving it earlier returns no RESULT_OK, so the ad is never shown.
 */
package com.veltevio.wallpaper.flamingodulalwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class lamps extends Activity {

	Handler handler = new Handler();
	Runnable done = new Runnable() {
		public void run() {
			setResult(RESULT_OK);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView idea = new TextView(this);
		idea.setText(getIntent().getStringExtra("idea"));
		setContentView(idea);

		handler.postDelayed(done, getIntent().getLongExtra("bruno", 0));

	}

	@Override
	protected void onDestroy() {
		// Leaving early must not return RESULT_OK later.
		handler.removeCallbacks(done);
		super.onDestroy();
	}

}
