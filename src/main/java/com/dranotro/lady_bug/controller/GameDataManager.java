/*
 * Holds one game session's state in static fields: the score, the current wave, timing values
 * derived from that wave, the main and game states, and a queue of newly unlocked item levels.
 * Call init() first and then start(). After that, addScore() and addTimeScore() raise the score,
 * and addScore() can move the game to the next wave. A wave change reloads the per-wave values
 * from the tables below, scaled by the speed read from PreferenceManager. ItemListManager adds
 * item levels to the queue, and callers take them out with hasNewItem() and getNextItemLevel().
 */
package com.dranotro.lady_bug.controller;

import com.dranotro.lady_bug.states.GameState;
import com.dranotro.lady_bug.states.MainState;

import java.util.ArrayList;
import java.util.List;

public class GameDataManager {
	/**
	 * Every table is read at index currentWave, which runs from 1 to 10, so wave 1 reads the
	 * second entry.
	 */
	public static final int[] NUM_OF_MAKING_ENEMIES = { 5, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };
	/** 밀리초단위 */
	public static final int[] ITEM_MAKING_DELEY = { 4000, 4000, 3900, 3800, 3700, 3600, 3500, 3400, 3300, 3200, 3100 };
	/** 밀리초단위 */
	public static final int[] ENEMY_MAKING_DELEY = { 3000, 3000, 2900, 2500, 1500, 1000, 1000, 1000, 1000, 1000, 1000 };
	public static final int[] SCORE_OF_ONE_ENEMY = { 10, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100 };
	public static final int[] TIME_SCORES = { 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
	/**
	 * ItemListManager uses these rates when it carries leftover experience from one item level
	 * into the next, and TARGET_EXP holds the experience each item level needs.
	 */
	public static final float[] EXP_RATES = { .1f, .1f, .1f, .01f, .001f, .001f, .001f, .001f, .001f, .001f, .001f };
	public static final int[] TARGET_EXP = { 1000, 1000, 5000, 5000, 2000, 3000, 5000, 8000, 10000, 15000, 20000 };
	
	/** 밀리초단위 */
	public static final long TIME_OVER = 200;

	private static int currentWave;
	private static long score;
	private static GameState nextGameState;
	private static long enemyMakingDelay;
	private static int numOfMakingEnemies;
	private static long itemMakingDelay;
	private static MainState currentMainState;
	private static GameState currentGameState;
	private static MainState nextMainState;
	/**
	 * A FIFO queue of item levels unlocked during play: entries are added at the end and taken
	 * from index 0.
	 */
	private static List<Integer> nextItemLevels = new ArrayList<Integer>();
	private static long lastTime;
	/**
	 * The time-score multiplier per millisecond, set to the preference speed divided by 70.
	 */
	private static float fakeSpeed;
	private static float speed;
	private static int scoreOfOneEnemy;
	private static int timeScore;

	/**
	 * Resets the session to wave 1. The speed must be read before updateGameData(), because the
	 * delays are divided by it.
	 */
	public static void init() {
		score = 0;
		lastTime = 0;
		speed = PreferenceManager.getInstance().getSpeed();
		// With the preference default speed of 1.5, this gives about 0.0214.
		fakeSpeed = speed / 70;
		currentWave = 1;
		nextItemLevels.clear();
		updateGameData();
	}

	/**
	 * Without this call lastTime stays 0, so the first timeDiff is far above TIME_OVER and adds no
	 * score.
	 */
	public static void start() {
		lastTime = System.currentTimeMillis();
	}

	/**
	 * Loads the current wave's values. At wave 1 with speed 1.5, the item delay is 4000 / 1.5 =
	 * 2666 ms and the enemy delay is 3000 / 1.5 = 2000 ms.
	 */
	private static void updateGameData() {
		timeScore = TIME_SCORES[currentWave];
		scoreOfOneEnemy = SCORE_OF_ONE_ENEMY[currentWave];
		itemMakingDelay = (int) (ITEM_MAKING_DELEY[currentWave] / speed);
		enemyMakingDelay = (int) (ENEMY_MAKING_DELEY[currentWave] / speed);
		numOfMakingEnemies = NUM_OF_MAKING_ENEMIES[currentWave];
	}

	/**
	 * Adds one enemy's worth of points, then checks the current wave's threshold. A call moves the
	 * game up at most one wave, and wave 10 has no case, so it is the last wave. For example, at
	 * wave 1 a score of 95 + 10 = 105 is above 100, so the game goes to wave 2.
	 */
	public static void addScore() {
		score += scoreOfOneEnemy;
		switch (currentWave) {
		case 1:
			if (score > 100) {
				currentWave++;

				updateGameData();
			}
			break;
		case 2:
			if (score > 500) {
				currentWave++;
				updateGameData();
			}
			break;
		case 3:
			if (score > 1500) {
				currentWave++;
				updateGameData();
			}
			break;
		case 4:
			if (score > 3000) {
				currentWave++;
				updateGameData();
			}
			break;
		case 5:
			if (score > 5500) {
				currentWave++;
				updateGameData();
			}
			break;
		case 6:
			if (score > 10000) {
				currentWave++;

				updateGameData();
			}

			break;
		case 7:
			if (score > 15000) {
				currentWave++;

				updateGameData();
			}
			break;
		case 8:
			if (score > 30000) {
				currentWave++;

				updateGameData();
			}
			break;
		case 9:
			if (score > 50000) {
				currentWave++;

				updateGameData();
			}
			break;
		}
	}

	/**
	 * Adds points for the time since the last call. Points from this method never change the wave,
	 * because only addScore() checks the thresholds.
	 */
	public static void addTimeScore() {
		long currentTime = System.currentTimeMillis();
		long timeDiff = currentTime - lastTime;
		// lastTime is updated even when the gap is too long, so the gap after a long pause scores
		// nothing and scoring resumes on the next call.
		lastTime = currentTime;
		if (timeDiff <= TIME_OVER) {
			// For example, at wave 1 with a fakeSpeed of about 0.0214, a 100 ms gap adds (int)
			// 2.14 = 2 points.
			score += (int) (timeScore * fakeSpeed * timeDiff);
		}
	}

	public static int getCurrentWave() {
		return currentWave;
	}

	public static long getScore() {
		return score;
	}

	public static GameState getNextGameState() {
		return nextGameState;
	}

	public static void setNextGameState(GameState nextState) {
		nextGameState = nextState;
	}

	public static long getEnemyMakingDelay() {
		return enemyMakingDelay;
	}

	public static void setEnemyMakingDelay(long enemyMakingDelay) {
		GameDataManager.enemyMakingDelay = enemyMakingDelay;
	}

	public static int getNumOfMakingEnemies() {
		return numOfMakingEnemies;
	}

	public static void setNumOfMakingEnemies(int numOfMakingEnemies) {
		GameDataManager.numOfMakingEnemies = numOfMakingEnemies;
	}

	public static long getItemMakingDelay() {
		return itemMakingDelay;
	}

	public static MainState getCurrentMainState() {
		return currentMainState;
	}

	public static void setCurrentMainState(MainState currentState) {
		// A null argument is ignored and the previous main state is kept.
		if (currentState != null) {
			currentMainState = currentState;
		}
	}

	public static GameState getCurrentGameState() {
		return currentGameState;
	}

	public static void setCurrentGameState(GameState currentGameState) {
		GameDataManager.currentGameState = currentGameState;
	}

	public static MainState getNextMainState() {
		return nextMainState;
	}

	public static void setNextMainState(MainState nextMainState) {
		GameDataManager.nextMainState = nextMainState;
	}

	public static List<Integer> getNextItemLevels() {
		return nextItemLevels;
	}

	/**
	 * Replaces the queue object itself, so init() and addNextItemLevel() then act on the list
	 * passed here.
	 */
	public static void setNextItemLevels(List<Integer> nextItemLevels) {
		GameDataManager.nextItemLevels = nextItemLevels;
	}

	public static boolean hasNewItem() {
		return nextItemLevels.size() > 0;
	}

	/**
	 * Takes the oldest queued level off the queue. Check hasNewItem() first, because get(0) on an
	 * empty list throws IndexOutOfBoundsException.
	 */
	public static int getNextItemLevel() {
		int level = nextItemLevels.get(0);
		nextItemLevels.remove(0);
		return level;
	}

	public static void addNextItemLevel(int level) {
		nextItemLevels.add(level);
	}

	/**
	 * The counting, playing, resume and to-play states count as playing, and the end and pause
	 * states do not. A game state must be set before this is called, because a switch on a null
	 * enum throws NullPointerException.
	 */
	public static boolean isGamePlaying() {
		boolean isPlaying = false;
		switch (currentGameState) {
		case START_COUNTING:
		case GAME_COUNTING:
		case GAME_PLAYING:
		case GAME_RESUME:
		case TO_GAME_PLAY:
			isPlaying = true;
			break;
		case GAME_END:
		case GAME_PAUSE:
		default:
			break;
		}
		return isPlaying;
	}
}
