/*
 * Works DBManager's account and score tables directly through its singleton, after Phone.start,
 * for each test. The tests insert and update accounts, rank scores per nickname, and delete an
 * account together with its scores, then read the results back through the same manager. Scores
 * take the phone id and country from PreferenceManager, so those are set before any score is
 * inserted.
 */
package com.dranotro.lady_bug.controller;

import static org.junit.Assert.assertEquals;

import com.dranotro.lady_bug.Phone;
import com.dranotro.lady_bug.datas.AccountInfo;
import com.dranotro.lady_bug.datas.ScoreData;
import com.dranotro.lady_bug.states.AddUserState;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	private DBManager dbManager;

	@Before
	public void setUp() throws Exception {
		Phone.start();
		dbManager = DBManager.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aTakenNickNameIsRefusedAndAccountsKeepTheirOrder() {
		// A duplicate nickname returns ALREADY_EXISTS and leaves the first row unchanged, still at
		// level 1.
		assertEquals(AddUserState.SUCCESS, dbManager.insertAccountInfo("zed", 1, 0));
		assertEquals(AddUserState.SUCCESS, dbManager.insertAccountInfo("amy", 2, 30));
		assertEquals(AddUserState.ALREADY_EXISTS, dbManager.insertAccountInfo("zed", 3, 5));

		// Accounts come back in insertion order, not sorted by nickname.
		List<AccountInfo> accounts = dbManager.getAccountInfos();
		assertEquals(2, dbManager.getNumberOfAccounts());
		assertEquals("zed", accounts.get(0).getNickName());
		assertEquals(1, accounts.get(0).getLevel());
		assertEquals("amy", accounts.get(1).getNickName());

		// The update is matched by nickname and changes both level and exp of that row only.
		dbManager.updateAccountInfo("amy", 3, 70);
		assertEquals(70, dbManager.getExp("amy"));
		assertEquals(3, dbManager.getAccountInfos().get(1).getLevel());
	}

	@Test
	public void scoresAreRankedHighestFirstPerNickName() {
		PreferenceManager preferenceManager = PreferenceManager.getInstance();
		// Phone id and country are set before any score is inserted, because every score row read
		// back must carry these values.
		preferenceManager.setPhoneId("01012345678");
		preferenceManager.setCountry("kr");
		// With no scores, the high score is 0 and the list is empty rather than null.
		assertEquals(0, dbManager.getHighScore("amy"));
		assertEquals(0, dbManager.getHighScores("amy").size());

		dbManager.insertScore("amy", 120);
		dbManager.insertScore("amy", 900);
		dbManager.insertScore("bob", 5000);
		dbManager.insertScore("amy", 450);

		// Highest of the three for that nickname; the other nickname's 5000 is not counted.
		assertEquals(900, dbManager.getHighScore("amy"));
		List<ScoreData> scores = dbManager.getHighScores("amy");
		assertEquals(3, scores.size());
		long[] expected = { 900, 450, 120 };
		for (int i = 0; i < expected.length; i++) {
			// Ranks run from 1 to 3 in order of descending score: 900, 450, 120.
			assertEquals(i + 1, scores.get(i).getRank());
			assertEquals(expected[i], scores.get(i).getScore());
			assertEquals("amy", scores.get(i).getNickName());
			assertEquals("01012345678", scores.get(i).getName());
			assertEquals("kr", scores.get(i).getCountry());
		}
	}

	@Test
	public void deletingAnAccountLeavesTheFirstOtherOneSelectable() {
		dbManager.insertAccountInfo("default", 1, 0);
		dbManager.insertAccountInfo("second", 2, 10);
		dbManager.insertScore("default", 300);

		// Scores are deleted before the account; after both, reads for the deleted name give 0 and
		// the one account left is the one auto-selected.
		dbManager.deleteAccountScore("default");
		dbManager.deleteAccountInfo("default");

		assertEquals(0, dbManager.getHighScore("default"));
		assertEquals(1, dbManager.getNumberOfAccounts());
		assertEquals("second", dbManager.getAutoSelectedAccout().getNickName());
		assertEquals(0, dbManager.getExp("default"));
	}
}
