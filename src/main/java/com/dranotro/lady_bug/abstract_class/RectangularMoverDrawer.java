/*
 * Counterpart of CircularMoverDrawer for a RectangularMover. It moves the mover on update and
 * draws the bitmap rotated about its centre, centred on the mover's position, with no
 * interpolation.
 */
package com.dranotro.lady_bug.abstract_class;

import android.graphics.Canvas;

public abstract class RectangularMoverDrawer extends MoverDrawer {
	private RectangularMover mover;

	@Override
	public void update() {
		mover.move();
	}

	@Override
	public void draw(Canvas c) {
		matrix.reset();
		// The cast applies before the division, so this is integer division: a width of 25 gives
		// 12 here, not the 12.5 used by isOutOfBound.
		int halfWidth = (int) mover.getWidth() / 2;
		int halfHeight = (int) mover.getHeight() / 2;
		matrix.postRotate(mover.getRotation(), halfWidth, halfHeight);
		matrix.postTranslate(mover.getX() - halfWidth, mover.getY()
				- halfHeight);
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

	public RectangularMover getMover() {
		return mover;
	}

	public void setMover(RectangularMover mover) {
		this.mover = mover;
	}
}
