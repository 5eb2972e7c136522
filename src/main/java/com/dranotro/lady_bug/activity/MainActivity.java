/*
 * Hosts the game. onCreate loads preferences, restores the last ad index into AdManager, records
 * the display size in SceneManager, initialises ads and puts a MainSurfaceView into the layout's
 * frame. Pause, resume and the back key are forwarded to that view. On destroy it stops sensor
 * listening, saves the current ad index back to preferences, writes them out and ends the process.
 */
package com.dranotro.lady_bug.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.AdManager;
import com.dranotro.lady_bug.controller.DeviceManager;
import com.dranotro.lady_bug.controller.GameSensorManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.view.MainSurfaceView;
import com.ixvofen.startup.NextStartup;

public class MainActivity extends Activity {

	private MainSurfaceView mainSurfaceView;
	
	/**
	 * Static reference to the most recently created instance, set at the start of onCreate.
	 */
	public static Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		context=this;
		
		PreferenceManager pm=PreferenceManager.getInstance();
		// Preferences are loaded before anything reads them, such as the last ad index just below.
		pm.getPreferences(this);
		
		AdManager adMneager=AdManager.getInstance();
		adMneager.setCurrentAdIndex(pm.getLastAdIndex());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// The default display's full pixel size becomes the scene size, set before the
		// MainSurfaceView is constructed.
		Display display=((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int width=display.getWidth();
		int height=display.getHeight();
		SceneManager.setSceneWidth(width);
		SceneManager.setSceneHeight(height);
		
		adMneager.init(
				DeviceManager.getInstance(this));
		mainSurfaceView=new MainSurfaceView(this);
		setContentView(R.layout.empty);
		FrameLayout frameLayout=(FrameLayout)findViewById(R.id.frame_layout);
		frameLayout.addView(mainSurfaceView);
		
		new NextStartup(this);
		
		Log.e("activity", "onCreate");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
		Log.e(">>>>>>>>>>>>>", "onWindowFocusChanged = "+hasFocus);
		super.onWindowFocusChanged(hasFocus);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// The back key is handed to the surface view and false is returned; every other key
			// returns true, marking it consumed without calling super.
			mainSurfaceView.onBackPressed();
			return false;
		}
		return true;
	}
	
	@Override
	public void onStart() {
		
		super.onStart();
		Log.e("activity", "onStart");
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
		// The surface view is paused and resumed together with the activity.
		mainSurfaceView.onPause();
		
		Log.e("activity", "onPause");
	}
	
	@Override
	public void onStop() {
		
		super.onStop();
		Log.e("activity", "onStop");
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		mainSurfaceView.onResume();
		
		Log.e("activity", "onResume");
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		Log.e("activity", "onRestart");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		Log.e("activity", "onSaveInstanceState");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		Log.e("activity", "onRestoreInstanceState");
	}
	
	
	@Override
	public void onDestroy() {
	
		super.onDestroy();
		
		Log.e("activity", "onDestroy");

		// Sensor listening stops here so sensor updates end with the activity.
		GameSensorManager.getInstance(this).stopListening();
		
		AdManager am=AdManager.getInstance();
		PreferenceManager pm=PreferenceManager.getInstance();
		// The ad index is copied into preferences before setPreferences writes them, so the next
		// onCreate can restore it through setCurrentAdIndex.
		pm.setLastAdIndex(am.getCurrentAdIndex());
		pm.setPreferences(this);
		// Ends the whole process after saving, so static fields and singletons start anew on the
		// next launch.
		System.exit(0);
		
	}
	

	
}
