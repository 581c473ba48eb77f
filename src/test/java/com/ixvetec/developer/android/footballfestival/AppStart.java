/*
 * Drives the whole app so a person can follow it on the console. It starts a local HTTP server
 * over the sample data and waits for its port, lets the splash hand over, then taps each label in
 * turn, waits for the background work and follows any activity it starts, printing the screens on
 * the way. The server process is destroyed in finally, so a failed run does not leave port 80
 * taken.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * README's start, left out of the default test run: serves the sample data in stubs/data with
 * Python's http.server on port 80, launches the app from SplashActivity, prints the main menu, taps
 * the comma-separated labels of -Dlabels in order and prints the screen reached.
 */
public class AppStart extends AppTest {

	@Test
	public void start() throws Exception {
		Process server = new ProcessBuilder("python3", "-m", "http.server", "80", "--bind", "127.0.0.1",
				"--directory", "stubs/data").redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		try {
			waitForServer();
			Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// Three seconds passes the splash's two-second delay, so its start of MainActivity is
			// queued.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			screen = next(screen);
			print(screen);
			for (String label : System.getProperty("labels", "").split(",")) {
				if (label.isBlank()) {
					continue;
				}
				System.out.println("> tap " + label.trim());
				// A dialog that is showing takes the tap instead of the screen below it.
				if (!tap(shown(screen), label.trim())) {
					System.out.println("  no view shows " + label.trim());
				}
				finishWork();
				Intent started = shadowOf(screen).peekNextStartedActivity();
				// An intent that names a component is one of the app's activities and becomes the
				// new screen. An intent without one is only printed and taken off the queue.
				if (started != null && started.getComponent() != null) {
					screen = next(screen);
				} else if (started != null) {
					System.out.println("  started " + shadowOf(screen).getNextStartedActivity().toUri(0));
				}
			}
			print(screen);
		} finally {
			server.destroy();
		}
	}

	private static void waitForServer() throws InterruptedException {
		// Retries for about ten seconds: 200 attempts, 50 ms apart.
		for (int i = 0; i < 200; i++) {
			try (Socket socket = new Socket("127.0.0.1", 80)) {
				return;
			} catch (IOException e) {
				Thread.sleep(50);
			}
		}
		throw new AssertionError("the data server did not start");
	}

	/** The showing dialog's content, or else the screen's. */
	private static View shown(Activity screen) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
				: screen.getWindow().getDecorView();
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		for (String text : texts(shown(screen))) {
			System.out.println("  " + text);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
