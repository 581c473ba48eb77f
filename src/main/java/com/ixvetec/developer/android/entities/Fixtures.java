/*
 * Wraps a stored fixture row for the screens, turning a Date into the stored milliseconds and
 * exposing the display names under the getter spelling the screens call.
 */
package com.ixvetec.developer.android.entities;

import com.ixvetec.developer.android.footballfestival.ormlite.FixturesDataORM;

import java.util.Date;

/**
 * A fixture as the screens show it: the stored row.
 */
public class Fixtures extends FixturesDataORM {

	public Fixtures(String matchNo, String team1, String team2, String vanue, String flag1, String flag2,
			String team1Dname, String team2Dname, Date date, String type) {
		// A null date is stored as 0 milliseconds.
		super(matchNo, team1, team2, flag1, flag2, team1Dname, team2Dname, vanue, type,
				date == null ? 0 : date.getTime());
	}

	public String getTeam1Dname() {
		return getTeam1DName();
	}

	public String getTeam2Dname() {
		return getTeam2DName();
	}
}
