/*
 * Shows the game_grade layout without a title bar, then after SHOWING_TIME opens MainActivity and
 * finishes itself, so going back from the game does not return here.
 */
package com.dranotro.lady_bug.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.dranotro.lady_bug.R;

/**
 * Shows the game's grade for a moment, then opens the game.
 */
public class GameGradeActivity extends Activity {

	/**
	 * Milliseconds the screen stays before MainActivity starts.
	 */
	public static final long SHOWING_TIME = 2000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_grade);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(GameGradeActivity.this, MainActivity.class));
				finish();
			}
		}, SHOWING_TIME);
	}
}
