/*
 * Each test starts its activity on a reset Phone and lets Phone.waitFor run the main looper until
 * a dialog, a finish or a ping appears. Licence tests press OK and expect a finish with no next
 * activity; the last two read back the LadyBug preferences and the accounts table that
 * MainActivity left.
 */
package com.dranotro.lady_bug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dranotro.lady_bug.activity.GameGradeActivity;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.datas.AccountInfo;
import com.lorvito.arm.ArmInterface;
import com.lorvito.arm.LGUPlusArmActivity;
import com.skt.arm.SKTArmActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GameServer;

/**
 * Launching the app: each store's licence check, the game grade screen, and the first start of the
 * game.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	private Application application;

	@Before
	public void setUp() throws Exception {
		// Phone.start drops the singletons that held the previous test's context, so DBManager and
		// the others are rebuilt on this test's application.
		application = Phone.start();
	}

	@Test
	public void sktRefusalShowsItsMessageAndOkCloses() throws Exception {
		SKTArmActivity skt = Robolectric.buildActivity(SKTArmActivity.class).setup().get();
		// The alert need not exist right after setup, so the main looper runs until it does.
		Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("알림", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("(09) "));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.waitFor(skt::isFinishing);
		// Null here means pressing OK finished the activity without starting any other.
		assertEquals(null, shadowOf(skt).getNextStartedActivity());
	}

	@Test
	public void lgRefusalShowsItsMessage() throws Exception {
		LGUPlusArmActivity lg = Robolectric.buildActivity(LGUPlusArmActivity.class).setup().get();
		// The exact-class check waits until the latest dialog is a plain AlertDialog, not one of
		// its subclasses.
		Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("알림", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("구매이력이 확인되지 않았습니다."));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.waitFor(lg::isFinishing);
		assertEquals(null, shadowOf(lg).getNextStartedActivity());
	}

	@Test
	public void lgWithoutTheStoresServiceSaysItIsNotInstalled() throws Exception {
		// With the service's action unbindable, the activity's bind attempt fails, and the test
		// expects the message shown for that case.
		shadowOf(application).declareActionUnbindable(ArmInterface.class.getName());
		Robolectric.buildActivity(LGUPlusArmActivity.class).setup();
		Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);

		assertEquals("연동 프로그램이 설치되어 있지 않습니다. 휴대폰 업그레이드를 수행해 주세요.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void gameGradeOpensTheGameAndCloses() throws Exception {
		GameGradeActivity gameGrade = Robolectric.buildActivity(GameGradeActivity.class).setup().get();
		// Peeking leaves the intent queued, so the later getNextStartedActivity still sees
		// whatever starts after the delay.
		assertEquals(null, shadowOf(gameGrade).peekNextStartedActivity());
		// Finishing happens only in the delayed Runnable, so the looper must run past
		// SHOWING_TIME.
		Phone.waitFor(gameGrade::isFinishing);

		Intent next = shadowOf(gameGrade).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void firstStartMigratesPreferencesMakesTheDefaultAccountAndPings() throws Exception {
		GameServer gameServer = new GameServer();
		try {
			Robolectric.buildActivity(MainActivity.class).setup();

			SharedPreferences preferences = application.getSharedPreferences("LadyBug", Context.MODE_PRIVATE);
			// Version 5 shows the preference migration ran; PhoneId and Country are the line
			// number and SIM country that Phone.start set.
			assertEquals(5, preferences.getInt("Version", 0));
			assertEquals(Phone.LINE_NUMBER, preferences.getString("PhoneId", null));
			assertEquals(Phone.SIM_COUNTRY, preferences.getString("Country", null));
			assertEquals("default", preferences.getString("NickName", null));
			List<AccountInfo> accounts = DBManager.getInstance(application).getAccountInfos();
			assertEquals(1, accounts.size());
			assertEquals("default", accounts.get(0).getNickName());

			// The ping may arrive after setup returns, so the test polls the server's record.
			Phone.waitFor(() -> !gameServer.getStartupPings().isEmpty());
			assertTrue(gameServer.getStartupPings().get(0).startsWith("did=" + Phone.DEVICE_ID + "&"));
		} finally {
			gameServer.stop();
		}
	}

	@Test
	public void aLaterStartKeepsWhatAnEarlierOneSavedWhenTheOldScoresDoNotParse() throws Exception {
		SharedPreferences preferences = application.getSharedPreferences("LadyBug", Context.MODE_PRIVATE);
		// a score that is no number, and a name without its score
		for (String oldScores : new String[] { "default,lots", "default,100,amy" }) {
			// Each round saves Version 5, an id and a country beforehand, so MainActivity meets an
			// earlier start's state plus old scores it cannot parse.
			preferences.edit().putInt("Version", 5).putString("PhoneId", "01012345678").putString("Country", "jp")
					.putString("Scores", oldScores).commit();
			Robolectric.buildActivity(MainActivity.class).setup();

			assertEquals(5, preferences.getInt("Version", 0));
			assertEquals("01012345678", preferences.getString("PhoneId", null));
			assertEquals("jp", preferences.getString("Country", null));
			// Neither input creates an account, and the saved id and country survive unchanged.
			assertEquals(0, DBManager.getInstance(application).getNumberOfAccounts());
		}
	}
}
