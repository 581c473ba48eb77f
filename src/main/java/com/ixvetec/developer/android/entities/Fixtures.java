package com.ixvetec.developer.android.entities;

import java.util.Date;

public class Fixtures {

	String matchNo, team1, team2, vanue, flag1, flag2, team1Dname, team2Dname, type;
	Date date;

	public Fixtures(String matchNo, String team1, String team2, String vanue, String flag1, String flag2,
			String team1Dname, String team2Dname, Date date, String type) {
		this.matchNo = matchNo;
		this.team1 = team1;
		this.team2 = team2;
		this.vanue = vanue;
		this.flag1 = flag1;
		this.flag2 = flag2;
		this.team1Dname = team1Dname;
		this.team2Dname = team2Dname;
		this.date = date;
		this.type = type;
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

	public String getVanue() {
		return vanue;
	}

	public String getFlag1() {
		return flag1;
	}

	public String getFlag2() {
		return flag2;
	}

	public String getTeam1Dname() {
		return team1Dname;
	}

	public String getTeam2Dname() {
		return team2Dname;
	}

	public String getType() {
		return type;
	}
}
