/*
 * Opens each data screen with an empty database and no server running, and checks that each shows
 * an empty list instead of failing. The ranking list keeps only its header row, and the club info
 * screen shows just the name passed in.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.List;

import org.junit.Test;

public class FirstLaunchTest extends AppTest {

	@Test
	public void everyScreenOpensWithNothingCachedAndNoServer() throws Exception {
		assertEquals(List.of(), rowTexts(start(FixturesActivity.class, new Intent()), R.id.fixtureLV));
		assertEquals(List.of(), rowTexts(start(ResultsActivity.class, new Intent()), R.id.resultsLV));
		// The header counts as a row of the list.
		assertEquals(List.of("# | Club Name | +/- | Pts"),
				rowTexts(start(RankingActivity.class, new Intent()), R.id.rankingList));
		assertEquals(List.of(), rowTexts(start(PointsTableActivity.class, new Intent()), R.id.rankingList));
		assertEquals(List.of(), rowTexts(start(SquadsActivity.class, new Intent()), R.id.squad));
		assertEquals(List.of("Arsenal"), texts(start(ClubInfoActivity.class,
				new Intent().putExtra("teamname", "Arsenal").putExtra("name", "Arsenal"))
				.findViewById(android.R.id.content)));
	}
}
