/*
 * Controls the game's sound level. The volume keys and three adjust methods move the system music
 * stream, while a mute flag kept here switches SoundManager between mute() and unmute(). The
 * single instance is built from MainActivity.context, which must already be an Activity.
 */
package com.dranotro.lady_bug.controller;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import com.dranotro.lady_bug.activity.MainActivity;

public class VolumeManager {

	private static VolumeManager volumeManager = null;

	private AudioManager audioManager;

	private SoundManager soundManager;

	private boolean isMute;

	public static VolumeManager getInstance() {

		if (volumeManager == null) {
			volumeManager = new VolumeManager();
		}

		return volumeManager;
	}

	/**
	 * Casts the context to Activity so the hardware volume keys control the music stream that
	 * SoundManager's pool uses; isMute starts false.
	 */
	private VolumeManager() {

		Context context = MainActivity.context;

		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		((Activity) context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundManager = SoundManager.getInstance(context);
		isMute = false;
	}

	public void volumeUp() {

		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	}

	public void volumeDown() {
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}

	/**
	 * Leaves the level unchanged and only shows the system volume panel.
	 */
	public void volumeSame() {

		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
	}

	public boolean isMute() {
		return isMute;
	}

	/**
	 * Reapplies the flag. SoundManager's mute and unmute change the music and loops only while the
	 * game is playing, so calling this after play starts brings running sound in line.
	 */
	public void checkSoundState() {
		if (isMute) {
			soundManager.mute();
		} else {
			soundManager.unmute();
		}
	}

	/**
	 * Applies the opposite state first, then flips the flag.
	 */
	public void toggleOnOff() {

		if (isMute) {
			soundManager.unmute();
		} else {
			soundManager.mute();
		}

		isMute = !isMute;
	}
}
