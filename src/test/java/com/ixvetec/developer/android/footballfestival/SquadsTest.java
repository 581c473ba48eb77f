/*
 * Checks the clubs list and club screen fed by JSON inside XML tags: rows with their flag images,
 * opening a club to read its intro and players, and both screens still filled from cache once the
 * server stops.
 */
package com.ixvetec.developer.android.footballfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SquadsTest extends AppTest {

	private void serveClubs() throws Exception {
		// Club rows use 'img' for their flag file; only Arsenal's flag is served, and the only
		// club page served is Real Madrid's.
		serve("/football/clubs/clubs.xml", "<clubs>{'contents':[{'matches':["
				+ "{'name':'Arsenal','fileName':'Arsenal','img':'arsenal'},"
				+ "{'name':'Real Madrid','fileName':'Real Madrid','img':'realmadrid'}]}]}</clubs>",
				"/football/clubs/realmadrid.xml", "<club>{'contents':[{'intro':'Plays in Madrid.','teamplayers':["
						+ "{'name':'Jude','bio':'Midfielder','dob':'29/06/2003','NT':'England','No':'5','img':''},"
						+ "{'name':'Trial','bio':'Forward','dob':'01/01/2007','NT':'Spain','No':'','img':''}]}]}</club>");
	}

	private static Activity openClub(Activity squads, String name) throws Exception {
		tap(squads.findViewById(R.id.squad), name);
		return next(squads);
	}

	@Test
	public void listsClubsWithFlagsAndOpensAClubWithItsPlayers() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 4x4 PNG gives the Arsenal row a real image to decode.
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		files.put("/football/flags/arsenal.png", png.toByteArray());
		serveClubs();
		Activity squads = start(SquadsActivity.class, new Intent());

		assertEquals(List.of("Arsenal", "Real Madrid"), rowTexts(squads, R.id.squad));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<View> rows = rows((ListView) squads.findViewById(R.id.squad));
		// The row views are taken before finishWork and checked after it, so the flag must land on
		// those same views once pending work ends.
		finishWork();
		assertNotNull(((ImageView) rows.get(0).findViewById(R.id.img)).getDrawable());
		assertNull(((ImageView) rows.get(1).findViewById(R.id.img)).getDrawable());

		Activity club = openClub(squads, "Real Madrid");
		// Jude shows "No: 5"; Trial's empty number leaves no "No:" text, and empty img values add
		// no text.
		assertEquals(List.of("Real Madrid", "Plays in Madrid.", "Jude", "Midfielder", "29/06/2003", "England", "No: 5",
				"Trial", "Forward", "01/01/2007", "Spain"), texts(club.findViewById(android.R.id.content)));
	}

	@Test
	public void bothScreensShowTheCacheWhenTheServerCannotBeReached() throws Exception {
		serveClubs();
		openClub(start(SquadsActivity.class, new Intent()), "Real Madrid");
		// Both screens were loaded once before the stop, which is what lets them fill from cache
		// afterwards.
		stopServer();

		Activity squads = start(SquadsActivity.class, new Intent());
		assertEquals(List.of("Arsenal", "Real Madrid"), rowTexts(squads, R.id.squad));
		assertEquals("Plays in Madrid.", texts(openClub(squads, "Real Madrid").findViewById(android.R.id.content)).get(1));
	}
}
