/*
 * Gives a Mover a radius and a bounds test for circles. The object counts as out of bounds once
 * its whole circle has passed a scene edge it is moving toward.
 */
package com.dranotro.lady_bug.abstract_class;

import com.dranotro.lady_bug.controller.SceneManager;

public abstract class CircularMover extends Mover {
	private float radius;

	public CircularMover(float radius) {
		this.radius = radius;
	}

	public CircularMover(float x, float y, float radius) {
		super(x, y);
		this.radius = radius;
	}

	@Override
	public boolean isOutOfBound() {
		// Each edge test needs the matching speed sign. With scene width 480 and radius 20, x =
		// 510 is out while moving right, but the same x while moving left is not, since the object
		// may still be entering.
		boolean rightMarginOver = (getSpeedX() > 0)
				&& ((getX() - radius) > SceneManager.getSceneWidth());
		boolean leftMarginOver = (getSpeedX() < 0) && ((getX() + radius) < 0);
		boolean downMarginOver = (getSpeedY() > 0)
				&& ((getY() - radius) > SceneManager.getSceneHeight());
		boolean upMarginOver = (getSpeedY() < 0) && ((getY() + radius) < 0);
		return rightMarginOver || leftMarginOver || downMarginOver
				|| upMarginOver;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}
}
