package com.dranotro.lady_bug.datas;

// 게임 등급 항목에 대한 데이터를 가지고 있는 클래스
public class GameGradeData {

	private String title;
	private String description;

	public GameGradeData(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
