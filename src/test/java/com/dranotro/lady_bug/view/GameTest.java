/*
 * Plays MainActivity's game screen the way a user would: Phone supplies taps, key presses and
 * tilts, and turns the surface on and off, while MainSurfaceView's loop runs on its own thread.
 * The tests poll the loop's static state through GameDataManager's main and game states, the last
 * drawn frame and the drawer list managers. read retries a snapshot if the loop changes a list
 * while it is copied. Buttons slide in, so taps are repeated until a state change shows one was
 * taken. Tests follow the loop's order: logo, main menu, then a round that counts down before it
 * plays.
 */
package com.dranotro.lady_bug.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cauly.android.ad.AdView;
import com.dranotro.lady_bug.Phone;
import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.activity.GameOverActivity;
import com.dranotro.lady_bug.activity.NewItemActivity;
import com.dranotro.lady_bug.activity.HelpTabActivity;
import com.dranotro.lady_bug.activity.HighScoreTabActivity;
import com.dranotro.lady_bug.activity.LadyBugInfoTabActivity;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.LogoStateController;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.controller.VolumeManager;
import com.dranotro.lady_bug.states.GameState;
import com.dranotro.lady_bug.states.LogoState;
import com.dranotro.lady_bug.states.MainState;

import com.dranotro.lady_bug.game_objects.Enemy;
import com.dranotro.lady_bug.game_objects.EnemyDrawer;
import com.dranotro.lady_bug.game_objects.EnemyDrawerListManager;
import com.dranotro.lady_bug.game_objects.SpaceShip;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringItemDrawerListManager;
import com.dranotro.lady_bug.game_objects.items.Item;
import com.dranotro.lady_bug.game_objects.items.ItemDrawer;
import com.dranotro.lady_bug.game_objects.items.ItemDrawerListManager;
import com.dranotro.lady_bug.pool.BabyBugBulletPool;
import com.dranotro.lady_bug.pool.FiringItemFactory;
import com.dranotro.lady_bug.pool.ItemPool;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.ItemType;
import com.dranotro.lady_bug.types.FiringItemType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The game screen, driven as a player would: touches, keys and tilts reach MainSurfaceView, whose
 * loop runs the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	// Where the windows put their buttons on a 480x800 screen, from the sizes of their images.
	static final int MENU_X = 380, START_Y = 414, HELP_Y = 482, SETTING_Y = 550, SCORE_Y = 618, INFO_Y = 686;
	/**
	 * Top-corner buttons: exit on the menu and pause in a round share the right-hand x, and the
	 * sound toggle sits to their left.
	 */
	static final int CORNER_Y = 35, EXIT_X = 445, SOUND_X = 385, PAUSE_X = 445;
	/**
	 * The pause window's buttons, stacked at the screen's centre.
	 */
	static final int CENTER_X = 240, RESUME_Y = 344, RESTART_Y = 408, PAUSE_MENU_Y = 472;
	/**
	 * Rows of the settings window: speed, control, and back to the menu.
	 */
	static final int SPEED_Y = 328, CONTROL_Y = 400, SETTINGS_MENU_Y = 472;
	/**
	 * The retry window's two buttons: the left one starts a new count-down and the right one
	 * returns to the main menu, as the tests use them.
	 */
	static final int RETRY_LEFT_X = 140, RETRY_RIGHT_X = 340, RETRY_Y = 466;
	/**
	 * The bottom row of the settings sub-screens, the speed bar's y, and the x of the set-zero
	 * button on that row.
	 */
	static final int BOTTOM_ROW_Y = 688, SPEED_BAR_Y = 604, SET_ZERO_X = 150;

	MainActivity main;
	SurfaceView surface;

	@Before
	public void setUp() throws Exception {
		Phone.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The surface is turned on for every test and turned off in tearDown.
		surface = Phone.surface(main, true);
	}

	@After
	public void tearDown() throws Exception {
		Phone.surface(main, false);
		// A short pause after the surface goes away, before the next test begins.
		Thread.sleep(100);
	}

	/** Taps until the game shows that the tap was taken (a button takes taps once it has slid in). */
	void tapUntil(int x, int y, BooleanSupplier taken) throws InterruptedException {
		// Gives up after 20 s in all; each tap has up to 300 ms to take effect, and is then
		// repeated, so a button still sliding in gets tapped again.
		long end = System.currentTimeMillis() + 20000;
		while (!taken.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the tap at " + x + "," + y + " was never taken");
			}
			Phone.tap(surface, x, y);
			long wait = System.currentTimeMillis() + 300;
			while (!taken.getAsBoolean() && System.currentTimeMillis() < wait) {
				Phone.waitFor(() -> true);
				Thread.sleep(10);
			}
		}
	}

	/**
	 * The condition reads the static state again each time it is asked, so it follows the loop as
	 * the state changes.
	 */
	static BooleanSupplier mainState(MainState state) {
		return () -> GameDataManager.getCurrentMainState() == state;
	}

	static BooleanSupplier gameState(GameState state) {
		return () -> GameDataManager.getCurrentGameState() == state;
	}

	void skipLogo() throws InterruptedException {
		// Taps only once the logo image has appeared in the last frame.
		Phone.waitFor(() -> Phone.lastFrame(surface).contains("drawable/unto_logo"));
		Phone.tap(surface, 10, 10);
		// The first tap stops the logo and the second leaves it, after which the main menu state
		// follows.
		assertEquals(LogoState.STOP, LogoStateController.getInstance().getLogoState());
		Phone.tap(surface, 10, 10);
		Phone.waitFor(mainState(MainState.MAIN_MENU));
		// As on a phone, the UI thread hands the menu its banner while the menu shows.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads what the game loop is changing at the same moment, again if it changed under the reader. */
	static <T> T read(java.util.function.Supplier<T> reader) {
		// Any RuntimeException counts as a clash with the loop, and the reader runs again after
		// yielding.
		while (true) {
			try {
				return reader.get();
			} catch (RuntimeException changedWhileRead) {
				Thread.yield();
			}
		}
	}

	/**
	 * Copies the drawer list inside read and maps each drawer to its weapon type; duplicates are
	 * kept, which the baby-bug bullet count relies on.
	 */
	static List<FiringItemType> firingTypes() {
		return read(() -> {
			List<FiringItemType> types = new ArrayList<FiringItemType>();
			for (FiringItemDrawer drawer : new ArrayList<FiringItemDrawer>(
					FiringItemDrawerListManager.getInstance().getFiringItemDrawers())) {
				types.add(drawer.getFiringItem().getFiringItemType());
			}
			return types;
		});
	}

	static float[] shipPosition() {
		SpaceShip ship = SpaceShipDrawer.getInstance().getSpaceShip();
		return new float[] { ship.getX(), ship.getY() };
	}

	/** Tilts the phone so that the ship heads for the point. */
	static void steerTo(float x, float y) {
		// Tilt is the distance over 8 in x and over 10 in y, each clamped to ±10, with x negated
		// and y added to the rest value 3. Example: ship at x 100 heading for 260 gives 160 / 8 =
		// 20, clamped to 10, so tilt(-10, …).
		float[] ship = shipPosition();
		float tiltX = Math.max(-10, Math.min(10, (x - ship[0]) / 8));
		float tiltY = Math.max(-10, Math.min(10, (y - ship[1]) / 10));
		Phone.tilt(-tiltX, 3 + tiltY);
	}

	/** Holds the phone at its zero position: the ship stays where it is. */
	static void holdStill() {
		// (0, 3) is the rest tilt that steerTo adds its y offset to.
		Phone.tilt(0, 3);
	}

	void startRound() throws InterruptedException {
		// Waits for GAME_COUNTING and then GAME_PLAYING, so the count-down has finished before the
		// round is driven.
		tapUntil(MENU_X, START_Y, mainState(MainState.GAME));
		Phone.waitFor(gameState(GameState.GAME_COUNTING));
		Phone.waitFor(gameState(GameState.GAME_PLAYING));
	}

	@Test
	public void logoFadesIntoTheMenuByItself() throws Exception {
		Phone.waitFor(mainState(MainState.MAIN_MENU));
		// Left alone, the logo ends in EXIT, not in STOP as it does after a tap.
		assertEquals(LogoState.EXIT, LogoStateController.getInstance().getLogoState());
	}

	@Test
	public void logoIsSkippedByTwoTaps() throws Exception {
		skipLogo();
	}

	@Test
	public void backOnTheLogoExits() throws Exception {
		// Back is pressed only once the logo is on screen.
		Phone.waitFor(() -> Phone.lastFrame(surface).contains("drawable/unto_logo"));
		Phone.key(main, KeyEvent.KEYCODE_BACK);
		Phone.waitFor(main::isFinishing);
		assertEquals(MainState.EXIT, GameDataManager.getCurrentMainState());
	}

	@Test
	public void menuButtonsLeadWhereTheySay() throws Exception {
		skipLogo();
		// Waits for the version text in the last frame, so the menu has been drawn before its
		// buttons are tapped.
		Phone.waitFor(() -> Phone.lastFrame(surface).contains("\nversion 1.0"));

		// Help, score and info each change the main state and start a tab activity;
		// startedActivity takes the intent off the queue, so each check sees only the newest one.
		tapUntil(MENU_X, HELP_Y, mainState(MainState.HELP));
		assertEquals(HelpTabActivity.class.getName(), startedActivity());
		tapUntil(MENU_X, SCORE_Y, mainState(MainState.SCORE));
		assertEquals(HighScoreTabActivity.class.getName(), startedActivity());
		tapUntil(MENU_X, INFO_Y, mainState(MainState.INFO));
		assertEquals(LadyBugInfoTabActivity.class.getName(), startedActivity());

		// Settings stays on the surface and starts no activity; back returns to the menu.
		tapUntil(MENU_X, SETTING_Y, mainState(MainState.SETTING));
		Phone.key(main, KeyEvent.KEYCODE_BACK);
		Phone.waitFor(mainState(MainState.MAIN_MENU));

		// Exit finishes the activity and leaves the main state at EXIT.
		tapUntil(EXIT_X, CORNER_Y, main::isFinishing);
		assertEquals(MainState.EXIT, GameDataManager.getCurrentMainState());
	}

	/** A returning player's saved progress: the selected account "default" at the level. */
	void playerAtLevel(int level, int exp) {
		// The level goes both to the ItemLevel preference and to the default account's row, so the
		// two agree; commit writes before it returns.
		main.getSharedPreferences("LadyBug", Context.MODE_PRIVATE).edit().putInt("ItemLevel", level).commit();
		DBManager.getInstance(main).updateAccountInfo("default", level, exp);
	}

	/** The nearest falling item of one of the types, or null. */
	static Item nearestItem(Set<ItemType> types) {
		// The ship's position is taken once, outside read, and every item is measured against it.
		float[] ship = shipPosition();
		return read(() -> {
			Item nearest = null;
			for (ItemDrawer drawer : new ArrayList<ItemDrawer>(ItemDrawerListManager.getInstance().getItemDrawers())) {
				Item item = drawer.getItem();
				// Skips items whose y is not above 0 and keeps the one closest in a straight line;
				// with items 30 px and 50 px away, the 30 px one is returned.
				if (types.contains(item.getItemType()) && item.getY() > 0 && (nearest == null
						|| Math.hypot(item.getX() - ship[0], item.getY() - ship[1])
						< Math.hypot(nearest.getX() - ship[0], nearest.getY() - ship[1]))) {
					nearest = item;
				}
			}
			return nearest;
		});
	}

	/** After a round ends: the game over popup, if the round scored, is closed, then RESTART. */
	void restartAfterTheEnd() throws Exception {
		// Either the retry window comes at once, or a scored round first starts the game over
		// screen, which has to be closed with OK before GAME_RETRY.
		Phone.waitFor(() -> GameDataManager.getCurrentGameState() == GameState.GAME_RETRY
				|| shadowOf(main).peekNextStartedActivity() != null);
		if (shadowOf(main).peekNextStartedActivity() != null) {
			GameOverActivity gameOver = Robolectric
					.buildActivity(GameOverActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
			gameOver.findViewById(R.id.ok_button).performClick();
			Phone.waitFor(gameState(GameState.GAME_RETRY));
		}
		// The left retry button starts a new count-down.
		tapUntil(RETRY_LEFT_X, RETRY_Y, gameState(GameState.GAME_COUNTING));
		Phone.waitFor(gameState(GameState.GAME_PLAYING));
	}

	/**
	 * Catches falling items, each of the kinds at least once, until a weapon has killed an ant and a
	 * guided missile, if among them, has burst into a leaf bomb; rounds lost on the way are
	 * restarted. Returns the weapons seen.
	 */
	Set<FiringItemType> playUntilAWeaponKillsAnAnt(Set<ItemType> kinds) throws Exception {
		// wanted shrinks as each kind's weapon is seen firing, while kinds stays whole for the
		// loop's exit check.
		Set<ItemType> wanted = EnumSet.copyOf(kinds);
		Set<FiringItemType> fired = EnumSet.noneOf(FiringItemType.class);
		boolean antKilled = false;
		// Three minutes in all; when time runs out, the assert inside the loop reports the weapons
		// seen so far.
		long end = System.currentTimeMillis() + 180000;
		// && binds tighter than ||, so the leaf bomb is waited for only when GUIDED_MISSILE is in
		// kinds.
		while (!wanted.isEmpty() || !antKilled
				|| kinds.contains(ItemType.GUIDED_MISSILE) && !fired.contains(FiringItemType.LEAF_BOMB)) {
			assertTrue("weapons fired: " + fired, System.currentTimeMillis() < end);
			if (GameDataManager.getCurrentGameState() != GameState.GAME_PLAYING) {
				restartAfterTheEnd();
			}
			fired.addAll(firingTypes());
			// An ant counts as killed once a dying enemy has been drawn and the score has reached
			// 10.
			antKilled |= Phone.lastFrame(surface).contains("drawable/dying_enemy") && GameDataManager.getScore() >= 10;
			// Wanted items are chased first; once all are seen any item is chased, and with none
			// falling the ship is held still.
			Item item = nearestItem(wanted.isEmpty() ? EnumSet.allOf(ItemType.class) : wanted);
			if (item != null) {
				steerTo(item.getX(), item.getY());
			} else {
				holdStill();
			}
			for (ItemType kind : kinds) {
				// Each ItemType name must also name a FiringItemType, or valueOf throws.
				if (fired.contains(FiringItemType.valueOf(kind.name()))) {
					wanted.remove(kind);
				}
			}
			// A short pause on each pass lets the loop move on before the next snapshot.
			Thread.sleep(20);
			Phone.waitFor(() -> true);
		}
		return fired;
	}

	@Test
	public void aRoundCountsDownSteersFiresScoresAndEndsWhenAnAntReachesTheShip() throws Exception {
		playerAtLevel(2, 0);
		skipLogo();
		startRound();
		holdStill();

		// Until the phone is tilted sideways the ship keeps its x, so the first ant is aimed at it.
		float shipX = shipPosition()[0];
		// Waits for the first ant, then compares its position 300 ms apart.
		Phone.waitFor(() -> !read(() -> EnemyDrawerListManager.getInstance().getEnemyDrawers().isEmpty()));
		Enemy ant = read(() -> EnemyDrawerListManager.getInstance().getEnemyDrawers().get(0).getEnemy());
		float antX = ant.getX(), antY = ant.getY();
		Thread.sleep(300);
		// The ant has moved down, and closer in x to where the ship stood.
		assertTrue(ant.getY() > antY);
		assertTrue(Math.abs(ant.getX() - shipX) < Math.abs(antX - shipX));

		// A tilt of -5 moves the ship right, shown by x growing by more than 30.
		Phone.tilt(-5, 3);
		Phone.waitFor(() -> shipPosition()[0] > shipX + 30);

		// Both weapons must fire and the guided missile must burst into a leaf bomb, on top of an
		// ant being killed.
		Set<FiringItemType> fired = playUntilAWeaponKillsAnAnt(EnumSet.of(ItemType.FLOWER_BOMB, ItemType.GUIDED_MISSILE));
		assertTrue(fired.containsAll(EnumSet.of(FiringItemType.FLOWER_BOMB, FiringItemType.GUIDED_MISSILE,
				FiringItemType.LEAF_BOMB)));

		// With the phone held still an ant reaches the ship: the ship is destroyed and the round
		// goes on to GAME_END.
		holdStill();
		Phone.waitFor(() -> GameDataManager.getCurrentGameState() != GameState.GAME_PLAYING);
		assertEquals(MoverState.DESTROY, SpaceShipDrawer.getInstance().getSpaceShip().getState());
		Phone.waitFor(gameState(GameState.GAME_END));
	}

	@Test
	public void pauseButtonAndBackPauseAndTheWindowResumesRestartsOrLeaves() throws Exception {
		FrameLayout frame = (FrameLayout) main.findViewById(R.id.frame_layout);
		// The screen goes away and comes straight back while the game still loads: one loop runs it.
		Phone.surface(main, false);
		Phone.surface(main, true);
		Thread.sleep(100);
		// Counts live threads with a run method of a class nested in MainSurfaceView on their
		// stack; after the quick off and on exactly one must remain.
		assertEquals(1, Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
				.anyMatch(call -> call.getClassName().startsWith(MainSurfaceView.class.getName() + "$")
						&& call.getMethodName().equals("run"))).count());
		skipLogo();
		startRound();
		// No banner while playing; pausing adds one and resuming takes it away.
		Phone.waitFor(() -> !hasAd(frame));

		tapUntil(PAUSE_X, CORNER_Y, gameState(GameState.GAME_PAUSE));
		Phone.waitFor(() -> hasAd(frame));
		// Back while paused resumes play.
		Phone.key(main, KeyEvent.KEYCODE_BACK);
		Phone.waitFor(gameState(GameState.GAME_PLAYING));
		Phone.waitFor(() -> !hasAd(frame));

		// Each later pause comes from back, followed by one window button: resume, restart
		// (count-down, then play), and menu.
		Phone.key(main, KeyEvent.KEYCODE_BACK);
		Phone.waitFor(gameState(GameState.GAME_PAUSE));
		tapUntil(CENTER_X, RESUME_Y, gameState(GameState.GAME_PLAYING));

		Phone.key(main, KeyEvent.KEYCODE_BACK);
		Phone.waitFor(gameState(GameState.GAME_PAUSE));
		tapUntil(CENTER_X, RESTART_Y, gameState(GameState.GAME_COUNTING));
		Phone.waitFor(gameState(GameState.GAME_PLAYING));

		Phone.key(main, KeyEvent.KEYCODE_BACK);
		Phone.waitFor(gameState(GameState.GAME_PAUSE));
		tapUntil(CENTER_X, PAUSE_MENU_Y, mainState(MainState.MAIN_MENU));
	}

	static boolean hasAd(FrameLayout frame) {
		// Looks one level down only, for a child group whose first child is an AdView.
		for (int i = 0; i < frame.getChildCount(); i++) {
			View child = frame.getChildAt(i);
			if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0
					&& ((ViewGroup) child).getChildAt(0) instanceof AdView) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aScoredRoundUnlocksItsItemShowsTheScoreAndSavesIt() throws Exception {
		// One exp short of level 3's target while at level 2, so this round takes the player to
		// level 3, as the game over screen then shows.
		playerAtLevel(2, GameDataManager.TARGET_EXP[2] - 1);
		skipLogo();
		startRound();
		// An empty set asks for nothing but an ant kill.
		playUntilAWeaponKillsAnAnt(EnumSet.noneOf(ItemType.class));
		holdStill();
		Phone.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// The score is read once the round has ended and the first screen has been started.
		long score = GameDataManager.getScore();

		Intent newItem = shadowOf(main).getNextStartedActivity();
		assertEquals(NewItemActivity.class.getName(), newItem.getComponent().getClassName());
		NewItemActivity newItemScreen = Robolectric.buildActivity(NewItemActivity.class, newItem).setup().get();
		// The new item screen names item 2, which was locked at level 2 in the item list.
		assertEquals(main.getResources().getStringArray(R.array.item_names)[2],
				((TextView) newItemScreen.findViewById(R.id.item_title)).getText().toString());
		newItemScreen.findViewById(R.id.ok_button).performClick();
		assertTrue(newItemScreen.isFinishing());

		// The game over screen is started next.
		Phone.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent gameOver = shadowOf(main).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), gameOver.getComponent().getClassName());
		GameOverActivity gameOverScreen = Robolectric.buildActivity(GameOverActivity.class, gameOver).setup().get();
		assertEquals(String.valueOf(score), ((TextView) gameOverScreen.findViewById(R.id.score)).getText().toString());
		// break_the_record is shown, since default had no saved score before this round.
		assertEquals(View.VISIBLE, gameOverScreen.findViewById(R.id.break_the_record).getVisibility());
		assertEquals("Lv 3", ((TextView) gameOverScreen.findViewById(R.id.level)).getText().toString());
		assertEquals(GameDataManager.TARGET_EXP[3],
				((ProgressBar) gameOverScreen.findViewById(R.id.progress_bar)).getMax());

		gameOverScreen.findViewById(R.id.ok_button).performClick();
		Phone.waitFor(gameState(GameState.GAME_RETRY));
		// The score has been saved as the high score by the time the retry window shows.
		assertEquals(score, DBManager.getInstance(main).getHighScore("default"));
		// The right retry button returns to the main menu.
		tapUntil(RETRY_RIGHT_X, RETRY_Y, mainState(MainState.MAIN_MENU));
	}

	@Test
	public void aRoundWithoutScoreGoesStraightToTheRetryWindow() throws Exception {
		// At 30% speed a frame earns a time point only when it comes 233 ms or more after the last,
		// and gaps over 200 ms earn nothing, so no point is scored unless an ant is shot.
		// Set as the speed bar does, once the menu shows and the loading thread has read the preferences.
		skipLogo();
		PreferenceManager.getInstance().setSpeed(0.3f);
		PreferenceManager.getInstance().setPreferences(main);
		startRound();
		// Steers at the first ant, if there is one, so that the round ends by collision.
		while (GameDataManager.getCurrentGameState() == GameState.GAME_PLAYING) {
			List<EnemyDrawer> ants = read(() -> new ArrayList<EnemyDrawer>(EnemyDrawerListManager.getInstance().getEnemyDrawers()));
			if (ants.isEmpty()) {
				holdStill();
			} else {
				steerTo(ants.get(0).getEnemy().getX(), ants.get(0).getEnemy().getY());
			}
			Thread.sleep(20);
			Phone.waitFor(() -> true);
		}
		assertEquals(0, GameDataManager.getScore());
		Phone.waitFor(gameState(GameState.GAME_RETRY));
		// A round with no score starts no activity, and the retry window comes at once.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		tapUntil(RETRY_LEFT_X, RETRY_Y, gameState(GameState.GAME_COUNTING));
	}

	@Test
	public void settingsStoreTheSpeedAndTheZeroTilt() throws Exception {
		SharedPreferences preferences = main.getSharedPreferences("LadyBug", Context.MODE_PRIVATE);
		skipLogo();
		tapUntil(MENU_X, SETTING_Y, mainState(MainState.SETTING));

		tapUntil(CENTER_X, SPEED_Y, mainState(MainState.SPEED_SETTING));
		// The bar's x is 40 + 200 × speed: the knob is grabbed at 340, for 1.5, and dropped at
		// 240, which the frame and the saved Speed then show as 100% and 1.0.
		int knobX = 40 + (int) (1.5f * 200);
		Phone.waitFor(() -> true);
		Thread.sleep(500);
		Phone.touch(surface, MotionEvent.ACTION_DOWN, knobX, SPEED_BAR_Y);
		Phone.touch(surface, MotionEvent.ACTION_MOVE, 240, SPEED_BAR_Y);
		Phone.touch(surface, MotionEvent.ACTION_UP, 240, SPEED_BAR_Y);
		Phone.waitFor(() -> Phone.lastFrame(surface).contains("\n100%"));
		// The centre button of the bottom row goes back to settings, and by then Speed is stored.
		tapUntil(CENTER_X, BOTTOM_ROW_Y, mainState(MainState.SETTING));
		assertEquals(1.0f, preferences.getFloat("Speed", 0), 0.001f);

		tapUntil(CENTER_X, CONTROL_Y, mainState(MainState.CONTROL_SETTING));
		// A tilt of (-2, 5) is away from rest, so the ship moves right before the tilt is set as
		// the new zero.
		Phone.tilt(-2, 5);
		float startX = shipPosition()[0];
		Phone.waitFor(() -> shipPosition()[0] > startX + 10);
		// Set zero stores the current tilt, the first value with its sign flipped, so ZeroX is 2
		// and ZeroY is 5.
		tapUntil(SET_ZERO_X, BOTTOM_ROW_Y, () -> preferences.getFloat("ZeroX", 0) == 2f);
		assertEquals(5f, preferences.getFloat("ZeroY", 0), 0f);
		Thread.sleep(100);
		// Once zeroed, the same tilt holds the ship still: two readings 300 ms apart match
		// exactly.
		float[] resting = shipPosition();
		Thread.sleep(300);
		assertEquals(resting[0], shipPosition()[0], 0f);
		assertEquals(resting[1], shipPosition()[1], 0f);
		// The button 90 px right of centre on the bottom row leaves control setting for settings.
		tapUntil(CENTER_X + 90, BOTTOM_ROW_Y, mainState(MainState.SETTING));
	}

	@Test
	public void soundToggleMutesAndUnmutesAndVolumeKeysReachTheAudioManager() throws Exception {
		AudioManager audioManager = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
		skipLogo();
		Phone.waitFor(() -> Phone.lastFrame(surface).contains("drawable/sound_on"));
		// Each tap on the toggle flips VolumeManager's mute flag, and the drawn icon follows it.
		tapUntil(SOUND_X, CORNER_Y, () -> VolumeManager.getInstance().isMute());
		Phone.waitFor(() -> Phone.lastFrame(surface).contains("drawable/sound_off"));
		tapUntil(SOUND_X, CORNER_Y, () -> !VolumeManager.getInstance().isMute());
		Phone.waitFor(() -> Phone.lastFrame(surface).contains("drawable/sound_on"));

		// Starting at 5 leaves room to step up and then down by one.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Volume keys sent to the activity change the music stream by one step each.
		Phone.key(main, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(volume + 1, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		Phone.key(main, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(volume, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		// Two sounds asked for at once are both played.
		SoundManager soundManager = SoundManager.getInstance(main);
		// soundPool is private, so reflection fetches it in order to read what Robolectric's
		// shadow recorded as played.
		Field soundPoolField = SoundManager.class.getDeclaredField("soundPool");
		soundPoolField.setAccessible(true);
		ShadowSoundPool soundPool = shadowOf((SoundPool) soundPoolField.get(soundManager));
		soundManager.play(SoundManager.flowerBombSound, 0, 1);
		soundManager.play(SoundManager.enemyDyingSound, 0, 1);
		Phone.waitFor(() -> soundPool.wasResourcePlayed(R.raw.flower_bomb_sound)
				&& soundPool.wasResourcePlayed(R.raw.enemy_dying_sound));

		startRound();
		// During play the same corner button still toggles mute, and each state is checked right
		// after its tap, with no waiting.
		Phone.tap(surface, SOUND_X, CORNER_Y);
		assertTrue(VolumeManager.getInstance().isMute());
		Phone.tap(surface, SOUND_X, CORNER_Y);
		assertTrue(!VolumeManager.getInstance().isMute());
	}

	/**
	 * The weapons a round rarely shows in a test's time: with the game loaded and its loop stopped,
	 * the game's own parts are driven frame by frame as the loop drives them.
	 */
	@Test
	public void theOtherItemsFireTheirWeaponsAndBabyBugsKeepShootingFromTheShip() throws Exception {
		skipLogo();
		Phone.surface(main, false);
		Thread.sleep(100);
		// With the loop stopped, the game data, the firing list and the ship are reset and started
		// by hand, as a round start would.
		GameDataManager.init();
		FiringItemDrawerListManager firing = FiringItemDrawerListManager.getInstance();
		firing.init();
		firing.start();
		SpaceShipDrawer ship = SpaceShipDrawer.getInstance();
		ship.init();
		for (ItemType kind : EnumSet.of(ItemType.KNIFE_SHIELD, ItemType.BEE_MISSILE, ItemType.SOW_BUG,
				ItemType.BABY_BUG_BULLET)) {
			// Each item is taken from ItemPool, given its kind, turned into its weapon by the
			// factory, and then returned to the pool.
			ItemDrawer itemDrawer = (ItemDrawer) ItemPool.getInstance().getObject();
			itemDrawer.setItemType(kind);
			itemDrawer.getItem().init();
			FiringItemFactory.getInstance().makeFiringItem(itemDrawer.getItem());
			ItemPool.getInstance().saveObject(itemDrawer);
		}
		// The knife shield lives on the ship, not in the firing list, so it is checked there as
		// not destroyed.
		assertTrue(ship.getKnifeShield().getFiringKnifeShieldItem().getState() != MoverState.DESTROY);
		assertTrue(firingTypes().containsAll(EnumSet.of(FiringItemType.BEE_MISSILE, FiringItemType.SOW_BUG)));
		// The baby-bug item has filled the bullet pool to NUM_OF_ADDING_BABY_BUG_BULLETS.
		assertEquals(BabyBugBulletPool.NUM_OF_ADDING_BABY_BUG_BULLETS,
				BabyBugBulletPool.getInstance().getNumOfBabyBugBullets());

		// Time moves by SKIP_TICKS per frame by hand, so 30 frames pass whatever the real time;
		// each frame updates the ship and the firing list and then checks states, as the loop
		// does.
		long now = System.currentTimeMillis();
		TimeManager.updateTime(now);
		int bullets = 0;
		for (int frame = 0; frame < 30; frame++) {
			now += TimeManager.SKIP_TICKS;
			TimeManager.updateTime(now);
			ship.update();
			firing.update();
			firing.checkState();
			// Keeps the largest number of baby-bug bullets seen in flight at one time.
			bullets = Math.max(bullets, Collections.frequency(firingTypes(), FiringItemType.BABY_BUG_BULLET));
		}
		// Two bullets in the air at once, and more than two taken from the pool, show the ship
		// kept shooting.
		assertTrue(bullets >= 2);
		assertTrue(BabyBugBulletPool.getInstance().getNumOfBabyBugBullets()
				< BabyBugBulletPool.NUM_OF_ADDING_BABY_BUG_BULLETS - 2);
	}

	/**
	 * Waits for a started intent, then takes it off the queue and returns the class it targets.
	 */
	String startedActivity() throws InterruptedException {
		Phone.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}
}
