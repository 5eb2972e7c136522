/*
 * Plays the logo splash: the logo fades in from black, holds, fades out, and then the main menu is
 * requested. checkGameState moves the LogoStateController state one step per call, while draw
 * paints the logo under a black overlay whose opacity is alphaOfBlack. A touch skips the fade-in,
 * and a second touch leaves at once.
 */
package com.dranotro.lady_bug.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.dranotro.lady_bug.bitmap.LogoImageManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.LogoStateController;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.states.LogoState;
import com.dranotro.lady_bug.states.MainState;

public class LogoViewDrawer extends ViewDrawer {

	/**
	 * Number of checkGameState calls the fully visible logo is held.
	 */
	public static final int STOP_TIME = 100;
	public static final int ALPHA_SPEED = 10;
	public static final int ALPHA_MAX = 255;
	public static final int ALPHA_MIN = 0;

	/**
	 * alphaOfBlack is the overlay opacity, 255 fully black and 0 fully clear; time counts calls
	 * spent in STOP.
	 */
	private int time, alphaOfBlack;

	private Bitmap logoImage;
	private Bitmap currentProgressImage;

	private Matrix logoMatrix;
	private LogoStateController logoStateController;

	public LogoViewDrawer(Context context) {

		logoImage = LogoImageManager.logoImage;

		int imageWidth = logoImage.getWidth();
		int imageHeight = logoImage.getHeight();

		logoMatrix = new Matrix();
		// Centers the logo, e.g. scene width 1080 and logo width 600 give x = 240.
		logoMatrix.postTranslate(
				(SceneManager.getSceneWidth() - imageWidth) / 2,
				(SceneManager.getSceneHeight() - imageHeight) / 2);

		logoStateController = LogoStateController.getInstance();

		init();
	}

	public void init() {

		logoStateController.setLogoState(LogoState.START);

		alphaOfBlack = ALPHA_MAX;
		time = 0;

	}

	public void draw(Canvas c) {

		c.drawColor(Color.BLACK);

		c.drawBitmap(logoImage, logoMatrix, null);

		// black overlay that fades the logo in and out
		c.drawColor(Color.argb(alphaOfBlack, 0, 0, 0));

		if (currentProgressImage != null) {
			// The progress image shares the logo's top-left corner.
			c.drawBitmap(currentProgressImage, logoMatrix, null);
		}
	}

	public void destroy() {
	}

	public void onKeyDown(int keyCode) {
	}

	/**
	 * A touch while fading in shows the logo fully and holds it; a touch in any later state exits
	 * to the main menu.
	 */
	public void onTouchDown(int touchX, int touchY) {

		switch (logoStateController.getLogoState()) {

		case START:
		case ALPHA_DECREASING:

			alphaOfBlack = ALPHA_MIN;

			logoStateController.setLogoState(LogoState.STOP);

			break;

		case STOP:
		case ALPHA_INCREASING:
		case EXIT:

			logoStateController.setLogoState(LogoState.EXIT);
			GameDataManager.setCurrentMainState(MainState.TO_MAIN_MENU);

			break;

		}
	}

	@Override
	public void checkGameState() {

		switch (logoStateController.getLogoState()) {

		case START:

			logoStateController.setLogoState(LogoState.ALPHA_DECREASING);

			break;

		case ALPHA_DECREASING:

			// From 255 in steps of 10 the value reaches -5 on the 26th call and is clamped to 0.
			alphaOfBlack -= ALPHA_SPEED;

			if (alphaOfBlack <= ALPHA_MIN) {

				alphaOfBlack = ALPHA_MIN;
				logoStateController.setLogoState(LogoState.STOP);
			}

			break;

		case STOP:

			time++;

			// time is reset only in init, so the hold ends on the 100th call in STOP.
			if (time == STOP_TIME) {
				logoStateController.setLogoState(LogoState.ALPHA_INCREASING);
			}

			break;

		case ALPHA_INCREASING:

			// From 0 the value reaches 260 on the 26th call and is clamped to 255 before exiting.
			alphaOfBlack += ALPHA_SPEED;

			if (alphaOfBlack >= ALPHA_MAX) {

				alphaOfBlack = ALPHA_MAX;
				logoStateController.setLogoState(LogoState.EXIT);
				GameDataManager.setCurrentMainState(MainState.TO_MAIN_MENU);
			}

			break;
		}

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void onBackPressed() {

		GameDataManager.setCurrentMainState(MainState.TO_EXIT);

	}

	public void setCurrentProgressImage(Bitmap currentProgressImage) {
		this.currentProgressImage = currentProgressImage;
	}

}
