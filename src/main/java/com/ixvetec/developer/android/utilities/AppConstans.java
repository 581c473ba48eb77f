/*
 * Holds app-wide values and helpers: a league type shared through a static field, the base path
 * for flag images, string storage in one private preferences file, and a single loading dialog
 * that showLoading opens and hideLoading closes.
 */
package com.ixvetec.developer.android.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.AnimationUtils;

import com.ixvetec.developer.android.footballfestival.R;

public class AppConstans {

	// Placeholders for the Parse stand-in; no real key.
	public static final String PARSE_APP_ID = "parse-app-id";
	public static final String PARSE_CLIENT_ID = "parse-client-id";

	/**
	 * Public and static, so every caller shares it and it is lost when the process ends.
	 */
	public static String leagueType;

	// Flag images are this path, then the flag name, then ".png".
	public static String flagImagepath = "http://football-data.example/football/flags/";

	private static final String PREFERENCES = "footballfestival";
	private static Dialog loadingDialog;

	public static void putDataSharedPreferences(String key, String value, Context context) {
		// commit writes before it returns, so a read right after it sees the value.
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	// "" for a key that was never stored.
	public static String getDataFromPref(String key, Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		return preferences.getString(key, "");
	}

	// Both may be called from any thread; the dialog is shown and dismissed on the UI thread.
	public static void showLoading(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The field holds only the latest dialog. A second showLoading before hideLoading
				// replaces it, and hideLoading then dismisses only that one.
				loadingDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
				// It cannot be cancelled, so Back does not close it; only hideLoading does.
				loadingDialog.setCancelable(false);
				loadingDialog.setContentView(R.layout.ball_progress_dialog);
				loadingDialog.findViewById(R.id.ivBall).startAnimation(
						AnimationUtils.loadAnimation(activity, R.anim.ball_rotatation));
				loadingDialog.show();
			}
		});
	}

	public static void hideLoading(Activity activity) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					// Clearing the field makes a repeated hideLoading do nothing.
					loadingDialog = null;
				}
			}
		});
	}
}
