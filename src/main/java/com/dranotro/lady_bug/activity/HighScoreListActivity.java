/*
 * Base for the high-score list screens. onCreate sets the layout, fetches the shared DBManager and
 * PreferenceManager, then calls the subclass's getData, which starts a DataUpdater. The updater
 * runs getHighScores off the UI thread while a cancelable progress dialog shows, and sorts the
 * result into a ScoreGettingState. On completion it binds the filled ScoreAdapter to the list and
 * shows a toast for the failed or empty cases. postScore lets subclasses upload the player's local
 * best score before reading.
 */
package com.dranotro.lady_bug.activity;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.adapter.ScoreAdapter;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.ServerConnector;
import com.dranotro.lady_bug.custom_ui.MyToast;
import com.dranotro.lady_bug.datas.ScoreData;
import com.dranotro.lady_bug.states.ScoreGettingState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public abstract class HighScoreListActivity extends ListActivity {
	
	protected DBManager dbManager;
	protected PreferenceManager preferenceManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.high_score_layout);
		
		dbManager=DBManager.getInstance(this);
		preferenceManager=PreferenceManager.getInstance();
		
		// Runs last so that dbManager and preferenceManager are already set when the subclass's
		// updater uses them.
		getData();
	}
	
	/**
	 * Subclasses start their DataUpdater here.
	 */
	protected abstract void getData();
	
	protected abstract class DataUpdater extends AsyncTask<Void,Void,Void> implements OnCancelListener{
		
		protected ScoreGettingState scoreGettingState;
		private ScoreAdapter scoreAdapter;
		private Context context;
		
		private ProgressDialog progressDialog;
		
		/**
		 * Runs on the background thread; null signals a failed fetch, and an empty list means
		 * there are no scores.
		 */
		public abstract List<ScoreData> getHighScores();
		
		/**
		 * Reads the phone id, nickname and country from preferences and the nickname's best score
		 * from the local database, then sends them in one ServerConnector.postScore call; network
		 * exceptions propagate to the caller.
		 */
		protected void postScore() throws ClientProtocolException, IOException{
			String phoneId=preferenceManager.getPhoneId();
			String nickName=preferenceManager.getNickName();
			String country=preferenceManager.getCountry();
			long highScore=dbManager.getHighScore(nickName);
			Log.e("HighScoreListActivity", "phoneId = "+phoneId+", nickName= "+nickName+", highScore ="+highScore);
			ServerConnector.postScore(phoneId, nickName, highScore, country);
		}
		
		public DataUpdater(Context context){
			this.context=context;
		}
		@Override
		protected void onPreExecute() {
			// Indeterminate and cancelable, with this task as the cancel listener, so dismissing
			// the dialog by backing out stops the task through onCancel.
			progressDialog=ProgressDialog.show(context,"",
					getString(R.string.loading),true,true,this);
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			List<ScoreData> scoreDatas=getHighScores();
			// A null result is replaced by an empty list so the adapter always gets a list. For
			// example, a failed server fetch gives CANNOT_GET_DATAS and zero rows. Any state that
			// getHighScores set is overwritten here.
			if(scoreDatas==null){
				scoreDatas=new ArrayList<ScoreData>();
				scoreGettingState=ScoreGettingState.CANNOT_GET_DATAS;
			}else if(scoreDatas.size()==0){
				scoreGettingState=ScoreGettingState.NO_HIGHSCORES;
			}else{
				scoreGettingState=ScoreGettingState.GOT_DATAS;
			}
			// The adapter is created once per task and then gets the list through setItems.
			if(scoreAdapter==null){
				scoreAdapter=new ScoreAdapter(HighScoreListActivity.this,R.layout.high_score_row,scoreDatas);
			}
			scoreAdapter.setItems(scoreDatas);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(progressDialog!=null){
				// onPostExecute already runs on the UI thread; the runnable posts the dismiss
				// there as well.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
				
			}
			
			// Each of the three states set in doInBackground binds the adapter; only the failure
			// and empty cases also show a toast.
			switch(scoreGettingState){
			case CANNOT_GET_DATAS:
				setListAdapter(scoreAdapter);
				MyToast.show(HighScoreListActivity.this, getString(R.string.cannot_get_datas), Toast.LENGTH_SHORT);
				break;
			case NO_HIGHSCORES:
				setListAdapter(scoreAdapter);
				MyToast.show(HighScoreListActivity.this, getString(R.string.no_highscores), Toast.LENGTH_SHORT);
				break;
			case GOT_DATAS:
				setListAdapter(scoreAdapter);
				break;
			default:
				break;
			}
		}
		@Override
		public void onCancel(DialogInterface dialog) {
			// Requests cancellation with interruption; a cancelled task does not reach
			// onPostExecute, so the dialog is dismissed here instead.
			cancel(true);
			if(progressDialog!=null){
				progressDialog.dismiss();
			}
		}
		
	}
	
	

}
