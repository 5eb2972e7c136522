/*
 * Runs the launch path in order and prints each store licence activity's dialog, the activity that
 * GameGradeActivity starts, each main state up to MAIN_MENU and the first start-up ping. It
 * asserts nothing, so it fails only when a wait runs out or a step throws.
 */
package com.dranotro.lady_bug;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dranotro.lady_bug.activity.GameGradeActivity;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.states.MainState;
import com.lorvito.arm.LGUPlusArmActivity;
import com.skt.arm.SKTArmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GameServer;

/**
 * Starts the app as a phone would and prints what it shows (the README's start command): each
 * store's launcher, then the game behind the licence check.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOnPhone {

	@Test
	public void start() throws Exception {
		Phone.start();
		GameServer gameServer = new GameServer();
		try {
			Robolectric.buildActivity(SKTArmActivity.class).setup();
			Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			print("SKT store", ShadowAlertDialog.getLatestAlertDialog());

			Robolectric.buildActivity(LGUPlusArmActivity.class).setup();
			Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().getClass() == AlertDialog.class);
			print("LG U+ store", ShadowAlertDialog.getLatestAlertDialog());

			GameGradeActivity gameGrade = Robolectric.buildActivity(GameGradeActivity.class).setup().get();
			Phone.waitFor(gameGrade::isFinishing);
			Intent next = shadowOf(gameGrade).getNextStartedActivity();
			System.out.println("game grade screen -> " + next.getComponent().getShortClassName());

			// Passing the intent that GameGradeActivity sent starts MainActivity as it is launched
			// from there.
			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			Phone.surface(main, true);
			MainState shown = null;
			while (shown != MainState.MAIN_MENU) {
				// Copying shown into last gives the lambda an effectively final value; each pass
				// waits for the state to differ from the previous one and prints it, so a state
				// that changes twice between polls is printed only once.
				MainState last = shown;
				Phone.waitFor(() -> GameDataManager.getCurrentMainState() != last);
				shown = GameDataManager.getCurrentMainState();
				System.out.println("main state: " + shown);
			}
			Phone.waitFor(() -> !gameServer.getStartupPings().isEmpty());
			System.out.println("start-up ping: " + gameServer.getStartupPings().get(0));
			// Destroying the surface at the end matches the screen being hidden.
			Phone.surface(main, false);
		} finally {
			gameServer.stop();
		}
	}

	private static void print(String store, AlertDialog dialog) {
		System.out.println(store + ": " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
	}
}
