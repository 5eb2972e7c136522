/*
 * Shows a game-over popup with the final score, nickname, item level and experience bar, and marks
 * a new record when the score is at least the stored high score. OK saves the score through
 * DBManager in an AsyncSaveScore task, then sets the game state to TO_RETRY_MENU and finishes.
 * Back sets the same state and finishes without saving. The isSaving flag is raised when the save
 * task is constructed, so further OK taps start no second save.
 */
package com.dranotro.lady_bug.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.states.GameState;

public class GameOverActivity extends Activity implements OnClickListener{
	
	private ImageButton okButton;
	private PreferenceManager preferenceManager;
	private DBManager dbManager;
	private SoundManager soundManager;
	
	private String nickName;
	private long score;
	private long highScore;
	
	private ImageView breakARecordImage;
	private TextView levelTextView;
	private TextView scoreTextView;
	private TextView nickNameTextView;
	private ProgressBar expBar;
	
	private boolean isSaving = false;
	
	/** Called when the activity is first created. */ 
    @Override
    public void onCreate(Bundle savedInstanceState) { 
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// Clearing the dim flag keeps the screen behind the popup undimmed.
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setContentView(R.layout.game_over_popup);
		
		soundManager = SoundManager.getInstance(this);
		soundManager.stopAllSound();
		
		okButton = (ImageButton) findViewById(R.id.ok_button); 
		okButton.setOnClickListener(this);
		
		scoreTextView = (TextView) findViewById(R.id.score);
		scoreTextView.setText(String.valueOf(GameDataManager.getScore()));

		breakARecordImage = (ImageView) findViewById(R.id.break_the_record);
		levelTextView = (TextView) findViewById(R.id.level);
		expBar = (ProgressBar) findViewById(R.id.progress_bar);
		nickNameTextView = (TextView) findViewById(R.id.nick_name);
		
		// The score is parsed back from the text just set from GameDataManager.getScore, giving
		// the same value as a long.
		score = Long.parseLong(scoreTextView.getText().toString());
		preferenceManager = PreferenceManager.getInstance();
		// Preferences are loaded with this context before the nickname and level are read.
		preferenceManager.getPreferences(this);
		nickName = preferenceManager.getNickName();
		nickNameTextView.setText(nickName);
		
		dbManager = DBManager.getInstance(this);
		highScore = dbManager.getHighScore(nickName);
		// The comparison uses >=, so tying the high score also shows the record image. This game's
		// score is not inserted until OK is pressed.
		if(score >= highScore){
			breakARecordImage.setVisibility(View.VISIBLE);
		}
		
		int level = preferenceManager.getItemLevel();
		levelTextView.setText("Lv " + level);
		
		// The level indexes TARGET_EXP directly, so a level outside the array's range throws
		// ArrayIndexOutOfBoundsException.
		expBar.setMax(GameDataManager.TARGET_EXP[level]);
		int exp = dbManager.getExp(nickName);
		expBar.setProgress(exp);
	}

	@Override
	public void onClick(View v) {

		soundManager.play(SoundManager.buttonSound, 0, 0);
		
		if(v.equals(okButton) && !isSaving){
			new AsyncSaveScore(this).execute();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GameDataManager.setCurrentGameState(GameState.TO_RETRY_MENU);
			finish();
		}
		return true;
	}
	
	@Override 
	protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) { 
		super.onApplyThemeResource(theme, resid, first); 
		// Theme_Panel is applied over the declared theme to give the popup its panel look.
		theme.applyStyle(android.R.style.Theme_Panel, true); 
	}
    
    private class AsyncSaveScore extends AsyncTask<Void, Void, Void>{
    	
        private ProgressDialog progressDialog;

        private Context context;
		
		public AsyncSaveScore(Context context) {
			// The constructor runs on the UI thread when OK is tapped, so the next tap already
			// sees isSaving true.
			isSaving = true;
			
			this.context = context;
		}
		
		@Override 
        protected void onPreExecute() { 	 
			// This three-argument show gives a dialog that cannot be canceled, so the save cannot
			// be abandoned midway.
			progressDialog = ProgressDialog.show(context, "", getString(R.string.saving));
        	super.onPreExecute();
        }
        
		@Override
		protected Void doInBackground(Void... params) {
			
			// Runs on the background thread, keeping the database write off the UI thread.
			dbManager.insertScore(nickName, score);
			
			return null;
		}
		
		@Override 
        protected void onPostExecute(Void result) {
			
			if(progressDialog != null){
				progressDialog.dismiss(); 
			}
			GameDataManager.setCurrentGameState(GameState.TO_RETRY_MENU);
			finish();
			// Cleared only after finish has been requested, so no second save can start while the
			// popup closes.
			isSaving = false;
		}
    }
}
