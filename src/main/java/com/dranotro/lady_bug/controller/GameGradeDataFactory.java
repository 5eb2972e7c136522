/*
 * Builds the list of grade entries by pairing each title in the game_grade_titles resource array
 * with the description at the same index.
 */
package com.dranotro.lady_bug.controller;

import android.content.Context;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.datas.GameGradeData;

import java.util.ArrayList;
import java.util.List;

public class GameGradeDataFactory {

	public static List<GameGradeData> getGameGradeDatas(Context context) {
		List<GameGradeData> items = new ArrayList<GameGradeData>();
		String[] gameGradeTitles = context.getResources().getStringArray(R.array.game_grade_titles);
		String[] gameGradeDescriptions = context.getResources().getStringArray(R.array.game_grade_descriptions);
		// The titles decide the count, so the descriptions array must have at least that many
		// entries.
		int size = gameGradeTitles.length;
		for (int i = 0; i < size; i++) {
			items.add(new GameGradeData(gameGradeTitles[i], gameGradeDescriptions[i]));
		}
		return items;
	}

}
