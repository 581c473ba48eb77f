/*
 * Maps one match result to a row of the results table. Scores, details and times are kept as text,
 * and only the sort date is a number.
 */
package com.ixvetec.developer.android.footballfestival.ormlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "results")
public class ResultDataORM {

	/**
	 * The database assigns it on insert. The Result copy constructor does not pass it on, so a
	 * copy has a null id.
	 */
	@DatabaseField(generatedId = true)
	Integer id;
	@DatabaseField
	String match;
	@DatabaseField
	String team1;
	@DatabaseField
	String team2;
	@DatabaseField
	String team1goals;
	@DatabaseField
	String team2goals;
	@DatabaseField
	String team1Dname;
	@DatabaseField
	String team2Dname;
	@DatabaseField
	String team1goalsdetails;
	@DatabaseField
	String team2goalsdetails;
	@DatabaseField
	String venue;
	@DatabaseField
	String type;
	@DatabaseField
	String result;
	/**
	 * Kept as text as it arrives; the sort date is derived from the venue instead.
	 */
	@DatabaseField
	String time;
	// Milliseconds, so that the queries order by it.
	@DatabaseField
	long date;

	/**
	 * ORMLite uses this when it reads rows.
	 */
	ResultDataORM() {
	}

	/**
	 * Every field is set exactly as passed. Goals stay strings, so no score arithmetic happens
	 * here.
	 */
	public ResultDataORM(String match, String team1, String team2, String team1goals, String team2goals,
			String team1Dname, String team2Dname, String team1goalsdetails, String team2goalsdetails,
			String venue, String type, String result, String time, long date) {
		this.match = match;
		this.team1 = team1;
		this.team2 = team2;
		this.team1goals = team1goals;
		this.team2goals = team2goals;
		this.team1Dname = team1Dname;
		this.team2Dname = team2Dname;
		this.team1goalsdetails = team1goalsdetails;
		this.team2goalsdetails = team2goalsdetails;
		this.venue = venue;
		this.type = type;
		this.result = result;
		this.time = time;
		this.date = date;
	}

	public String getMatch() {
		return match;
	}

	public String getTeam1() {
		return team1;
	}

	public String getTeam2() {
		return team2;
	}

	public String getTeam1goals() {
		return team1goals;
	}

	public String getTeam2goals() {
		return team2goals;
	}

	public String getTeam1Dname() {
		return team1Dname;
	}

	public String getTeam2Dname() {
		return team2Dname;
	}

	public String getTeam1goalsdetails() {
		return team1goalsdetails;
	}

	public String getTeam2goalsdetails() {
		return team2goalsdetails;
	}

	public String getVenue() {
		return venue;
	}

	public String getType() {
		return type;
	}

	public String getResult() {
		return result;
	}

	public String getTime() {
		return time;
	}

	/**
	 * Unlike FixturesDataORM, this returns the raw milliseconds rather than a Date.
	 */
	public long getDate() {
		return date;
	}
}
