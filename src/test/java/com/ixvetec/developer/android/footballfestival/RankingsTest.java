/*
 * Drives the ranking and standings screens against served JSON: the FIFA/UEFA ranking list and its
 * cache in preferences, the ranking menu that downloads and forwards one list in an intent extra,
 * and the points table whose segments switch league. Each list row is compared as one text whose
 * cells are joined by " | ", and SegmentedButton children are clicked by index to switch lists.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixvetec.developer.android.utilities.AppConstans;
import com.ixvetec.developer.android.utilities.SegmentedButton;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RankingsTest extends AppTest {

	static final String RANKINGS = "{'rankings':{'FIFA':["
			+ "{'match':'1','name':'Argentina','country':'+1','points':'1867','teamDname':'Argentina'},"
			+ "{'match':'2','name':'France','country':'-1','points':'1859','teamDname':'France'}],'UEFA':["
			+ "{'match':'1','name':'Real Madrid','country':'ESP','points':'136','teamDname':'Real Madrid'}]}}";

	/**
	 * Every team gets the same wins, draws, losses and goals, so rows differ only in name, games
	 * played, points and group.
	 */
	private static String points(String name, String played, String points, String group) {
		return "{'flag_name':'" + name + "','name':'" + name + "','games_played':'" + played
				+ "','wins':'4','draws':'1','loses':'1','goals_for':'11','goals_against':'6','goals_difference':'5','points':'"
				+ points + "','group_name':'" + group + "'}";
	}

	static final String POINTS = "{'points':{'EPL':[" + points("Arsenal", "17", "39", "") + "],'LALIGA':["
			+ points("Barcelona", "16", "38", "") + "],'UEFA':[" + points("Bayern", "6", "16", "Group A") + ","
			+ points("Porto", "6", "8", "Group A") + "," + points("Juventus", "6", "13", "Group B") + "]}}";
	static final String HEADER = "# | Team | GP | W | D | L | GF | GA | GD | PTS";

	@Test
	public void rankingShowsTheCacheUnderItsHeaderThenRefreshesAndSwitchesLeague() throws Exception {
		// The cache holds the bare FIFA array without the 'rankings' wrapper the feed uses, and
		// nothing is served yet, so the first screen must build its rows from this preference
		// alone.
		AppConstans.putDataSharedPreferences("fifaranking",
				"[{'match':'9','name':'Cached','country':'0','points':'1','teamDname':'Cached'}]".replace('\'', '"'),
				RuntimeEnvironment.getApplication());
		Activity screen = start(RankingActivity.class, new Intent());
		assertEquals(List.of("# | Club Name | +/- | Pts", "9 | Cached | 0 | 1"), rowTexts(screen, R.id.rankingList));

		serve("/webservices/getRankings", RANKINGS);
		screen = start(RankingActivity.class, new Intent());
		List<String> fifa = List.of("# | Club Name | +/- | Pts", "1 | Argentina | +1 | 1867", "2 | France | -1 | 1859");
		assertEquals(fifa, rowTexts(screen, R.id.rankingList));
		SegmentedButton segments = screen.findViewById(R.id.segmentedButtonId);
		// Child 1 shows the UEFA array under a 'Loc' header, where 'country' holds a code rather
		// than the signed +1/-1 of FIFA; child 0 then brings back the same FIFA rows.
		segments.getChildAt(1).performClick();
		assertEquals(List.of("# | Club Name | Loc | Pts", "1 | Real Madrid | ESP | 136"),
				rowTexts(screen, R.id.rankingList));
		segments.getChildAt(0).performClick();
		assertEquals(fifa, rowTexts(screen, R.id.rankingList));
	}

	@Test
	public void rankingMenuCachesTheRankingsAndItsButtonsOpenRankings() throws Exception {
		serve("/webservices/getRankings", RANKINGS);
		Activity menu = start(RankingManuType.class, new Intent());

		// Only starting the menu must leave the downloaded FIFA ranking in the 'fifaranking'
		// preference that the ranking screen reads as its cache.
		assertTrue(AppConstans.getDataFromPref("fifaranking", menu).contains("Argentina"));
		menu.findViewById(R.id.uefa).performClick();
		Intent opened = shadowOf(menu).getNextStartedActivity();
		assertEquals(RankingActivity.class.getName(), opened.getComponent().getClassName());
		// The UEFA list travels in the 'data' extra, and the ranking screen started with that
		// intent shows it instead of FIFA.
		assertTrue(opened.getStringExtra("data").contains("Real Madrid"));
		assertEquals(List.of("# | Club Name | Loc | Pts", "1 | Real Madrid | ESP | 136"),
				rowTexts(start(RankingActivity.class, opened), R.id.rankingList));
	}

	@Test
	public void standingHasAHeaderBeforeEachUefaGroupAndEachLeagueOnItsSegment() throws Exception {
		serve("/webservices/getPoints", POINTS);
		Activity screen = start(PointsTableActivity.class, new Intent());

		// UEFA opens first, with a "Group X | " header before each group, and positions run on
		// across groups: Juventus is 3, not 1, though it heads Group B.
		assertEquals(List.of("Group A | " + HEADER, "1 | Bayern | 6 | 4 | 1 | 1 | 11 | 6 | 5 | 16",
				"2 | Porto | 6 | 4 | 1 | 1 | 11 | 6 | 5 | 8", "Group B | " + HEADER,
				"3 | Juventus | 6 | 4 | 1 | 1 | 11 | 6 | 5 | 13"), rowTexts(screen, R.id.rankingList));
		SegmentedButton segments = screen.findViewById(R.id.segmentedButtonId);
		// An empty group_name gives one plain header: EPL on child 1, LALIGA on child 2, where row
		// 1 follows the header.
		segments.getChildAt(1).performClick();
		assertEquals(List.of(HEADER, "1 | Arsenal | 17 | 4 | 1 | 1 | 11 | 6 | 5 | 39"),
				rowTexts(screen, R.id.rankingList));
		segments.getChildAt(2).performClick();
		assertEquals("1 | Barcelona | 16 | 4 | 1 | 1 | 11 | 6 | 5 | 38", rowTexts(screen, R.id.rankingList).get(1));
	}

	@Test
	public void theLeaguesPickedDuringTheDownloadStayShown() throws Exception {
		serve("/webservices/getPoints", POINTS, "/webservices/getRankings", RANKINGS);
		// These rows equal what clicking segment 1 gives once loaded, so a choice made while data
		// is still arriving must survive its arrival.
		assertEquals(List.of(HEADER, "1 | Arsenal | 17 | 4 | 1 | 1 | 11 | 6 | 5 | 39"),
				rowTexts(pickDuringDownload(PointsTableActivity.class, 1), R.id.rankingList));
		assertEquals(List.of("# | Club Name | Loc | Pts", "1 | Real Madrid | ESP | 136"),
				rowTexts(pickDuringDownload(RankingActivity.class, 1), R.id.rankingList));
	}
}
