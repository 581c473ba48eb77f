/*
 * Exercises the share dialog opened from MainActivity's "Share" item: each choice is tapped by its
 * label, and the test reads the toast or the intent that the tap started. Facebook and Twitter go
 * through the SocialAuthAdapter stub, whose callbacks are posted to the main looper rather than
 * run inside the call. This is why tapInDialog calls finishWork after each tap.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTest {

	/**
	 * Every shared text starts with this; Google+ adds the link after one space, while SMS and
	 * email only need the prefix.
	 */
	private static final String MESSAGE = "Download this app to unlock all coverage of EPL, Fifa World cup, Laliga, UEFA.";
	private MainActivity main;
	private Dialog dialog;

	@Before
	public void openTheShareDialog() {
		main = start(MainActivity.class, new Intent());
		assertTrue(tap(main.getWindow().getDecorView(), "Share"));
		dialog = ShadowDialog.getLatestDialog();
	}

	private void tapInDialog(String label) {
		assertTrue(tap(dialog.getWindow().getDecorView(), label));
		finishWork();
	}

	@Test
	public void facebookPostsAfterAuthorization() {
		tapInDialog("Facebook");
		assertEquals("waow,Share successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutANetworkFacebookAndTwitterSaySo() {
		// A null active network counts as offline; the two providers word the toast differently,
		// capitals included.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tapInDialog("Facebook");
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		tapInDialog("Twitter");
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void googlePlusSharesForAResultAndOkSaysShared() {
		tapInDialog("Google+");
		ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
		// Google+ is started for a result with request code 1122, and RESULT_OK coming back for it
		// gives the "Share successfully" toast.
		assertEquals(1122, share.requestCode);
		assertEquals(Intent.ACTION_SEND, share.intent.getAction());
		assertEquals("text/plain", share.intent.getType());
		assertEquals(MESSAGE + " http://goo.gl/nMFCet", share.intent.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(main).receiveResult(share.intent, Activity.RESULT_OK, null);
		assertEquals("Share successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void smsAndEmailCarryTheMessage() {
		tapInDialog("SMS");
		Intent sms = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("sms:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").startsWith(MESSAGE));

		tapInDialog("Email");
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// Email goes through a chooser, so the message/rfc822 intent is the one wrapped in
		// EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("message/rfc822", email.getType());
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith(MESSAGE));
	}

	@Test
	public void tappingTheBackgroundClosesTheDialog() {
		dialog.findViewById(R.id.rootView).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareDialogBoxShowsTheSameChoices() {
		// ShareDialogBox, as an activity, must show the same texts in the same order as the
		// dialog.
		assertEquals(texts(dialog.findViewById(R.id.rootView)),
				texts(start(ShareDialogBox.class, new Intent()).findViewById(R.id.rootView)));
	}
}
