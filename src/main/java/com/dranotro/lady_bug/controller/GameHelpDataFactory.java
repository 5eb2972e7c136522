/*
 * Builds the three help entries, control, enemy and item, in that order, each with its drawable
 * and its localized title and description.
 */
package com.dranotro.lady_bug.controller;

import android.content.Context;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.datas.GameHelpData;

import java.util.ArrayList;
import java.util.List;

public class GameHelpDataFactory {

	public static List<GameHelpData> getGameHelpDatas(Context context) {
		List<GameHelpData> items = new ArrayList<GameHelpData>();
		items.add(new GameHelpData(R.drawable.game_help_control, context.getString(R.string.control_title), context.getString(R.string.control_desc)));
		items.add(new GameHelpData(R.drawable.game_help_enemy, context.getString(R.string.enemy_title), context.getString(R.string.enemy_desc)));
		items.add(new GameHelpData(R.drawable.game_help_item, context.getString(R.string.item_title), context.getString(R.string.item_desc)));
		return items;
	}

}
