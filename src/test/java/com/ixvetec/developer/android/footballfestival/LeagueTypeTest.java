package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixvetec.developer.android.utilities.AppConstans;

import org.junit.Test;

public class LeagueTypeTest extends AppTest {

	@Test
	public void theChosenLeagueOpensOnTheFixturesOrResultsScreen() {
		Activity fixtures = start(LeagueType.class, new Intent().putExtra("type", "fixture"));
		fixtures.findViewById(R.id.eplBtn).performClick();
		Intent opened = shadowOf(fixtures).getNextStartedActivity();
		assertEquals(FixturesActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("epl", opened.getStringExtra("type"));
		assertEquals("epl", AppConstans.leagueType);

		Activity results = start(LeagueType.class, new Intent().putExtra("type", "result"));
		results.findViewById(R.id.laligaBtn).performClick();
		opened = shadowOf(results).getNextStartedActivity();
		assertEquals(ResultsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("laliga", opened.getStringExtra("type"));
	}
}
