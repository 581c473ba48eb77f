/*
 * Maps one fixture to a row of the fixtures table. ORMLite fills the fields through the
 * no-argument constructor when it reads a row, and the app fills them through the full constructor
 * before it stores one.
 */
package com.ixvetec.developer.android.footballfestival.ormlite;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "fixtures")
public class FixturesDataORM {

	/**
	 * The database assigns it on insert, so it is null until the row is created.
	 */
	@DatabaseField(generatedId = true)
	Integer id;
	@DatabaseField
	String matchNo;
	@DatabaseField
	String team1;
	@DatabaseField
	String team2;
	@DatabaseField
	String flag1;
	@DatabaseField
	String flag2;
	@DatabaseField
	String team1DName;
	@DatabaseField
	String team2DName;
	@DatabaseField
	String vanue;
	@DatabaseField
	String type;
	// Milliseconds, so that the queries order by it.
	@DatabaseField
	long date;

	/**
	 * ORMLite needs this to build the rows it reads.
	 */
	FixturesDataORM() {
	}

	/**
	 * Here vanue comes after both display names, so callers must follow this order and not the
	 * Fixtures one.
	 */
	public FixturesDataORM(String matchNo, String team1, String team2, String flag1, String flag2,
			String team1DName, String team2DName, String vanue, String type, long date) {
		this.matchNo = matchNo;
		this.team1 = team1;
		this.team2 = team2;
		this.flag1 = flag1;
		this.flag2 = flag2;
		this.team1DName = team1DName;
		this.team2DName = team2DName;
		this.vanue = vanue;
		this.type = type;
		this.date = date;
	}

	public String getMatchNo() {
		return matchNo;
	}

	public String getTeam1() {
		return team1;
	}

	public String getTeam2() {
		return team2;
	}

	public String getFlag1() {
		return flag1;
	}

	public String getFlag2() {
		return flag2;
	}

	public String getTeam1DName() {
		return team1DName;
	}

	public String getTeam2DName() {
		return team2DName;
	}

	public String getVanue() {
		return vanue;
	}

	public String getType() {
		return type;
	}

	/**
	 * Makes a new Date on every call; a row stored with 0 gives the epoch.
	 */
	public Date getDate() {
		return new Date(date);
	}
}
