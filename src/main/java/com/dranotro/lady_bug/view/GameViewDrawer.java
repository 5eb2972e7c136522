/*
 * Runs the in-game screen as a state machine keyed on the game state held by GameDataManager.
 * checkGameState turns request states such as TO_GAME_PAUSE or TO_GAME_END into their handlers,
 * and each handler writes a settled state so it runs only once. update and checkState then advance
 * either the countdown or every gameplay list manager, and draw paints all layers back to front
 * with popups, buttons and the countdown on top. Most collaborators are shared singletons, so init
 * resets them for each new round.
 */
package com.dranotro.lady_bug.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;

import com.dranotro.lady_bug.activity.GameOverActivity;
import com.dranotro.lady_bug.activity.NewItemActivity;
import com.dranotro.lady_bug.background.BackgroundDrawerListManager;
import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.controller.AdManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.GameSensorManager;
import com.dranotro.lady_bug.controller.ItemListManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.controller.SizeConvertor;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.VolumeManager;
import com.dranotro.lady_bug.counter.CounterManager;
import com.dranotro.lady_bug.game_objects.CloudDrawerListManager;
import com.dranotro.lady_bug.game_objects.DyingEnemyDrawerListManager;
import com.dranotro.lady_bug.game_objects.EnemyDrawerListManager;
import com.dranotro.lady_bug.game_objects.RemainBabyBugBlockManager;
import com.dranotro.lady_bug.game_objects.SpaceShip;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawerListManager;
import com.dranotro.lady_bug.game_objects.items.ItemDrawerListManager;
import com.dranotro.lady_bug.pool.FiringItemFactory;
import com.dranotro.lady_bug.popup.ButtonDrawer;
import com.dranotro.lady_bug.popup.PauseWindow;
import com.dranotro.lady_bug.popup.RetryWindow;
import com.dranotro.lady_bug.popup.ToggleButtonDrawer;
import com.dranotro.lady_bug.states.GameState;
import com.dranotro.lady_bug.states.MainState;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.states.WindowState;
import com.dranotro.lady_bug.types.ButtonType;

public class GameViewDrawer extends ViewDrawer {

	/**
	 * Base score text size, turned into a screen-relative pixel size by SizeConvertor in init.
	 */
	public static final int SCORE_STRING_SIZE = 30;

	public static final int MAX_TIME = 10;

	/**
	 * Baseline of the score text, set in init to one and a half times the converted text size.
	 */
	private int scoreStringY;

	private Context context;

	private SoundManager soundManager;
	private GameSensorManager gameSensorManager;
	private SpaceShipDrawer spaceShipDrawer;
	private PreferenceManager preferenceManager;
	private VolumeManager volumeManager;
	private ItemListManager itemListManager;

	private CloudDrawerListManager cloudDrawerListManager;
	private FiringItemDrawerListManager firingItemDrawerListManager;
	private DyingEnemyDrawerListManager dyingEnemyDrawerListManager;
	private EnemyDrawerListManager enemyDrawerListManager;
	private ItemDrawerListManager itemDrawerListManager;
	private BackgroundDrawerListManager backgroundDrawerListManager;
	private RemainBabyBugBlockManager remainBabyBugBlockManager;

	private CounterManager counterManager;

	private ButtonDrawer pauseButton;
	private ToggleButtonDrawer soundButton;

	private PauseWindow pauseWindow;
	private RetryWindow retryWindow;

	private Paint scorePaint;

