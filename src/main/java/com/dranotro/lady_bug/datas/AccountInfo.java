/*
 * One account's nick name, level and exp as DBManager reads them; without setters, changes go
 * through DBManager.updateAccountInfo.
 */
package com.dranotro.lady_bug.datas;

// 계정에 대한 데이터를 가지고 있는 클래스
public class AccountInfo {

	private String nickName;
	private int level;
	private int exp;

	public AccountInfo(String nickName, int level, int exp) {
		this.nickName = nickName;
		this.level = level;
		this.exp = exp;
	}

	public String getNickName() {
		return nickName;
	}

	public int getLevel() {
		return level;
	}

	public int getExp() {
		return exp;
	}
}
