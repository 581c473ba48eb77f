package com.ixvetec.developer.android.footballfestival;

import android.app.Activity;

// Opened from MainActivity; the first commit gives it no content.
public class ClubsActivity extends Activity {
}
