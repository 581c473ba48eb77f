package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	@Test
	public void splashHandsOverToTheMainMenuWithItsSixButtons() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Activity main = next(splash);

		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class, main.getClass());
		assertTrue(texts(main.findViewById(android.R.id.content)).containsAll(java.util.List.of(
				"Football Festival", "Fixtures", "Results", "Rankings", "Squads", "Standing", "Share")));
	}
}
