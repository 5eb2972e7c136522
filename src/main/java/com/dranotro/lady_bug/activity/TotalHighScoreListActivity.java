/*
 * Server variant of the high-score list: its updater first uploads the player's best score, then
 * downloads the shared table from ServerConnector.
 */
package com.dranotro.lady_bug.activity;

import android.content.Context;

import com.dranotro.lady_bug.controller.ServerConnector;
import com.dranotro.lady_bug.datas.ScoreData;
import com.dranotro.lady_bug.states.ScoreGettingState;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class TotalHighScoreListActivity extends HighScoreListActivity{
	
	@Override
	protected void getData() {
		new DataByServerUpdater(this).execute();
	}
	
	private class DataByServerUpdater extends DataUpdater{

		public DataByServerUpdater(Context context) {
			super(context);
		}

		@Override
		public List<ScoreData> getHighScores() {
			List<ScoreData> scoreDatas=null;
			try {
				// If the upload throws, the download is skipped; either exception makes this
				// return null, which doInBackground then reports as CANNOT_GET_DATAS.
				postScore();
				scoreDatas=ServerConnector.getHighScores();
			} catch (ClientProtocolException e) {
				scoreGettingState=ScoreGettingState.CLIENT_PROTOCOL_EXCEPTION;
				scoreDatas=null;
			} catch (IOException e) {
				scoreGettingState=ScoreGettingState.IOEXCEPTION;
				scoreDatas=null;
			}
			
			return scoreDatas;
		}
		
	}

}
