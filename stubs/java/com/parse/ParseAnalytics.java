// Stand-in for the Parse SDK's ParseAnalytics: it keeps the last launch intent and sends nothing.
package com.parse;

import android.content.Intent;

public class ParseAnalytics {

	static Intent lastAppOpened;

	public static void trackAppOpened(Intent intent) {
		lastAppOpened = intent;
	}
}
