/*
 * Plays the game's sound through one shared instance: a looping MediaPlayer for background music
 * and a SoundPool for effects. play() queues effect requests, and a worker thread started by
 * start() drains the queue every 25 ms until end() is called; the button beep skips the queue and
 * plays at once. Looping effects are recorded by sound id so they can later be paused, resumed,
 * muted or stopped. The worker and callers change those records under one lock. Nothing starts
 * playing unless the ringer is in normal mode.
 */
package com.dranotro.lady_bug.controller;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.states.GameState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SoundManager implements MediaPlayer.OnErrorListener {

	private static SoundManager soundManager = null;

	/**
	 * SoundPool ids set when the instance is built; until getInstance has run once they hold 0.
	 */
	public static int buttonSound;

	public static int guidedMissileSound;
	public static int guidedMissileBombSound;
	public static int flowerBombSound;
	public static int knifeShieldSound;
	public static int babyBugSound;
	public static int beeSound;

	public static int ladyBugDieSound;
	public static int enemyDyingSound;
	public static int newItemSound;

	public static int countingSound;
	public static int startSound;

	public static int crashSound;

	/**
	 * Most effect streams the pool plays at the same time.
	 */
	public static final int SIZE_OF_SOUND_POOL = 20;

	/**
	 * SoundPool loop count meaning repeat until stopped; only sounds played with it are tracked.
	 */
	public static final int INFINITY_LOOP = -1;

	private MediaPlayer mediaPlayer;

	private SoundPool soundPool;

	/**
	 * Maps sound id to stream id for looping effects now playing. There is one entry per sound, so
	 * a sound already looping is not started again.
	 */
	private HashMap<Integer, Integer> playIdMap;

	/**
	 * The same looping sound ids, kept as a list so they can be walked over.
	 */
	private List<Integer> playingIds;

	private AudioManager audioManager;

	/**
	 * Gain for new effect streams and gate for the music: 1 normally, 0 after mute().
	 */
	private int volume;

	/**
	 * Sounds asked for and not yet played, each as { sound, loop, priority }, in the order asked.
	 */
	private Queue<int[]> soundsToPlay;

	/**
	 * Set by end() so that the worker loop exits after its current pass.
	 */
	private boolean isDestroyed;

	/**
	 * Fair lock guarding playIdMap and playingIds between the worker and stop().
	 */
	private Lock lock;

	private SoundManager(Context context) {

		// background music
		mediaPlayer = MediaPlayer.create(context, R.raw.background_music);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setLooping(true);

		Log.e("SoundManager", "mediaplayer init");

		// create new soundpool instance
		soundPool = new SoundPool(SIZE_OF_SOUND_POOL, AudioManager.STREAM_MUSIC,
				0);

		playIdMap = new HashMap<Integer, Integer>();

		playingIds = new ArrayList<Integer>();

		soundsToPlay = new ConcurrentLinkedQueue<int[]>();

		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);

		lock = new ReentrantLock(true);

		// load sound files to sound pool
		buttonSound = soundPool.load(context, R.raw.beep, 0);

		guidedMissileSound = soundPool
				.load(context, R.raw.leaf_rotation_sound, 0);
		guidedMissileBombSound = soundPool.load(context,
				R.raw.leaf_bomb_sound, 0);
		flowerBombSound = soundPool.load(context, R.raw.flower_bomb_sound, 0);

		knifeShieldSound = soundPool
				.load(context, R.raw.knife_shield_sound, 0);
		babyBugSound = soundPool.load(context, R.raw.baby_bug_missile_sound, 0);
		beeSound = soundPool.load(context, R.raw.bee_sound, 0);

		enemyDyingSound = soundPool
				.load(context, R.raw.enemy_dying_sound, 0);

		newItemSound = soundPool.load(context, R.raw.new_item_sound, 0);
		
		ladyBugDieSound = soundPool.load(context, R.raw.lady_bug_die_sound, 0);

		countingSound = soundPool.load(context, R.raw.counting_sound, 0);
		startSound = soundPool.load(context, R.raw.start_sound, 0);

		crashSound = soundPool.load(context, R.raw.crash, 0);

		volume = 1;

		stopAllSound();
	}

	public void release() {

	}

	/**
	 * Creates the instance on the first call, loading every sound with that context; contexts
	 * passed on later calls are ignored.
	 */
	public static SoundManager getInstance(Context context) {

		if (soundManager == null) {
			soundManager = new SoundManager(context);
		}
		return soundManager;
	}

	public void start() {

		isDestroyed = false;
		// Drops requests queued while no worker was running, so they are not all played at once.
		soundsToPlay.clear();

		Thread playSoundThread = new Thread(soundPlayRunnable);

		playSoundThread.start();
	}

	public void end() {
		isDestroyed = true;
	}

	private Runnable soundPlayRunnable = new Runnable() {
		// Synchronized on the shared runnable: if start() launches a second thread while the first
		// still runs, the second waits until the first returns.
		public synchronized void run() {

			while (!isDestroyed) {

				int[] soundToPlay;

				// play every sound asked for since the last check
				while ((soundToPlay = soundsToPlay.poll()) != null) {

					int streamId = 0;

					Integer sound = soundToPlay[0];
					int priority = soundToPlay[2];
					int loop = soundToPlay[1];

					try {

						lock.lock();

						// Checked again under the lock because play() checked without it, so two
						// queued requests for the same looping sound start it only once.
						if (playIdMap.get(sound) == null) {

							streamId = soundPool
									.play(sound, volume, volume, priority,
											loop, 1f);

							// A stream id of 0 means the pool did not play the sound. One-shot
							// sounds end on their own and are not tracked.
							if (streamId != 0 && loop == INFINITY_LOOP) {
								playingIds.add(sound);
								playIdMap.put(sound, streamId);
							}
						}

					} catch (Exception e) {

						Log.e("play", "exception = " + e.toString());

						// Stops a stream that started before the failure and removes its records,
						// so the maps never point at a stopped stream.
						if (streamId != 0) {

							soundPool.stop(streamId);

							if (playingIds.contains(sound)) {
								playingIds.remove(sound);
							}
							if (playIdMap.get(sound) != null) {
								playIdMap.remove(sound);
							}

						}

					} finally {

						lock.unlock();
					}
				}

				// wait 25ms before checking for the next sound to play
				try {
					Thread.sleep(25);
				} catch (InterruptedException e) {
				}

			}
		}
	};

	public void play(Integer sound, int loop, int priority) {

		// Skips a sound that is already looping, and skips all sound when the phone is silent or
		// on vibrate.
		if (playIdMap.get(sound) == null
				&& audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

			// The button beep plays at once on the caller's thread, so it sounds even when no
			// worker is running.
			if (sound.equals(buttonSound)) {
				soundPool.play(sound, volume, volume, priority, loop, 1f);
			} else {

				soundsToPlay.add(new int[] { sound, loop, priority });
			}

		}
	}

	public void resumeAllSound() {

		Log.e("SoundManager", "resumeAllSound()");

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

			// The music restarts only when not muted; looping effects are resumed whatever the
			// volume.
			if (volume > 0) {
				mediaPlayer.start();
			}

			for (int sound : playingIds) {

				int streamId = playIdMap.get(sound);
				soundPool.resume(streamId);
			}
		}

	}

	/**
	 * Sets volume to 0 for later effects. The music and current loops are silenced only while the
	 * game is playing and the ringer is normal.
	 */
	public void mute() {

		Log.e("SoundManager", "mute");

		volume = 0;

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

			Log.e("SoundManager", "mute currentGameState = "
					+ GameDataManager.getCurrentGameState());

			if (GameDataManager.getCurrentGameState() == GameState.GAME_PLAYING) {

				Log.e("SoundManager", "mute gamestate");

				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}

				for (int sound : playingIds) {

					int streamId = playIdMap.get(sound);
					soundPool.setVolume(streamId, 0.0f, 0.0f);
				}
			}
		}

	}

	/**
	 * Sets volume to 1. While the game is playing and the ringer is normal, it also restarts the
	 * music and restores full gain on current loops.
	 */
	public void unmute() {

		Log.e("SoundManager", "unMute");
		volume = 1;

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {

			Log.e("SoundManager", "unMute currentGameState = "
					+ GameDataManager.getCurrentGameState());

			if (GameDataManager.getCurrentGameState() == GameState.GAME_PLAYING) {
				Log.e("SoundManager", "unMute gamestate");

				mediaPlayer.start();

				for (int sound : playingIds) {

					int streamId = playIdMap.get(sound);
					soundPool.setVolume(streamId, 1.0f, 1.0f);
				}
			}
		}
	}

	/**
	 * Stops a looping sound and forgets it. Because sound is an Integer, playingIds.remove removes
	 * that value, not the item at that index.
	 */
	public void stop(Integer sound) {

		try {
			lock.lock();

			Integer streamId = playIdMap.get(sound);

			if (streamId != null && streamId != 0) {

				soundPool.stop(streamId);

				if (playIdMap.get(sound) != null) {
					playIdMap.remove(sound);
				}

				if (playingIds.contains(sound)) {
					playingIds.remove(sound);
				}

			} else {

				// No stream is mapped, but a leftover list entry is still removed.
				if (playingIds.contains(sound)) {
					playingIds.remove(sound);
				}
			}

		} catch (Exception e) {
			Log.e("stop", "exception = " + e.toString());
		} finally {
			lock.unlock();
		}

	}

	public void stopAllSound() {

		Log.e("SoundManager", "stopAllSound()");
		try {

			// A stopped MediaPlayer must be prepared again before start() can play it, hence
			// prepare() right after stop().
			if (mediaPlayer.isPlaying()) {

				mediaPlayer.stop();
				mediaPlayer.prepare();
			}

		} catch (IllegalStateException e) {
			Log.e("Backgroud Music", "IllegalStateExcetption");
		} catch (IOException e) {
			Log.e("Backgroud Music", "IOException");
		}

		// iterate backwards because stop() removes the sound from playingIds
		for (int i = playingIds.size() - 1; i >= 0; i--) {

			int sound = playingIds.get(i);
			stop(sound);
		}

	}

	/**
	 * Pauses the music and loops without forgetting them, so resumeAllSound can continue them;
	 * unlike the other calls, it does not check the ringer mode.
	 */
	public void pauseAllSound() {

		Log.e("SoundManager", "pauseAllSound()");

		if (mediaPlayer.isPlaying()) {

			mediaPlayer.pause();
		}

		for (int sound : playingIds) {
			int streamId = playIdMap.get(sound);
			soundPool.pause(streamId);
		}
	}

	public void playBackgroundMusic() {
		
		Log.e("SoundManager", "playBackgroundMusic()");

		if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL
				&& volume > 0) {

			// Rewinds so the music always begins from the start.
			mediaPlayer.seekTo(0);
			mediaPlayer.start();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("BackGround Music", "onError : what = " + what + ", extra = "
				+ extra);
		// Returning false makes MediaPlayer go on to call its completion listener, if one is set.
		return false;
	}

}