	/**
	 * Collects the shared managers, places the two buttons, builds both popup windows and then
	 * calls init, so the drawer is usable as soon as it is constructed.
	 */
	public GameViewDrawer(Context context) {

		this.context = context;

		soundManager = SoundManager.getInstance(context);
		volumeManager = VolumeManager.getInstance();
		gameSensorManager = GameSensorManager.getInstance(context);
		spaceShipDrawer = SpaceShipDrawer.getInstance();
		preferenceManager = PreferenceManager.getInstance();
		itemListManager = ItemListManager.getInstance(context);

		cloudDrawerListManager = CloudDrawerListManager.getInstance();
		firingItemDrawerListManager = FiringItemDrawerListManager.getInstance();
		dyingEnemyDrawerListManager = DyingEnemyDrawerListManager.getInstance();
		enemyDrawerListManager = EnemyDrawerListManager.getInstance();
		itemDrawerListManager = ItemDrawerListManager.getInstance();
		backgroundDrawerListManager = BackgroundDrawerListManager.getInstance();
		remainBabyBugBlockManager = RemainBabyBugBlockManager.getInstance();

		counterManager = CounterManager.getInstance();

		// The firing item manager gets its factory here, before init or start is ever called on
		// it.
		firingItemDrawerListManager.setFiringItemFactory(FiringItemFactory
				.getInstance());

		// pause button
		Bitmap pauseButtonImage = ButtonImageManager.pauseButtonImage;
		int imageWidth = pauseButtonImage.getWidth();
		int imageHeight = pauseButtonImage.getHeight();
		// Integer math places the button near the top-right corner, e.g. scene width 1080 and
		// image 100x100 give x = 1080 - 70 = 1010 and y = 70.
		int pauseButtonX = SceneManager.getSceneWidth() - imageWidth * 7 / 10;
		int pauseButtonY = imageHeight * 7 / 10;
		pauseButton = new ButtonDrawer(pauseButtonX, pauseButtonY, pauseButtonX,
				pauseButtonY, ButtonType.PAUSE);

		// sound button
		int soundButtonX = pauseButtonX - (imageWidth + (imageWidth/5));
		soundButton = new ToggleButtonDrawer(soundButtonX, pauseButtonY,
				soundButtonX, pauseButtonY, ButtonType.SOUND);

		pauseWindow = new PauseWindow(context);
		retryWindow = new RetryWindow(context);

		scorePaint = new Paint();

		init();
	}

	/**
	 * Resets game data, the ship, the managers, the popups and the buttons for a fresh round; it
	 * runs from the constructor and again from start.
	 */
	public void init() {

		Log.e("GameViewDrawer", "init");

		GameDataManager.init();

		spaceShipDrawer.init();
		// Preferences must be loaded before the zero position is read from them on the next lines.
		preferenceManager.getPreferences(context);

		float zeroX = preferenceManager.getZeroX();
		float zeroY = preferenceManager.getZeroY();

		SpaceShip.setZeroPosition(zeroX, zeroY);

		initManagers();

		pauseWindow.init();
		retryWindow.init();

		// Re-enables both buttons, which gamePause may have left in STOP, and resyncs the sound
		// toggle with the current sound setting.
		pauseButton.getMover().setState(MoverState.ACTIVE);

		soundButton.getMover().setState(MoverState.ACTIVE);
		soundButton.updateCurrentState();

		int textSize = SizeConvertor.convertScreenRelativeSize(context,
				SCORE_STRING_SIZE);

		scorePaint.setAntiAlias(true);
		scorePaint.setColor(Color.WHITE);
		scorePaint.setTextSize(textSize);

		// For example, a converted text size of 40 puts the baseline at 60.
		scoreStringY = textSize * 3 / 2;

		// Drops any pause or retry window left over from the previous round.
		popupWindow = null;

		volumeManager.checkSoundState();
	}

	/**
	 * Reached from checkGameState on START_COUNTING; setting GAME_COUNTING makes update and draw
	 * drive the countdown.
	 */
	public void start() {
		Log.e("GameViewDrawer", "start");
		init();
		GameDataManager.setCurrentGameState(GameState.GAME_COUNTING);
	}

	/**
	 * Runs when the state becomes TO_GAME_PLAY: it starts music and every list manager, then
	 * switches to GAME_PLAYING so update moves the scene.
	 */
	private void gameStart() {

		Log.e("GameViewDrawer", "gameStart");

		soundManager.playBackgroundMusic();

		startAllHandlers();

		GameDataManager.setCurrentGameState(GameState.GAME_PLAYING);

		GameDataManager.start();

		adRemovable.removeAd();
	}

	private void initManagers() {

		enemyDrawerListManager.init();
		itemDrawerListManager.init();
		dyingEnemyDrawerListManager.init();
		firingItemDrawerListManager.init();

		cloudDrawerListManager.init();
		backgroundDrawerListManager.init();

		counterManager.init();
	}

