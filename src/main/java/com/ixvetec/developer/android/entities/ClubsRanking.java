/*
 * Holds one row of a club ranking table as five strings: rank, club name, country, points and a
 * flag value, each with a getter and setter. Nothing is parsed or checked, so rank and points keep
 * whatever text the caller passed in.
 */
package com.ixvetec.developer.android.entities;

public class ClubsRanking {
	
	/**
	 * All five fields are package-private, so classes in this package can read or write them
	 * directly without the accessors.
	 */
	String rankNo,clubName,clubCountry,clubPoints,flag;

	/**
	 * @param rankNo
	 * @param clubName
	 * @param clubCountry
	 * @param clubPoints
	 * @param img
	 */
	public ClubsRanking(String rankNo, String clubName, String clubCountry,
			String clubPoints,String img) {
		super();
		this.rankNo = rankNo;
		this.clubName = clubName;
		this.clubCountry = clubCountry;
		this.clubPoints = clubPoints;
		// The constructor's img argument is stored as flag, and it is what getFlag returns.
		this.flag = img;
	}

	/**
	 * @return the rankNo
	 */
	public String getRankNo() {
		return rankNo;
	}

	/**
	 * @param rankNo the rankNo to set
	 */
	public void setRankNo(String rankNo) {
		this.rankNo = rankNo;
	}

	/**
	 * @return the clubName
	 */
	public String getClubName() {
		return clubName;
	}

	/**
	 * @param clubName the clubName to set
	 */
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}

	/**
	 * @return the clubCountry
	 */
	public String getClubCountry() {
		return clubCountry;
	}

	/**
	 * @param clubCountry the clubCountry to set
	 */
	public void setClubCountry(String clubCountry) {
		this.clubCountry = clubCountry;
	}

	/**
	 * @return the clubPoints
	 */
	public String getClubPoints() {
		return clubPoints;
	}

	/**
	 * @param clubPoints the clubPoints to set
	 */
	public void setClubPoints(String clubPoints) {
		this.clubPoints = clubPoints;
	}

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	

}
