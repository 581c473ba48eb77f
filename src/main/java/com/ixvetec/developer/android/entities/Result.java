package com.ixvetec.developer.android.entities;

import com.ixvetec.developer.android.footballfestival.ormlite.ResultDataORM;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Result {

	String match, team1, team2, team1goals, team2goals, team1Dname, team2Dname, team1goalsdetails,
			team2goalsdetails, venue, type, result, time;
	long date;

	public Result(JSONObject json) throws JSONException {
		match = json.getString("match");
		team1 = json.getString("team1");
		team2 = json.getString("team2");
		team1goals = json.getString("team1goals");
		team2goals = json.getString("team2goals");
		team1Dname = json.getString("team1Dname");
		team2Dname = json.getString("team2Dname");
		team1goalsdetails = json.getString("team1goalsdetails");
		team2goalsdetails = json.getString("team2goalsdetails");
		venue = json.getString("venue");
		type = json.getString("entry_type");
		result = json.getString("result");
		time = json.getString("time");
		// The date is the part of "venue" before the first '|'; 0 when it can't be read.
		try {
			date = new SimpleDateFormat("EEEE, dd MMMM yyyy").parse(venue.split("[|]")[0]).getTime();
		} catch (Exception e) {
			date = 0;
		}
	}

	public Result(ResultDataORM row) {
		match = row.getMatch();
		team1 = row.getTeam1();
		team2 = row.getTeam2();
		team1goals = row.getTeam1goals();
		team2goals = row.getTeam2goals();
		team1Dname = row.getTeam1Dname();
		team2Dname = row.getTeam2Dname();
		team1goalsdetails = row.getTeam1goalsdetails();
		team2goalsdetails = row.getTeam2goalsdetails();
		venue = row.getVenue();
		type = row.getType();
		result = row.getResult();
		time = row.getTime();
		date = row.getDate();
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

	public long getDate() {
		return date;
	}

	// Flags are the display names with spaces removed, in lower case.
	public String getFlag1() {
		return team1Dname.replace(" ", "").toLowerCase(Locale.ENGLISH);
	}

	public String getFlag2() {
		return team2Dname.replace(" ", "").toLowerCase(Locale.ENGLISH);
	}
}
