/*
 * One row of a score list. DBManager.getHighScores fills name with the phone id from preferences,
 * not a person's name, and rank with the position counted from 1.
 */
package com.dranotro.lady_bug.datas;

// 점수 하나에 대한 데이터를 가지고 있는 클래스
public class ScoreData {

	private int rank;
	private String name;
	private String nickName;
	private long score;
	private String country;

	public ScoreData(int rank, String name, String nickName, long score, String country) {
		this.rank = rank;
		this.name = name;
		this.nickName = nickName;
		this.score = score;
		this.country = country;
	}

	public int getRank() {
		return rank;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public long getScore() {
		return score;
	}

	public String getCountry() {
		return country;
	}
}
