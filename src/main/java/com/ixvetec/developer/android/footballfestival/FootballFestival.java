/*
 * Initializes Parse with the app's IDs when the application starts and makes taps on incoming push
 * notifications open SplashActivity.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Application;

import com.parse.Parse;
import com.parse.PushService;
import com.ixvetec.developer.android.utilities.AppConstans;

public class FootballFestival extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(this, AppConstans.PARSE_APP_ID,AppConstans.PARSE_CLIENT_ID);
		PushService.setDefaultPushCallback(this, SplashActivity.class);
	}
	
}
