/*
 * Checks how the app starts: the splash finishes and hands over to a main menu that shows every
 * label, and each of ten menu buttons starts its own activity.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	@Test
	public void splashHandsOverToTheMainMenuWithItsButtons() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds covers the splash's two-second delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		Activity main = next(splash);

		// The splash's delayed task calls finish, which leaves it finishing.
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class, main.getClass());
		assertTrue(texts(main.findViewById(android.R.id.content)).containsAll(java.util.List.of(
				"Football Festival", "Fixtures", "Results", "Rankings", "Squads", "Standing", "Share",
				"Clubs", "More", "Disclaimer", "Gallery", "Host", "Stadiums", "Updates", "Movers", "Stats", "News")));
	}

	@Test
	public void eachOfTheTenOtherButtonsStartsItsActivity() {
		MainActivity main = start(MainActivity.class, new Intent());
		Map<String, Class<?>> targets = Map.of("Clubs", ClubsActivity.class, "More", MoreActivity.class,
				"Disclaimer", DisclaimerActivity.class, "Gallery", GalleryActivity.class, "Host", HostActivity.class,
				"Stadiums", StadiumsActivity.class, "Updates", UpdatesActivity.class, "Movers", MoversActivity.class,
				"Stats", StatsActivity.class, "News", NewsActivity.class);
		// Each check takes its intent off the queue with getNextStartedActivity, so the next
		// button's check sees only its own intent.
		for (Map.Entry<String, Class<?>> target : targets.entrySet()) {
			// The label is the assertion message, so a failure names the button that was not
			// found.
			assertTrue(target.getKey(), tap(main.findViewById(android.R.id.content), target.getKey()));
			assertEquals(target.getValue().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
