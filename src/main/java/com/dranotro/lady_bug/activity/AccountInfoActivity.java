/*
 * Shows one account's nickname, level, experience bar and high score inside a tab. Nickname, level
 * and exp come from the launching intent. The high score is read from DBManager by nickname.
 */
package com.dranotro.lady_bug.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.ItemListManager;

public class AccountInfoActivity extends Activity {
	private String nickName;
	private int level, exp;
	private TextView nickNameTextView, levelTextView, highScoreTextView;
	private ProgressBar expBar;
	private DBManager dbManager;

	@Override
	public void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.account_info_layout);
		Intent intent = getIntent();
		nickName = intent.getStringExtra("nick_name");
		// If the extras are missing, the level defaults to 1 and exp to 0.
		level = intent.getIntExtra("level", 1);
		exp = intent.getIntExtra("exp", 0);
		nickNameTextView = (TextView) findViewById(R.id.nick_name);
		levelTextView = (TextView) findViewById(R.id.level);
		expBar = (ProgressBar) findViewById(R.id.progress_bar);
		highScoreTextView = (TextView) findViewById(R.id.high_score);
		nickNameTextView.setText(nickName);
		String levelString = "Lv " + level + ". ";
		// Only at the top level does the label get the max-level text appended after "Lv N. ".
		if (level == ItemListManager.getInstance(this).getMaxLevel()) {
			levelString += getString(R.string.max_level);
		}
		levelTextView.setText(levelString);
		// TARGET_EXP is indexed by the level itself, so it must have more entries than the highest
		// level passed in. The bar then shows exp out of that target.
		expBar.setMax(GameDataManager.TARGET_EXP[level]);
		expBar.setProgress(exp);
		dbManager = DBManager.getInstance(this);
		long highScore = dbManager.getHighScore(nickName);
		highScoreTextView.setText(String.valueOf(highScore));
	}
}
