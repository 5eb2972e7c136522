/*
 * Local variant of the high-score list: its updater reads the current nickname's scores from the
 * local database, with no network access.
 */
package com.dranotro.lady_bug.activity;

import android.content.Context;

import com.dranotro.lady_bug.datas.ScoreData;

import java.util.List;

public class MyHighScoreListActivity extends HighScoreListActivity{
	
	@Override
	protected void getData(){
		new DataByLocalUpdater(this).execute();
	}
	
	private class DataByLocalUpdater extends DataUpdater{

		public DataByLocalUpdater(Context context) {
			super(context);
		}

		@Override
		public List<ScoreData> getHighScores() {
			String nickName=preferenceManager.getNickName();
			return dbManager.getHighScores(nickName);
		}
		
	}
	

}
