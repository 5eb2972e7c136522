/*
 * Turns the inherited high score list screen into a friends-only list. getData starts an async
 * updater whose getHighScores first posts this player's score and then fetches the friends'
 * scores, recording any failure in the inherited scoreGettingState.
 */
package com.dranotro.lady_bug.activity;

import android.content.Context;

import com.dranotro.lady_bug.controller.ServerConnector;
import com.dranotro.lady_bug.datas.ScoreData;
import com.dranotro.lady_bug.states.ScoreGettingState;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class FriendHighScoreListActivity extends HighScoreListActivity {

	@Override
	protected void getData() {
		new DataWithFriendsUpdater(this).execute();
	}
	
	private class DataWithFriendsUpdater extends DataUpdater{
		
		public DataWithFriendsUpdater(Context context) {
			super(context);
		}

		@Override
		public List<ScoreData> getHighScores(){
			// Stays null if either server call throws; scoreGettingState then names the failure.
			List<ScoreData> highScores = null;
			try{
				// If postScore throws, the friends' scores are never fetched.
				postScore();
				highScores = ServerConnector.getFriendsScores();
			}catch(ClientProtocolException cpe){
				scoreGettingState = ScoreGettingState.CLIENT_PROTOCOL_EXCEPTION;
			}catch (IOException ie) {
				scoreGettingState = ScoreGettingState.IOEXCEPTION;
			}
			
			return highScores;
		}
		
	}

}
