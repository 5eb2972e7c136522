/*
 * Builds a title-less list screen from GameGradeDataFactory's data, wrapped once in a
 * GameGradeAdapter and installed as the list adapter. As in any ListActivity, the layout must
 * contain a ListView with the id android:id/list.
 */
package com.dranotro.lady_bug.activity;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.Window;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.adapter.GameGradeAdapter;
import com.dranotro.lady_bug.controller.GameGradeDataFactory;

public class GameGradeListActivity extends ListActivity {

	private GameGradeAdapter gameGradeAdapter;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_grade_layout);
		
		gameGradeAdapter = new GameGradeAdapter(this, GameGradeDataFactory.getGameGradeDatas(this));
		
		setListAdapter(gameGradeAdapter);
		
	}
}
