/*
 * Adds circle-to-circle collision to CircularMover.
 */
package com.dranotro.lady_bug.abstract_class;

import com.dranotro.lady_bug.interfaces.ICollidable;

public abstract class CollidableMover extends CircularMover implements
		ICollidable {
	public CollidableMover(float radius) {
		super(radius);
	}

	public CollidableMover(float x, float y, float radius) {
		super(x, y, radius);
	}

	@Override
	public boolean isCollidedWith(CircularMover other) {
		float x = other.getX() - getX();
		float y = other.getY() - getY();
		float sum = getRadius() + other.getRadius();
		// Squared distance is compared with the squared radius sum, so no square root is needed.
		// Centres 3 and 4 apart (25) with radii 2 + 2 (16) do not collide, and circles that only
		// touch do not count.
		return ((x * x + y * y) < (sum * sum));
	}
}
