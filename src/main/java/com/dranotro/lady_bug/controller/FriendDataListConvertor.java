/*
 * Turns a comma-separated id string into FriendData, one per non-empty part: "a,,b," gives a and
 * b, and an empty string gives an empty list.
 */
package com.dranotro.lady_bug.controller;

import com.dranotro.lady_bug.datas.FriendData;

import java.util.ArrayList;
import java.util.List;

public class FriendDataListConvertor {

	/**
	 * The server answers the friends' ids separated by commas.
	 */
	public static List<FriendData> friendsStringToFriendDataList(String friendsString) {

		List<FriendData> friendDataList = new ArrayList<FriendData>();

		for (String id : friendsString.split(",")) {
			if (id.length() > 0) {
				friendDataList.add(new FriendData(id));
			}
		}

		return friendDataList;
	}

}
