/*
 * Builds a result either from one object of the server's JSON or by copying a database row, and
 * derives the sort date from the venue text and the flag names from the display names.
 */
package com.ixvetec.developer.android.entities;

import com.ixvetec.developer.android.footballfestival.ormlite.ResultDataORM;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A result as the screens show it: the stored row, read from the server's JSON or from the database.
 */
public class Result extends ResultDataORM {

	/**
	 * Every key is required: getString throws JSONException when one is missing, so a partial
	 * object builds no Result. The date comes from "venue", not from "time".
	 */
	public Result(JSONObject json) throws JSONException {
		super(json.getString("match"), json.getString("team1"), json.getString("team2"),
				json.getString("team1goals"), json.getString("team2goals"), json.getString("team1Dname"),
				json.getString("team2Dname"), json.getString("team1goalsdetails"),
				json.getString("team2goalsdetails"), json.getString("venue"), json.getString("entry_type"),
				json.getString("result"), json.getString("time"), dateOf(json.getString("venue")));
	}

	/**
	 * Copies every column, the stored date included, so a database row reads like a freshly parsed
	 * one.
	 */
	public Result(ResultDataORM row) {
		super(row.getMatch(), row.getTeam1(), row.getTeam2(), row.getTeam1goals(), row.getTeam2goals(),
				row.getTeam1Dname(), row.getTeam2Dname(), row.getTeam1goalsdetails(), row.getTeam2goalsdetails(),
				row.getVenue(), row.getType(), row.getResult(), row.getTime(), row.getDate());
	}

	// The date is the part of "venue" before the first '|', in milliseconds; 0 when it can't be read.
	private static long dateOf(String venue) {
		try {
			// Locale.ENGLISH lets English day and month names parse on a device set to another
			// language. A parse failure, or a null venue, ends in the catch and gives 0.
			return new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH).parse(venue.split("[|]")[0]).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	// Flags are the display names with spaces removed, in lower case.
	public String getFlag1() {
		// For a display name such as "Real Madrid" this gives "realmadrid".
		return getTeam1Dname().replace(" ", "").toLowerCase(Locale.ENGLISH);
	}

	public String getFlag2() {
		return getTeam2Dname().replace(" ", "").toLowerCase(Locale.ENGLISH);
	}
}