	/**
	 * Only the counting and playing states advance anything. In other states, such as GAME_PAUSE,
	 * nothing moves while draw keeps painting the last positions.
	 */
	public void update() {

		super.update();

		if (GameDataManager.getCurrentGameState() == null) {
			return;
		}

		switch (GameDataManager.getCurrentGameState()) {

		case GAME_COUNTING:

			counterManager.update();

			break;

		case GAME_PLAYING:

			// Sensor readings set the ship's speed on every playing frame, before the ship is
			// updated.
			spaceShipDrawer.getSpaceShip().setSpeed(gameSensorManager.getX(),
					gameSensorManager.getY());
			spaceShipDrawer.update();

			cloudDrawerListManager.update();
			enemyDrawerListManager.update();
			itemDrawerListManager.update();
			dyingEnemyDrawerListManager.update();
			firingItemDrawerListManager.update();

			backgroundDrawerListManager.update();

			// The score grows once per playing frame.
			GameDataManager.addTimeScore();

			break;
		}
	}

	/**
	 * Mirrors update: it checks the same managers for the same two states and does nothing when
	 * the state is null.
	 */
	@Override
	public void checkState() {

		if (GameDataManager.getCurrentGameState() == null) {
			return;
		}

		switch (GameDataManager.getCurrentGameState()) {

		case GAME_COUNTING:

			counterManager.checkState();

			break;

		case GAME_PLAYING:

			cloudDrawerListManager.checkState();
			enemyDrawerListManager.checkState();
			itemDrawerListManager.checkState();
			dyingEnemyDrawerListManager.checkState();
			firingItemDrawerListManager.checkState();

			backgroundDrawerListManager.checkState();

			break;
		}
	}

	/**
	 * Paint order matters: the background comes first, then the game objects, the score and the
	 * popup, then the buttons above the popup, and the countdown last.
	 */
	public void draw(Canvas c) {

		backgroundDrawerListManager.draw(c);

		cloudDrawerListManager.draw(c);

		itemDrawerListManager.draw(c);

		enemyDrawerListManager.draw(c);

		firingItemDrawerListManager.draw(c);

		dyingEnemyDrawerListManager.draw(c);

		spaceShipDrawer.draw(c);

		remainBabyBugBlockManager.draw(c);

		String scoreString = "score : "
				+ String.valueOf(GameDataManager.getScore());
		c.drawText(scoreString, 10, scoreStringY, scorePaint);

		// The popup is null during play and is set only by gamePause or showRetryMenu.
		if (popupWindow != null
				&& popupWindow.getState() == WindowState.ACTIVE) {
			popupWindow.draw(c);
		}

		soundButton.draw(c);
		pauseButton.draw(c);

		if (GameDataManager.getCurrentGameState() == GameState.GAME_COUNTING) {
			counterManager.draw(c);
		}

	}

	public void destroy() {

		Log.e("GameViewDrawer", "destroy");

		soundManager.stopAllSound();
	}

	/**
	 * Each D-pad direction sets a fixed speed of 3 on one axis of the ship's mover; other keys are
	 * ignored.
	 */
	public void onKeyDown(int keyCode) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_DPAD_UP:

			spaceShipDrawer.getMover().setSpeedY(-3);

			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:

			spaceShipDrawer.getMover().setSpeedY(3);

			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:

			spaceShipDrawer.getMover().setSpeedX(-3);

			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:

			spaceShipDrawer.getMover().setSpeedX(3);

