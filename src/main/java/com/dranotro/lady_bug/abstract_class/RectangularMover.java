/*
 * Gives a Mover a width and height and treats its position as the rectangle's centre. It reports
 * out of bounds once the whole rectangle has passed a scene edge it is moving toward.
 */
package com.dranotro.lady_bug.abstract_class;

import com.dranotro.lady_bug.controller.SceneManager;

public abstract class RectangularMover extends Mover {
	private float width, height;

	/**
	 * Width and height come in as ints but are stored as floats.
	 */
	public RectangularMover(float x, float y, int width, int height) {
		super(x, y);
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean isOutOfBound() {
		// This is float division because the fields are floats, so a width of 25 gives 12.5. At x
		// = -13 while moving left, -13 + 12.5 < 0 makes the object out of bounds.
		float halfWidth = width / 2;
		float halfHeight = height / 2;
		boolean rightMarginOver = (getSpeedX() > 0)
				&& ((getX() - halfWidth) > SceneManager.getSceneWidth());
		boolean leftMarginOver = (getSpeedX() < 0)
				&& ((getX() + halfWidth) < 0);
		boolean downMarginOver = (getSpeedY() > 0)
				&& ((getY() - halfHeight) > SceneManager.getSceneHeight());
		boolean upMarginOver = (getSpeedY() < 0)
				&& ((getY() + halfHeight) < 0);
		return rightMarginOver || leftMarginOver || downMarginOver
				|| upMarginOver;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
}
