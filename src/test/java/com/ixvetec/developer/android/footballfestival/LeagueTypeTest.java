/*
 * Checks that the league picker sends a tap to the fixtures or results list according to its
 * "type" extra, passes the chosen league on, and that the screen it opens shows only that league's
 * rows.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixvetec.developer.android.utilities.AppConstans;

import java.util.List;

import org.junit.Test;

public class LeagueTypeTest extends AppTest {

	@Test
	public void theChosenLeagueOpensOnTheFixturesOrResultsScreen() throws Exception {
		// Both feeds are served before either picker starts, because each half ends by starting
		// the list screen, which reads its own feed.
		serve("/webservices/getFixtures", FixturesTest.FIXTURES, "/webservices/getResults", ResultsTest.RESULTS);
		Activity fixtures = start(LeagueType.class, new Intent().putExtra("type", "fixture"));
		fixtures.findViewById(R.id.eplBtn).performClick();
		Intent opened = shadowOf(fixtures).getNextStartedActivity();
		assertEquals(FixturesActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("epl", opened.getStringExtra("type"));
		// The pick is also kept in the static AppConstans.leagueType, so this value outlives the
		// picker activity.
		assertEquals("epl", AppConstans.leagueType);
		assertEquals(List.of("Match # 2", "Match # 1"), FixturesTest.matches(start(FixturesActivity.class, opened)));

		Activity results = start(LeagueType.class, new Intent().putExtra("type", "result"));
		results.findViewById(R.id.laligaBtn).performClick();
		opened = shadowOf(results).getNextStartedActivity();
		assertEquals(ResultsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("laliga", opened.getStringExtra("type"));
		// subList(1, 2) is just match 81, the one LALIGA result.
		assertEquals(ResultsTest.ALL.subList(1, 2), rowTexts(start(ResultsActivity.class, opened), R.id.resultsLV));
	}
}