			break;
		}
	}

	public void onTouchDown(int x, int y) {

		super.onTouchDown(x, y);

		// Button touches count only while playing; during a pause or a retry, only the superclass
		// handling runs.
		if (GameDataManager.getCurrentGameState() != GameState.GAME_PLAYING) {
			return;
		}

		if (pauseButton.isTouched(x, y)
				&& pauseButton.getMover().getState() == MoverState.ACTIVE) {

			// The pause is only requested here; checkGameState sees TO_GAME_PAUSE and calls
			// gamePause.
			soundManager.play(SoundManager.buttonSound, 0, 0);
			pauseButton.setClickedImage(ButtonImageManager.pauseButtonClickedImage);
			GameDataManager.setCurrentGameState(GameState.TO_GAME_PAUSE);

		} else if (soundButton.isTouched(x, y)
				&& soundButton.getMover().getState() == MoverState.ACTIVE) {

			soundButton.toggle();
		}
	}

	/**
	 * Called each cycle; every branch sets a different state, so a request is handled once.
	 */
	@Override
	public void checkGameState() {

		GameState state = GameDataManager.getCurrentGameState();

		if (state == null) {
			return;
		}

		switch (state) {

		case START_COUNTING:
			start();
			break;
		case GAME_RESUME:
			resume();
			break;

		case TO_GAME_PAUSE:
			gamePause();
			break;

		case TO_RETRY_MENU:
			showRetryMenu();
			break;

		case TO_GAME_PLAY:
			gameStart();
			break;

		case SHOW_GAME_OVER_ACTIVITY:
			showGameOverActivity();
			break;

		case TO_GAME_END:
			gameEnd();
			break;
		}
	}

	/**
	 * Pauses for lifecycle events only while playing, so an open pause or retry window is not
	 * restarted.
	 */
	public void pause() {

		if (GameDataManager.getCurrentGameState() == GameState.GAME_PLAYING) {

			gamePause();
		}
	}

	/**
	 * Stops both buttons so touches cannot hit them under the window, pauses sound, shows the
	 * pause window and requests an ad.
	 */
	private void gamePause() {

		GameDataManager.setCurrentGameState(GameState.GAME_PAUSE);

		pauseButton.getMover().setState(MoverState.STOP);
		soundButton.getMover().setState(MoverState.STOP);

		soundManager.pauseAllSound();

		popupWindow = pauseWindow;
		popupWindow.start();

		AdManager.getInstance().getAd(context, onAdMakeListener);
	}

	/**
	 * Undoes gamePause: it returns to GAME_PLAYING, reactivates the buttons, closes the popup,
	 * restores sound and removes the ad.
	 */
	@Override
	public void resume() {

		Log.e("GameViewDrawer", "resume");

		GameDataManager.setCurrentGameState(GameState.GAME_PLAYING);

		pauseButton.getMover().setState(MoverState.ACTIVE);
		soundButton.getMover().setState(MoverState.ACTIVE);

		soundButton.updateCurrentState();

		popupWindow = null;

		volumeManager.checkSoundState();

		soundManager.resumeAllSound();

		adRemovable.removeAd();
	}

	/**
	 * A score of 0 skips the rewards and requests the retry menu, which the next checkGameState
	 * shows.
	 */
	public void gameEnd() {

		GameDataManager.setCurrentGameState(GameState.GAME_END);

		AdManager.getInstance().getAd(context, onAdMakeListener);

		destroy();

		long score = GameDataManager.getScore();

		if (score == 0) {

			GameDataManager.setCurrentGameState(GameState.TO_RETRY_MENU);

		} else {

			String nickName = preferenceManager.getNickName();

			int level = preferenceManager.getItemLevel();

			// The experience rate is picked by the stored item level, and the int cast truncates
			// the product.
			int exp = (int) (score * GameDataManager.EXP_RATES[level]);

			itemListManager.checkNextItem(nickName, exp);

			boolean hasNewItem = GameDataManager.hasNewItem();

			// A new item opens the new item screen first; otherwise the game over screen opens
			// directly.
			if (hasNewItem == true) {

				Intent intent = new Intent(context, NewItemActivity.class);
				context.startActivity(intent);

			} else {

				showGameOverActivity();
			}
		}
	}

	private void showGameOverActivity() {

		GameDataManager.setCurrentGameState(GameState.GAME_END);

		Intent intent = new Intent(context, GameOverActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Shows the retry window; in GAME_RETRY a back press leads to the main menu.
	 */
	private void showRetryMenu() {

		GameDataManager.setCurrentGameState(GameState.GAME_RETRY);

		popupWindow = retryWindow;
		popupWindow.start();
	}

	/**
	 * Starts the same managers that initManagers resets, except the counter, which only runs
	 * during the countdown.
	 */
	private void startAllHandlers() {

		cloudDrawerListManager.start();
		itemDrawerListManager.start();
		enemyDrawerListManager.start();
		dyingEnemyDrawerListManager.start();
		firingItemDrawerListManager.start();
		backgroundDrawerListManager.start();
	}

	/**
	 * Back pauses while playing, resumes while paused, and returns to the main menu from the retry
	 * window; other states ignore it.
	 */
	@Override
	public void onBackPressed() {

		GameState state = GameDataManager.getCurrentGameState();

		if (state == null) {
			return;
		}

		switch (state) {

		case GAME_PLAYING:

			GameDataManager.setCurrentGameState(GameState.TO_GAME_PAUSE);

			break;

		case GAME_PAUSE:

			GameDataManager.setCurrentGameState(GameState.GAME_RESUME);

			break;

		case GAME_RETRY:

			GameDataManager.setCurrentMainState(MainState.TO_MAIN_MENU);

			break;
		}
	}

}
