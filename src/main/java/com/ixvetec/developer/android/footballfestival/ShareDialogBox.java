/*
 * Displays the activity_share_dialog_box layout and adds no behaviour of its own beyond inflating
 * it.
 */
package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;
import android.os.Bundle;

public class ShareDialogBox extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_dialog_box);
	}

}
