/*
 * Stores accounts and their scores in SQLite through one helper per process, built on the
 * application context. Scores refer to an account only by the nick name text, so deleteAccountInfo
 * leaves that name's scores until deleteAccountScore also runs. Public methods are synchronized on
 * the one instance, and account reads share queryAccounts, which always sorts by _id.
 */
package com.dranotro.lady_bug.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranotro.lady_bug.datas.AccountInfo;
import com.dranotro.lady_bug.datas.ScoreData;
import com.dranotro.lady_bug.states.AddUserState;

import java.util.ArrayList;
import java.util.List;

/**
 * Local database of accounts (nick name, level, exp) and their scores. Accounts keep the order in
 * which they were added.
 */
public class DBManager extends SQLiteOpenHelper {
	private static final String DB_NAME = "LadyBug.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on databases already created, not
	 * onCreate.
	 */
	private static final int DB_VERSION = 1;
	private static final String ACCOUNTS = "accounts";
	private static final String SCORES = "scores";
	private static final String NICK_NAME = "nick_name";
	private static final String LEVEL = "level";
	private static final String EXP = "exp";
	private static final String SCORE = "score";
	private static DBManager dbManager;

	private DBManager(Context context) {
		// Holding the application context keeps this long-lived singleton from keeping the first
		// caller's activity alive.
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	public static synchronized DBManager getInstance(Context context) {
		if (dbManager == null) {
			dbManager = new DBManager(context);
		}
		return dbManager;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// UNIQUE on nick_name backs the check in insertAccountInfo; scores has no such constraint,
		// so a nick name may have any number of score rows.
		db.execSQL("CREATE TABLE " + ACCOUNTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ NICK_NAME + " TEXT NOT NULL UNIQUE, " + LEVEL + " INTEGER NOT NULL, " + EXP + " INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE " + SCORES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ NICK_NAME + " TEXT NOT NULL, " + SCORE + " INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns ALREADY_EXISTS before touching the table; because the lookup and the insert share
	 * the instance lock, two synchronized callers cannot both pass the check for one name.
	 */
	public synchronized AddUserState insertAccountInfo(String nickName, int level, int exp) {
		if (findAccount(nickName) != null) {
			return AddUserState.ALREADY_EXISTS;
		}
		ContentValues values = new ContentValues();
		values.put(NICK_NAME, nickName);
		values.put(LEVEL, level);
		values.put(EXP, exp);
		getWritableDatabase().insert(ACCOUNTS, null, values);
		return AddUserState.SUCCESS;
	}

	/**
	 * Matching no row, for an unknown nick name, changes nothing and reports nothing.
	 */
	public synchronized void updateAccountInfo(String nickName, int level, int exp) {
		ContentValues values = new ContentValues();
		values.put(LEVEL, level);
		values.put(EXP, exp);
		getWritableDatabase().update(ACCOUNTS, values, NICK_NAME + " = ?", new String[] { nickName });
	}

	public synchronized List<AccountInfo> getAccountInfos() {
		return queryAccounts(null, null, null);
	}

	public synchronized int getNumberOfAccounts() {
		return getAccountInfos().size();
	}

	/**
	 * The account that takes over when the selected one is deleted: the first one left.
	 */
	public synchronized AccountInfo getAutoSelectedAccout() {
		// Ordering by _id with limit "1" picks the oldest account left, or null when the table is
		// empty.
		List<AccountInfo> accounts = queryAccounts(null, null, "1");
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	public synchronized void deleteAccountInfo(String nickName) {
		getWritableDatabase().delete(ACCOUNTS, NICK_NAME + " = ?", new String[] { nickName });
	}

	public synchronized void deleteAccountScore(String nickName) {
		getWritableDatabase().delete(SCORES, NICK_NAME + " = ?", new String[] { nickName });
	}

	public synchronized void insertScore(String nickName, long score) {
		ContentValues values = new ContentValues();
		values.put(NICK_NAME, nickName);
		values.put(SCORE, score);
		getWritableDatabase().insert(SCORES, null, values);
	}

	/**
	 * Returns 0 when the nick name has no score.
	 */
	public synchronized long getHighScore(String nickName) {
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT MAX(" + SCORE + ") FROM " + SCORES + " WHERE " + NICK_NAME + " = ?", new String[] { nickName });
		try {
			// MAX over no rows gives one NULL row, so isNull yields 0; scores 50 and 120 give 120.
			return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The nick name's scores, highest first and ranked from 1, under this phone's id and country.
	 */
	public synchronized List<ScoreData> getHighScores(String nickName) {
		// Phone id and country come from PreferenceManager for every row, not from the table.
		PreferenceManager preferenceManager = PreferenceManager.getInstance();
		List<ScoreData> scores = new ArrayList<ScoreData>();
		Cursor cursor = getReadableDatabase().query(SCORES, new String[] { SCORE }, NICK_NAME + " = ?",
				new String[] { nickName }, null, null, SCORE + " DESC");
		try {
			while (cursor.moveToNext()) {
				// Rank is the list size plus one, so scores 120, 90, 90 get ranks 1, 2, 3; ties do
				// not share a rank.
				scores.add(new ScoreData(scores.size() + 1, preferenceManager.getPhoneId(), nickName,
						cursor.getLong(0), preferenceManager.getCountry()));
			}
		} finally {
			cursor.close();
		}
		return scores;
	}

	/**
	 * Returns 0 for an unknown nick name.
	 */
	public synchronized int getExp(String nickName) {
		AccountInfo account = findAccount(nickName);
		return account == null ? 0 : account.getExp();
	}

	private AccountInfo findAccount(String nickName) {
		List<AccountInfo> accounts = queryAccounts(NICK_NAME + " = ?", new String[] { nickName }, null);
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	/**
	 * Null selection and args read all accounts, and a null limit reads all matches; columns are
	 * read by index, so the column array and the three getters must stay in the same order.
	 */
	private List<AccountInfo> queryAccounts(String selection, String[] selectionArgs, String limit) {
		List<AccountInfo> accounts = new ArrayList<AccountInfo>();
		Cursor cursor = getReadableDatabase().query(ACCOUNTS, new String[] { NICK_NAME, LEVEL, EXP }, selection,
				selectionArgs, null, null, "_id", limit);
		try {
			while (cursor.moveToNext()) {
				accounts.add(new AccountInfo(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)));
			}
		} finally {
			cursor.close();
		}
		return accounts;
	}
}
