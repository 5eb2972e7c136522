/*
 * Owns the drawing surface and runs the game loop on its own thread while the surface exists. It
 * passes drawing, touch, key and lifecycle events to whichever ViewDrawer is current.
 * surfaceCreated starts the thread; the thread loads resources once, then runs fixed-tick updates
 * and one draw per pass until surfaceDestroyed sets the stop flag and joins it. Screens change
 * through the shared MainState in GameDataManager: a drawer sets a TO_ state, and checkMainState,
 * run after each update, swaps the drawer or starts an activity and writes the settled state. Ad
 * views from AdManager are placed in the activity's frame layout and removed on the UI thread when
 * the game screen is entered.
 */
package com.dranotro.lady_bug.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.activity.HelpTabActivity;
import com.dranotro.lady_bug.activity.HighScoreTabActivity;
import com.dranotro.lady_bug.activity.LadyBugInfoTabActivity;
import com.dranotro.lady_bug.background.BackgroundDrawerListManager;
import com.dranotro.lady_bug.bitmap.BackgroundImageManager;
import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.bitmap.CounterImageManager;
import com.dranotro.lady_bug.bitmap.FiringItemImageManager;
import com.dranotro.lady_bug.bitmap.FrameImageManager;
import com.dranotro.lady_bug.bitmap.GameObjectImageManager;
import com.dranotro.lady_bug.bitmap.ItemImageManager;
import com.dranotro.lady_bug.bitmap.LabelImageManager;
import com.dranotro.lady_bug.bitmap.LogoImageManager;
import com.dranotro.lady_bug.controller.AdManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.GameSensorManager;
import com.dranotro.lady_bug.controller.ItemListManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.controller.VolumeManager;
import com.dranotro.lady_bug.counter.CounterManager;
import com.dranotro.lady_bug.game_objects.CloudDrawerListManager;
import com.dranotro.lady_bug.game_objects.DyingEnemyDrawerListManager;
import com.dranotro.lady_bug.game_objects.EnemyDrawerListManager;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawerListManager;
import com.dranotro.lady_bug.game_objects.items.ItemDrawerListManager;
import com.dranotro.lady_bug.states.GameState;
import com.dranotro.lady_bug.states.MainState;

/**
 * This class is main SurfaceView.
 *
 */
