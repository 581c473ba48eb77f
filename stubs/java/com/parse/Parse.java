// Stand-in for the Parse SDK's Parse class: it keeps the keys it is given and contacts no server.
package com.parse;

import android.content.Context;

public class Parse {

	static String applicationId;
	static String clientKey;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
		Parse.clientKey = clientKey;
	}
}
