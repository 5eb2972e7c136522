/*
 * One help entry: an image resource id with its title and description text, fixed at construction
 * since there are no setters.
 */
package com.dranotro.lady_bug.datas;

// 도움말 항목에 대한 데이터를 가지고 있는 클래스
public class GameHelpData {

	private int imageResId;
	private String helpTitle;
	private String helpDescription;

	public GameHelpData(int imageResId, String helpTitle, String helpDescription) {
		this.imageResId = imageResId;
		this.helpTitle = helpTitle;
		this.helpDescription = helpDescription;
	}

	public int getImageResId() {
		return imageResId;
	}

	public String getHelpTitle() {
		return helpTitle;
	}

	public String getHelpDescription() {
		return helpDescription;
	}
}