public class MainSurfaceView extends SurfaceView implements SurfaceHolder.Callback, AdManager.OnAdMakeListener, 
																			AdManager.AdRemovable { 

	private static final String TAG = "MainSurfaceView";

	private Context context;

	// drawers and managers
	private ViewDrawer currentDrawer;
	private LogoViewDrawer logoViewDrawer;
	private MenuViewDrawer menuViewDrawer;
	private GameViewDrawer gameViewDrawer;
	private SettingViewDrawer settingViewDrawer;
	private ControlSettingViewDrawer controlSettingViewDrawer;
	private SpeedSettingViewDrawer speedSettingViewDrawer;
	private SoundManager soundManager; 
	private VolumeManager volumeManager;
	private AdManager adManager;

	// Used for drawing.
	private SurfaceHolder holder;

	// other managers
	private PreferenceManager preferenceManager;

	/**
	 * Volatile because surfaceDestroyed writes it on the UI thread and the loop thread reads it on
	 * each pass; without that, the loop might never see the stop.
	 */
	private volatile boolean isDestroyed;
	/**
	 * Replaced on every surfaceCreated; surfaceDestroyed joins the thread held here.
	 */
	private Thread updateThread;
	private GameSensorManager gameSensorManager;

	// according to this, show ad on MainSurfaceView.
	private ViewGroup adView;
	/**
	 * Both layouts are null while no ad is shown; relativeLayout is a new wrapper made for each ad
	 * and added to frameLayout.
	 */
	private FrameLayout frameLayout;
	private RelativeLayout relativeLayout;

	/**
	 * whether all resource is loaded at first time 
	 */
	private boolean isResourceLoadComplete;

	public MainSurfaceView(Context context) {	
		super(context);
		Log.e(TAG, "Constructor");        
		holder = getHolder();
		holder.addCallback(this);

		gameSensorManager = GameSensorManager.getInstance(context);
		preferenceManager = PreferenceManager.getInstance();
		preferenceManager.getPreferences(context);
		// Starts in LOGO, a state checkMainState has no case for, so the logo drawer stays until
		// something sets a TO_ state.
		GameDataManager.setCurrentMainState(MainState.LOGO);
		// False so the first loop thread does the full load in loadResources.
		isResourceLoadComplete = false;
		this.context = context;
		adManager = AdManager.getInstance();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.e(TAG, "changed");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.e(TAG, "created");
		// Cleared because the previous surfaceDestroyed left it true, which would end the new loop
		// at once.
		isDestroyed = false;
		setClickable(true);
		// Lets the view take focus, so onKeyDown receives hardware keys.
		setFocusableInTouchMode(true);
		// Each surface creation starts a new loop thread. The previous one has ended in
		// surfaceDestroyed. After the first load, a new thread keeps the drawer that was active
		// before.
		updateThread = new Thread(updateRunnable); 
		updateThread.setPriority(Thread.MAX_PRIORITY);
		updateThread.start();
	}

	/**
	 * This is main game loop. This controls all drawers.
	 */
	private Runnable updateRunnable = new Runnable() { 
		public void run() { 
			// Returns at once after the first load; soundManager is assigned only there, so it
			// must run before the start call below.
			loadResources();
			TimeManager.init();
			soundManager.start();
			while(!isDestroyed) { 
				long currentTime = System.currentTimeMillis();
				// Counts the catch-up updates in this pass, so a loop that lags three ticks runs
				// three updates back to back and then draws once.
				int loops = 0;
				// at most 5 updates per drawn frame
				while(currentTime > TimeManager.getNextGameTick() && loops < TimeManager.MAX_FRAMESKIP) {
					// update
					TimeManager.updateTime(currentTime);
					// Order matters: update, then checkMainState may swap currentDrawer, and
					// checkState then runs on the new drawer.
					currentDrawer.update();
					checkMainState();
					currentDrawer.checkState();
					// Advancing the tick is what eventually makes the inner condition false.
					TimeManager.updateNextGameTick();
					loops++;
				}
				// Uses the same currentTime as the updates, once per pass, just before the draw.
				TimeManager.updateInterpolation(currentTime);
				// draw
				draw();
			}
			Log.e(TAG, "loop end");
			// Runs on the loop thread after it exits, while surfaceDestroyed waits for it before
			// calling end() on the UI thread.
			soundManager.release();
		}
	};

	/**
	 * This method loads all resources that are necessary for game at the first time.
	 */
	private void loadResources() {
		// Drawers, soundManager and volumeManager are created only past this guard, so later loop
		// threads reuse the same instances.
		if(isResourceLoadComplete) {
			return;
		}
		Log.e("loadResource", "start");

		volumeManager = VolumeManager.getInstance();
		soundManager = SoundManager.getInstance(context);
		// Every image manager is filled before any drawer below is constructed.
		LogoImageManager.createImages(context);
		BackgroundImageManager.createImages(context);
		GameObjectImageManager.createImages(context);
		ButtonImageManager.createImages(context);
		FiringItemImageManager.createImages(context);
		FrameImageManager.createImages(context);
		ItemImageManager.createImages(context);
		LabelImageManager.createImages(context);
		CounterImageManager.createImages(context);

		// Return values are dropped; these calls only make sure each singleton exists before the
		// first update.
		GameSensorManager.getInstance(context);
		SpaceShipDrawer.getInstance();
		ItemListManager.getInstance(context);
		CloudDrawerListManager.getInstance();
		FiringItemDrawerListManager.getInstance();
		DyingEnemyDrawerListManager.getInstance();
		EnemyDrawerListManager.getInstance();
		ItemDrawerListManager.getInstance();
		BackgroundDrawerListManager.getInstance();
		CounterManager.getInstance();

		if(gameViewDrawer == null) {
			gameViewDrawer = new GameViewDrawer(context);
			// The game drawer gets this view as ad listener and remover, so it can request ads and
			// take them away through onAdMaked and removeAd.
			gameViewDrawer.setOnAdMakeListener(this);
			gameViewDrawer.setAdRemovable(this);
		}
		if(menuViewDrawer == null) {
			menuViewDrawer = new MenuViewDrawer(context);
		}
		if(settingViewDrawer == null) {
			settingViewDrawer = new SettingViewDrawer(context);
		}
		if(controlSettingViewDrawer == null) {
			controlSettingViewDrawer = new ControlSettingViewDrawer(context);
		}
		if(speedSettingViewDrawer == null) {
			speedSettingViewDrawer = new SpeedSettingViewDrawer(context);
		}
		if(logoViewDrawer == null) {
			logoViewDrawer = new LogoViewDrawer(context);
		}
		currentDrawer = logoViewDrawer; 
		Log.e("loadResource", "finish");
		isResourceLoadComplete = true;
	}	

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("surfaceView", "destroyed");
		// A game in progress is switched to TO_GAME_PAUSE before the loop stops.
		if(GameDataManager.getCurrentGameState() == GameState.GAME_PLAYING) {
			GameDataManager.setCurrentGameState(GameState.TO_GAME_PAUSE);
		}
		// Ends the loop and waits for the loop thread to finish its last frame, so that it draws
		// no more and a new surface gets the only loop.
		isDestroyed = true;
		try {
			// An interrupt is swallowed and teardown continues without waiting further.
			updateThread.join();
		} catch (InterruptedException e) {
		}
		// currentDrawer and soundManager are set only by loadResources, so they stay null if the
		// loop thread never got through it.
		if(currentDrawer != null) {
			currentDrawer.destroy();
		}
		if(soundManager != null) {
			soundManager.end();
		}
	}

	/**
	 * This method checks if drawer should be changed or not. 
	 */
	private void checkMainState() {
		// Each TO_ request is consumed by writing its settled state, so its branch runs once;
		// settled states and null do nothing. For example, the menu sets TO_SETTING, and on the
		// next update the sensor starts, an ad is requested, the state becomes SETTING, the menu
		// drawer is destroyed and the settings drawer is started.
		MainState mainState = GameDataManager.getCurrentMainState();
		if(mainState == null) {
			return;
		}
		switch (mainState) {
		case TO_MAIN_MENU:
			gameSensorManager.stopListening();
			// Passes this view as the listener, so a made ad arrives through onAdMaked.
			adManager.getAd(context, this);
			GameDataManager.setCurrentMainState(MainState.MAIN_MENU);
			// The old drawer is destroyed before the new one starts.
			currentDrawer.destroy();
			currentDrawer = menuViewDrawer;
			currentDrawer.start();
			break;
		case TO_GAME:
			gameSensorManager.startListening();
			// no ad while in the game
			removeAd();
			GameDataManager.setCurrentMainState(MainState.GAME);
			currentDrawer.destroy();
			currentDrawer = gameViewDrawer;
			currentDrawer.start();
			break;
		case TO_SETTING:
			gameSensorManager.startListening();
			adManager.getAd(context, this);
			GameDataManager.setCurrentMainState(MainState.SETTING);
			currentDrawer.destroy();
			currentDrawer = settingViewDrawer;
			currentDrawer.start();
			break;
		// Help and info open an activity and keep the current drawer; score destroys it first.
		case TO_HELP:
			GameDataManager.setCurrentMainState(MainState.HELP);
			Intent helpTabIntent = new Intent(context, HelpTabActivity.class);
			context.startActivity(helpTabIntent);
			break;
		case TO_SCORE:
			// start new activity.
			GameDataManager.setCurrentMainState(MainState.SCORE);
			currentDrawer.destroy();
			Intent highScoreListIntent = new Intent(context, HighScoreTabActivity.class);
			context.startActivity(highScoreListIntent);
			break;
		case TO_EXIT:
			((Activity)context).finish();
			GameDataManager.setCurrentMainState(MainState.EXIT);
			break;
		case TO_INFO:
			// start new activity.
			GameDataManager.setCurrentMainState(MainState.INFO);
			Intent infoIntent = new Intent(context, LadyBugInfoTabActivity.class);
			context.startActivity(infoIntent);
			break;
		case TO_CONTROL_SETTING:
			GameDataManager.setCurrentMainState(MainState.CONTROL_SETTING);
			currentDrawer.destroy();
			currentDrawer = controlSettingViewDrawer;
			currentDrawer.start();
			break;
		case TO_SPEED_SETTING:
			GameDataManager.setCurrentMainState(MainState.SPEED_SETTING);
			currentDrawer.destroy();
			currentDrawer = speedSettingViewDrawer;
			currentDrawer.start();
			break;
		}
	}

	/**
	 * OnAdMakeListener method.
	 * 
	 * If a ViewGroup not yet stored as adView is passed, previous adView is removed and new one is added.
	 */
	@Override
	public void onAdMaked(ViewGroup adView) {
		// If the same instance arrives again, nothing changes; a different instance first queues
		// removal of the stored one, then gets attached.
		if(this.adView != null) {
			if(this.adView.equals(adView)) {
				// It means view is same as previous one. So do nothing.
				return;
			} else {
				removeAd();
			}
		}
		// No ad is attached while the game drawer is current and a game is being played.
		if(currentDrawer.equals(gameViewDrawer) && GameDataManager.isGamePlaying()) {
			Log.e(">>>>>>>>>>", "onAdMaked when game playing....");
			removeAd();
			return;
		}
		synchronized(this) {
			this.adView = adView;
			// A view can have only one parent, so it is detached from any earlier parent before
			// being added.
			ViewParent parent = adView.getParent();
			if(parent != null && parent instanceof ViewGroup) {
				ViewGroup parentGroup = (ViewGroup) parent;
				parentGroup.removeView(adView);
			}
			// Looked up each time; the new wrapper is added after the frame layout's other
			// children, so it is drawn above them.
			frameLayout = (FrameLayout) ((Activity) context).findViewById(R.id.frame_layout);
			relativeLayout = new RelativeLayout(context);
			frameLayout.addView(relativeLayout);
			relativeLayout.addView(adView);
		}
	}

	/**
	 * AdRemovable method.
	 */
	@Override
	public void removeAd() {
		// Called from the loop thread through checkMainState, so the view changes are posted to
		// the UI thread; the lock covers only the posting, and the runnable runs later.
		Log.e(">>>>>>>>>>>>", "remove ad()");
		// UI looper thread.
		synchronized (this) {
			((Activity)context).runOnUiThread(new Runnable() {
				public void run() {
					if(relativeLayout != null) {
						relativeLayout.removeAllViews();
						frameLayout.removeView(relativeLayout);
					}
					relativeLayout = null;
					frameLayout = null;
					// After AdManager is told the view is gone, the fields are cleared so the next
					// onAdMaked treats any view as new.
					adManager.removeAd(adView);
					adView = null;
				}
			});
		}
	}

	/**
	 * This method draws view.
	 */
	public void draw(){
		// Runs only on the loop thread; nothing is drawn until loadResources has set a drawer.
		if(currentDrawer != null) { 
			Canvas cv = null; 
			try { 
				// lockCanvas can return null while the surface is not ready, and that frame is
				// then skipped.
				cv = holder.lockCanvas();
				if(cv != null) {
					// Fills the whole frame before the drawer paints, so nothing from the previous
					// frame shows through.
					cv.drawColor(Color.rgb(132, 201, 129));
					currentDrawer.draw(cv);
				}
			} finally { 
				if(cv != null) {
					// Posting in finally releases the canvas even if the drawer throws.
					holder.unlockCanvasAndPost(cv); 
				}
			}
		}
	}

	/**
	 * This method is called when hardware key is pressed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A non-null drawer means loadResources has finished, so volumeManager is set below.
		if (currentDrawer == null)
			return super.onKeyDown(keyCode, event);
		// The drawer sees every key first; volume keys also change the volume, and super still
		// handles the key.
		currentDrawer.onKeyDown(keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			volumeManager.volumeUp();
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			volumeManager.volumeDown();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * This method controls touch event.
	 */
	public boolean onTouchEvent(MotionEvent e)
	{
		// Actions other than down, up and move are ignored, but the event is always consumed so
		// the view keeps receiving the gesture.
		int keyAction = e.getAction();  
		int x = (int) e.getX();
		int y = (int) e.getY();
		switch(keyAction) {
		case MotionEvent.ACTION_DOWN:
			if(currentDrawer != null) {
				currentDrawer.onTouchDown(x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			if(currentDrawer != null) {
				currentDrawer.onTouchUp(x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(currentDrawer != null) {
				currentDrawer.onTouchMove(x, y);
			}
			break;
		}
		return true;  
	}

	/**
	 * This method is called when back key is pressed. 
	 */
	public void onBackPressed() {
		if(currentDrawer != null) {
			currentDrawer.onBackPressed();
		}
	}

	public void onResume() {
		MainState mainState = GameDataManager.getCurrentMainState();
		Log.e(TAG, "onResume() mainState = " + mainState);
		// Sensor listening resumes only on the game screen and the three setting screens.
		switch (mainState) {
		case GAME:
		case SETTING:
		case CONTROL_SETTING:
		case SPEED_SETTING:
			gameSensorManager.startListening();
			break;
		default:
			break;
		}
	}

	public void onPause() {
		MainState mainState = GameDataManager.getCurrentMainState();
		Log.e(TAG, "onPause() mainSTate = " + mainState);
		// Before the first load nothing is paused or stopped; the state read above is only logged.
		if(currentDrawer != null) {
			currentDrawer.pause();
			gameSensorManager.stopListening();
		}
	}
}
