/*
 * Converts between comma-separated score text and lists of ScoreData. The first parser reads four
 * fields per entry (name, nick name, score, country), and the second reads two (nick name, score),
 * filling in the given id and "kr". Each entry's rank comes from its position in the text. The
 * writer produces the two-field form, so the second parser can read its output back.
 */
package com.dranotro.lady_bug.controller;

import com.dranotro.lady_bug.datas.ScoreData;

import java.util.ArrayList;
import java.util.List;

public class ScoreDataListConvertor {

	/**
	 * Example: "a,b,100,kr,c,d,50,us" splits into 8 fields, giving rank 1 to the first four and
	 * rank 2 to the next four. The field count must be a multiple of four, or the last group reads
	 * past the end of the array.
	 */
	public static List<ScoreData> scoresStringToScoreDataList(String scoresString) {

		List<ScoreData> scoreDataList = new ArrayList<ScoreData>();

		String[] scoresArray = scoresString.split(",");

		int size = scoresArray.length;

		// An empty string splits into one empty field, so a size of 1 yields an empty list.
		if (size > 1) {

			for (int i = 0; i < size; i += 4) {

				int rank = i / 4 + 1;

				String name = scoresArray[i];
				String nickName = scoresArray[i + 1];
				long score = Long.parseLong(scoresArray[i + 2]);

				String country = scoresArray[i + 3];

				ScoreData scoreData = new ScoreData(rank, name, nickName,
						score, country);

				scoreDataList.add(scoreData);

			}
		}

		return scoreDataList;
	}

	public static List<ScoreData> scoresStringToScoreDataList(
			String scoresString, String id) throws NumberFormatException {

		List<ScoreData> scoreDataList = new ArrayList<ScoreData>();

		String[] scoresArray = scoresString.split(",");

		int size = scoresArray.length;

		if (size > 1) {
			for (int i = 0; i < size; i += 2) {
				// Rank is the pair index plus one: fields 0-1 are rank 1 and fields 2-3 are rank
				// 2.
				int rank = i / 2 + 1;

				String nickName = scoresArray[i];
				long score = Long.parseLong(scoresArray[i + 1]);
				String country = "kr";

				ScoreData scoreData = new ScoreData(rank, id, nickName, score,
						country);

				scoreDataList.add(scoreData);

			}
		}

		return scoreDataList;
	}

	public static String scoreDataListToScoresString(
			List<ScoreData> scoreDataList) {

		String scoresString = "";

		if (scoreDataList != null) {

			StringBuilder stringBuilder = new StringBuilder();

			for (ScoreData scoreData : scoreDataList) {
				stringBuilder.append(scoreData.getNickName());
				stringBuilder.append(",");
				stringBuilder.append(scoreData.getScore());
				stringBuilder.append(",");
			}

			int length = stringBuilder.length();

			// Drops the comma left after the last score; an empty list leaves nothing to drop and
			// gives "".
			if (length > 0) {
				stringBuilder.deleteCharAt(length - 1);
			}

			scoresString = stringBuilder.toString();
		}
		return scoresString;
	}

}
