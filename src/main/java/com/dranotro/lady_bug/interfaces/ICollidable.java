/*
 * Contract for testing a hit against a circular mover.
 */
package com.dranotro.lady_bug.interfaces;

import com.dranotro.lady_bug.abstract_class.CircularMover;

public interface ICollidable {
	public boolean isCollidedWith(CircularMover mover);
}
