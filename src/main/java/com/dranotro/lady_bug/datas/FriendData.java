package com.dranotro.lady_bug.datas;

// 친구에 대한 데이터를 가지고 있는 클래스
public class FriendData {
	
	/**
	 * The id is set only in the constructor and has no setter.
	 */
	private String id;
	
	public FriendData(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
