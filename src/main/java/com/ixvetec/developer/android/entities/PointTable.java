/*
 * Holds one team's line of a points table as twelve strings, stored as given and returned
 * unchanged by the getters, so nothing is parsed or computed here.
 */
package com.ixvetec.developer.android.entities;

public class PointTable {

	/**
	 * Counts such as wins, goal difference and points stay strings, so a caller that sorts or adds
	 * them must parse them first.
	 */
	String matchNo, flagName, name, gamePlayed, wins, draw, loses, goalsFor, goalsAgainst, goalDifference,
			points, groupName;

	/**
	 * Arguments are stored in the order given with no checks, so null stays null.
	 */
	public PointTable(String matchNo, String flagName, String name, String gamePlayed, String wins, String draw,
			String loses, String goalsFor, String goalsAgainst, String goalDifference, String points,
			String groupName) {
		this.matchNo = matchNo;
		this.flagName = flagName;
		this.name = name;
		this.gamePlayed = gamePlayed;
		this.wins = wins;
		this.draw = draw;
		this.loses = loses;
		this.goalsFor = goalsFor;
		this.goalsAgainst = goalsAgainst;
		this.goalDifference = goalDifference;
		this.points = points;
		this.groupName = groupName;
	}

	public String getMatchNo() {
		return matchNo;
	}

	public String getFlagName() {
		return flagName;
	}

	public String getName() {
		return name;
	}

	public String getGamePlayed() {
		return gamePlayed;
	}

	public String getWins() {
		return wins;
	}

	public String getDraw() {
		return draw;
	}

	public String getLoses() {
		return loses;
	}

	public String getGoalsFor() {
		return goalsFor;
	}

	public String getGoalsAgainst() {
		return goalsAgainst;
	}

	public String getGoalDifference() {
		return goalDifference;
	}

	public String getPoints() {
		return points;
	}

	public String getGroupName() {
		return groupName;
	}
}
