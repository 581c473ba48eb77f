// Stand-in for SocialAuth's SocialAuthAdapter, the social sign-in and posting service: no network
// is used. authorize reports completion and updateStatus reports HTTP status 200, each later on the
// main thread, never from inside the call.
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class SocialAuthAdapter {

	public enum Provider {
		FACEBOOK, TWITTER;

		@Override
		public String toString() {
			return name().toLowerCase(Locale.ENGLISH);
		}
	}

	private final DialogListener dialogListener;
	private final Handler mainThread = new Handler(Looper.getMainLooper());
	private Provider provider;

	public SocialAuthAdapter(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public void authorize(Context context, Provider provider) {
		this.provider = provider;
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				dialogListener.onComplete(new Bundle());
			}
		});
	}

	/**
	 * Message and shareAll are ignored, while SocialAuth posts the message as the signed-in
	 * provider's status.
	 */
	public void updateStatus(String message, final SocialAuthListener<Integer> listener, boolean shareAll) {
		final String name = String.valueOf(provider);
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				listener.onExecute(name, 200);
			}
		});
	}
}
