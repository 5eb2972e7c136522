/*
 * Drives and draws one CircularMover. update moves it. draw rotates its bitmap about the bitmap's
 * centre and places it so that centre sits on the mover's position. init resets the mover and can
 * then place it. setMover has to be called before any other method.
 */
package com.dranotro.lady_bug.abstract_class;

import android.graphics.Canvas;

import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.states.GameState;

public abstract class CircularMoverDrawer extends MoverDrawer {
	private CircularMover mover;

	@Override
	public void update() {
		mover.move();
	}

	@Override
	public void draw(Canvas c) {
		matrix.reset();
		// Outside GAME_PLAYING the interpolation stays 1, so the image is drawn one full speed
		// step ahead. While playing, TimeManager's fraction places it between steps.
		float interpolation = 1;
		if (GameDataManager.getCurrentGameState() == GameState.GAME_PLAYING) {
			interpolation = TimeManager.getInterpolation();
		}
		float rotation = mover.getRotation();
		float radius = mover.getRadius();
		// Subtracting the radius turns the centre into the bitmap's top-left corner, treating the
		// bitmap as 2*radius wide. For example, x 100, radius 20, speedX 4 and interpolation 0.5
		// give a left edge of 82.
		float x = mover.getX() - mover.getRadius() + mover.getSpeedX()
				* interpolation;
		float y = mover.getY() - mover.getRadius() + mover.getSpeedY()
				* interpolation;
		matrix.postRotate(rotation, radius, radius);
		matrix.postTranslate(x, y);
		c.drawBitmap(getImage(), matrix, null);
	}

	@Override
	public void init() {
		mover.init();
	}

	@Override
	public void init(float x, float y) {
		init();
		mover.setX(x);
		mover.setY(y);
	}

	public CircularMover getMover() {
		return mover;
	}

	public void setMover(CircularMover mover) {
		this.mover = mover;
	}
}
