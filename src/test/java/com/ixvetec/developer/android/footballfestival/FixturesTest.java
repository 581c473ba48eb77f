/*
 * Checks the fixtures screen against a served feed of four matches in three leagues: the date
 * order, the league segments, search, a segment picked while loading, and falling back to stored
 * rows once the server is gone.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixvetec.developer.android.utilities.SegmentedButton;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class FixturesTest extends AppTest {

	/**
	 * The venue carries the date before '|', which is where Result reads it from.
	 */
	private static String fixture(String match, String team1, String team2, String date, String type) {
		return "{'match':'" + match + "','team1':'" + team1 + "','team2':'" + team2 + "','team1Dname':'" + team1
				+ "','team2Dname':'" + team2 + "','venue':'" + date + "|Ground','entry_type':'" + type + "'}";
	}

	/**
	 * The dates give the order 2, 3, 4, 1, which differs from both the match numbers and the feed
	 * order.
	 */
	static final String FIXTURES = "{'matches':{'EPL':["
			+ fixture("1", "Arsenal", "Chelsea", "Saturday, 23 January 2027", "EPL") + ","
			+ fixture("2", "Everton", "Fulham", "Saturday, 16 January 2027", "EPL") + "],'LALIGA':["
			+ fixture("3", "Sevilla", "Real Madrid", "Sunday, 17 January 2027", "LALIGA") + "],'UEFA':["
			+ fixture("4", "Porto", "Ajax", "Wednesday, 20 January 2027", "UEFA") + "]}}";

	private Activity open() {
		return start(FixturesActivity.class, new Intent().putExtra("type", "fixture"));
	}

	static List<String> matches(Activity screen) {
		// The first column of each row is the match label.
		return rowTexts(screen, R.id.fixtureLV).stream().map(row -> row.split(" \\| ")[0])
				.collect(Collectors.toList());
	}

	private static void segment(Activity screen, int index) {
		((SegmentedButton) screen.findViewById(R.id.segmentedButtonId)).getChildAt(index).performClick();
	}

	@Test
	public void listsEveryFixtureSoonestFirstAndEachLeagueOnItsSegment() throws Exception {
		serve("/webservices/getFixtures", FIXTURES);
		Activity screen = open();

		// Segment 0 shows every league merged and sorted by date.
		assertEquals(List.of("Match # 2", "Match # 3", "Match # 4", "Match # 1"), matches(screen));
		assertEquals("Match # 2 | Everton | Fulham | Saturday, 16 January 2027|Ground",
				rowTexts(screen, R.id.fixtureLV).get(0));
		segment(screen, 1);
		// Segment 1 holds only the UEFA match, segment 2 the EPL ones and segment 3 the LALIGA
		// one, each still in date order.
		assertEquals(List.of("Match # 4"), matches(screen));
		segment(screen, 2);
		assertEquals(List.of("Match # 2", "Match # 1"), matches(screen));
		segment(screen, 3);
		assertEquals(List.of("Match # 3"), matches(screen));
		segment(screen, 0);
		assertEquals(List.of("Match # 2", "Match # 3", "Match # 4", "Match # 1"), matches(screen));
	}

	@Test
	@Config(qualifiers = "fr")
	public void theEnglishDatesAreReadOnADeviceInAnotherLanguage() throws Exception {
		serve("/webservices/getFixtures", FIXTURES);
		assertEquals(List.of("Match # 2", "Match # 3", "Match # 4", "Match # 1"), matches(open()));
	}

	@Test
	public void aLeaguePickedDuringTheDownloadStaysShown() throws Exception {
		serve("/webservices/getFixtures", FIXTURES);
		// The click lands before the download's tasks run, and the choice must survive the list
		// refresh that follows.
		assertEquals(List.of("Match # 4"), matches(pickDuringDownload(FixturesActivity.class, 1)));
	}

	@Test
	public void searchKeepsTeamsAndMatchNumbersContainingTheTextAndClearingBringsAllBack() throws Exception {
		serve("/webservices/getFixtures", FIXTURES);
		Activity screen = open();
		EditText search = screen.findViewById(R.id.search);

		// Matching ignores case, so CHEL finds Chelsea.
		search.setText("CHEL");
		assertEquals(List.of("Match # 1"), matches(screen));
		// A digit matches a match number.
		search.setText("4");
		assertEquals(List.of("Match # 4"), matches(screen));
		search.setText("");
		assertEquals(4, matches(screen).size());
	}

	@Test
	public void storedFixturesStayWhenTheServerCannotBeReached() throws Exception {
		serve("/webservices/getFixtures", FIXTURES);
		open();
		// The first open stored the rows, so with the server stopped the second open must show
		// them from the database.
		stopServer();

		assertEquals(List.of("Match # 2", "Match # 3", "Match # 4", "Match # 1"), matches(open()));
	}
}
