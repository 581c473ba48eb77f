/*
 * Checks the results list built from the served feed: matches of all leagues merged newest first,
 * one row per match with score and scorers, segments that filter by league, and the same list
 * after stopServer and on a French-language device.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.ixvetec.developer.android.utilities.SegmentedButton;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class ResultsTest extends AppTest {

	/**
	 * venue is "date|Ground"; neither part appears in the row, but the date sets the order.
	 */
	private static String result(String match, String team1, String team2, String date, String type,
			String goals1, String goals2, String scorers1, String scorers2, String result) {
		return "{'match':'" + match + "','team1':'" + team1 + "','team2':'" + team2 + "','team1Dname':'" + team1
				+ "','team2Dname':'" + team2 + "','venue':'" + date + "|Ground','entry_type':'" + type
				+ "','team1goals':'" + goals1 + "','team2goals':'" + goals2 + "','team1goalsdetails':'" + scorers1
				+ "','team2goalsdetails':'" + scorers2 + "','result':'" + result + "','time':'FT'}";
	}

	static final String RESULTS = "{'matches':{'EPL':["
			+ result("91", "Arsenal", "Chelsea", "Saturday, 12 December 2026", "EPL", "2", "1", "Saka 12", "Palmer 55", "Arsenal won") + ","
			+ result("92", "Everton", "Fulham", "Sunday, 06 December 2026", "EPL", "1", "0", "Beto 3", "", "Everton won") + "],'LALIGA':["
			+ result("81", "Sevilla", "Real Madrid", "Wednesday, 09 December 2026", "LALIGA", "0", "3", "", "Mbappe 9", "Real Madrid won")
			+ "],'UEFA':[]}}";

	/**
	 * By date, 91 falls on 12 December, 81 on 9 December and 92 on 6 December, so the LALIGA match
	 * sits between the two EPL ones. An empty scorers text leaves no cell, so 81 and 92 each show
	 * one scorer.
	 */
	static final List<String> ALL = List.of(
			"Match # 91 | FT | Arsenal | 2 - 1 | Chelsea | Saka 12 | Palmer 55 | Arsenal won",
			"Match # 81 | FT | Sevilla | 0 - 3 | Real Madrid | Mbappe 9 | Real Madrid won",
			"Match # 92 | FT | Everton | 1 - 0 | Fulham | Beto 3 | Everton won");

	@Test
	public void listsResultsNewestFirstWithScoreAndScorersAndKeepsThemOffline() throws Exception {
		serve("/webservices/getResults", RESULTS);
		Activity screen = start(ResultsActivity.class, new Intent().putExtra("type", "result"));

		assertEquals(ALL, rowTexts(screen, R.id.resultsLV));
		SegmentedButton segments = screen.findViewById(R.id.segmentedButtonId);
		// Child 3 keeps only LALIGA match 81; child 1 picks a league with no rows and empties the
		// list.
		segments.getChildAt(3).performClick();
		assertEquals(ALL.subList(1, 2), rowTexts(screen, R.id.resultsLV));
		segments.getChildAt(1).performClick();
		assertEquals(List.of(), rowTexts(screen, R.id.resultsLV));

		stopServer();
		// After stopServer a fresh screen must still list all three, from what the first load
		// kept.
		assertEquals(ALL, rowTexts(start(ResultsActivity.class, new Intent()), R.id.resultsLV));
	}

	@Test
	public void aLeaguePickedDuringTheDownloadStaysShown() throws Exception {
		serve("/webservices/getResults", RESULTS);
		assertEquals(ALL.subList(1, 2), rowTexts(pickDuringDownload(ResultsActivity.class, 3), R.id.resultsLV));
	}

	@Test
	@Config(qualifiers = "fr")
	public void theEnglishDatesAreReadOnADeviceInAnotherLanguage() throws Exception {
		serve("/webservices/getResults", RESULTS);
		assertEquals(ALL, rowTexts(start(ResultsActivity.class, new Intent()), R.id.resultsLV));
	}
}
