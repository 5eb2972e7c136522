/*
 * Builds a title-less list screen from GameHelpDataFactory's data, wrapped once in a
 * GameHelpAdapter and installed as the list adapter. As in any ListActivity, the layout must
 * contain a ListView with the id android:id/list.
 */
package com.dranotro.lady_bug.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.adapter.GameHelpAdapter;
import com.dranotro.lady_bug.controller.GameHelpDataFactory;

public class GameHelpListActivity extends ListActivity {

	private GameHelpAdapter gameHelpAdapter;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_help_layout);
		
		gameHelpAdapter = new GameHelpAdapter(this, GameHelpDataFactory.getGameHelpDatas(this));
		
		setListAdapter(gameHelpAdapter);
	}
}
