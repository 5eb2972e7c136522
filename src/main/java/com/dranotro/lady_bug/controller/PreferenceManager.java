/*
 * Keeps the player's settings and identity in memory and stores them under the "LadyBug"
 * SharedPreferences file. setPreferences() writes every field, and getPreferences() reads them
 * back with defaults and then runs the version migrations. A single fair ReentrantLock guards the
 * reads and writes. Because the lock is reentrant, getPreferences() and the migrations can call
 * setPreferences() while they already hold it.
 */
package com.dranotro.lady_bug.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dranotro.lady_bug.datas.ScoreData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PreferenceManager {
	public static final int CURRENT_VERSION = 4;
	private static final String LADY_BUG = "LadyBug";
	private static final String ZERO_X_PREFERENCE = "ZeroX";
	private static final String ZERO_Y_PREFERENCE = "ZeroY";
	private static final String USER_ID_PREFERENCE = "Id";
	private static final String NICK_NAME_PREFERENCE = "NickName";
	private static final String ITEM_LEVEL_PREFERENCE = "ItemLevel";
	private static final String IS_ALLOWED_PREFERENCE = "IsAllowed";
	private static final String SPEED_PREFERENCE = "Speed";
	private static final String PHONE_ID_PREFERENCE = "PhoneId";
	private static final String SCORES_PREFERENCE = "Scores";
	private static final String DEFAULT_NICK_NAME = "default";
	private static final String VERSION_PREFERENCE = "Version";
	private static final String COUNTRY_PREFERENCE = "Country";
	private static final String LAST_AD_INDEX_PREFERENCE = "LastAdIndex";
	private static PreferenceManager preferenceManager;
	private List<ScoreData> scores;

	private Lock lock;
	private float zeroX;
	private float zeroY;
	private String nickName;
	private String id;
	private String phoneId;
	private int itemLevel;
	private boolean isAllowed;
	private float speed;
	private int version;
	private String country;
	private int lastAdIndex;

	/**
	 * The fair lock gives the lock to waiting threads in the order they arrived.
	 */
	private PreferenceManager() {
		lock = new ReentrantLock(true);
	}

	public static PreferenceManager getInstance() {
		if (preferenceManager == null) {
			preferenceManager = new PreferenceManager();
		}
		return preferenceManager;
	}

	/**
	 * Writes all fields with one commit. The score list is not written, so the stored scores
	 * string keeps whatever value it already had.
	 */
	public void setPreferences(Context context) {
		lock.lock();
		SharedPreferences preferences = context.getSharedPreferences(LADY_BUG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(USER_ID_PREFERENCE, id);
		editor.putString(NICK_NAME_PREFERENCE, nickName);
		editor.putFloat(ZERO_X_PREFERENCE, zeroX);
		editor.putFloat(ZERO_Y_PREFERENCE, zeroY);
		editor.putInt(ITEM_LEVEL_PREFERENCE, itemLevel);
		editor.putBoolean(IS_ALLOWED_PREFERENCE, isAllowed);
		editor.putFloat(SPEED_PREFERENCE, speed);
		editor.putInt(VERSION_PREFERENCE, version);
		editor.putString(PHONE_ID_PREFERENCE, phoneId);
		editor.putString(COUNTRY_PREFERENCE, country);
		editor.putInt(LAST_AD_INDEX_PREFERENCE, lastAdIndex);
		editor.commit();
		lock.unlock();
	}

	public void getPreferences(Context context) {
		lock.lock();
		try {
			SharedPreferences preferences = context.getSharedPreferences(LADY_BUG, Context.MODE_PRIVATE);
			id = preferences.getString(USER_ID_PREFERENCE, "");
			nickName = preferences.getString(NICK_NAME_PREFERENCE, DEFAULT_NICK_NAME);
			Log.e("Pref", "nickName = " + nickName);
			zeroX = preferences.getFloat(ZERO_X_PREFERENCE, 0);
			// When nothing is stored, zeroX defaults to 0, zeroY to 3, the item level to 1 and the
			// speed to 1.5.
			zeroY = preferences.getFloat(ZERO_Y_PREFERENCE, 3);
			itemLevel = preferences.getInt(ITEM_LEVEL_PREFERENCE, 1);
			isAllowed = preferences.getBoolean(IS_ALLOWED_PREFERENCE, false);
			speed = preferences.getFloat(SPEED_PREFERENCE, 1.5f);
			lastAdIndex = preferences.getInt(LAST_AD_INDEX_PREFERENCE, 0);
			// Read before the scores, so that the save after unparsable scores writes them back as
			// they were.
			version = preferences.getInt(VERSION_PREFERENCE, 0);
			phoneId = preferences.getString(PHONE_ID_PREFERENCE, "");
			country = preferences.getString(COUNTRY_PREFERENCE, "kr");
			String scoresString = preferences.getString(SCORES_PREFERENCE, "");
			// An empty string means no scores are stored, so the list starts empty without
			// parsing.
			if (scoresString.length() == 0) {
				scores = new ArrayList<ScoreData>();
			} else {
				try {
					scores = ScoreDataListConvertor.scoresStringToScoreDataList(scoresString, id);
				} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
					scores = new ArrayList<ScoreData>();
					setPreferences(context);
				}
			}

			Log.e("Prefer", "version = " + version);
			// Both migrations run in order, so a store at version 0 goes through the version 3
			// step and then the version 5 step.
			toVersion3(context, preferences);
			toVersion5(context, preferences);

			Log.e("Prefer", "phoneId = " + phoneId);
			Log.e("Prefer", "country = " + country);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Below version 3, this moves the account into the database. The nickname is taken from the id
	 * if one is stored, otherwise from the stored nickname, and is "default" if the result is
	 * empty. The account and all parsed scores are written to the database, and then the in-memory
	 * scores are cleared and the new version is saved.
	 */
	private void toVersion3(Context context, SharedPreferences preferences) {
		if (version < 3) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			updatePhoneId(telephonyManager);
			updateCountry(telephonyManager);

			DBManager dbManager = DBManager.getInstance(context);
			if (id == null || id.equals("")) {
				if (nickName == null || nickName.equals("")) {
					nickName = DEFAULT_NICK_NAME;
				} else {
					nickName = StringManager.replaceAllIllegalChars(nickName);
				}
			} else {
				nickName = StringManager.replaceAllIllegalChars(id);
				// Once the nickname has been taken from the id, the id is cleared so the next save
				// stores it empty.
				id = "";
			}
			// Runs after the cleanup as well, in case replacing illegal characters left the
			// nickname empty.
			if (nickName == null || nickName.equals("")) {
				nickName = DEFAULT_NICK_NAME;
			}
			dbManager.insertAccountInfo(nickName, itemLevel, 0);
			for (ScoreData score : scores) {
				dbManager.insertScore(nickName, score.getScore());
			}

			scores = new ArrayList<ScoreData>();
			version = 3;
			setPreferences(context);
		} else {
			phoneId = preferences.getString(PHONE_ID_PREFERENCE, "");
			country = preferences.getString(COUNTRY_PREFERENCE, "kr");
		}
	}

	/**
	 * Below version 5, this fills in the phone ID and country from the telephony service and saves
	 * with version 5. Otherwise it reads both back from the stored preferences.
	 */
	private void toVersion5(Context context, SharedPreferences preferences) {
		if (version < 5) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			updatePhoneId(telephonyManager);
			updateCountry(telephonyManager);

			version = 5;
			setPreferences(context);
		} else {
			phoneId = preferences.getString(PHONE_ID_PREFERENCE, "");
			country = preferences.getString(COUNTRY_PREFERENCE, "kr");
		}
	}

	/**
	 * Uses the line number if the device reports one, and the device ID otherwise.
	 */
	private void updatePhoneId(TelephonyManager telephonyManager) {
		phoneId = telephonyManager.getLine1Number();
		if (phoneId == null || phoneId.equals("")) {
			phoneId = telephonyManager.getDeviceId();
		}
	}

	/**
	 * Uses the SIM country first, then the network country, then "kr".
	 */
	private void updateCountry(TelephonyManager telephonyManager) {
		country = telephonyManager.getSimCountryIso();
		if (country == null || country.equals("")) {
			country = telephonyManager.getNetworkCountryIso();
		}
		if (country == null || country.equals("")) {
			country = "kr";
		}
	}

	public float getZeroX() {
		return zeroX;
	}

	public void setZeroX(float zeroX) {
		this.zeroX = zeroX;
	}

	public float getZeroY() {
		return zeroY;
	}

	public void setZeroY(float zeroY) {
		this.zeroY = zeroY;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isAllowed() {
		return isAllowed;
	}

	public void setAllowed(boolean isAllowed) {
		this.isAllowed = isAllowed;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public String getPhoneId() {
		return phoneId;
	}

	public void setPhoneId(String phoneId) {
		this.phoneId = phoneId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getItemLevel() {
		return itemLevel;
	}

	public void setItemLevel(int itemLevel) {
		this.itemLevel = itemLevel;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public int getLastAdIndex() {
		return lastAdIndex;
	}

	public void setLastAdIndex(int lastAdIndex) {
		this.lastAdIndex = lastAdIndex;
	}

}
