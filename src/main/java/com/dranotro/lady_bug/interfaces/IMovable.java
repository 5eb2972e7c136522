/*
 * Contract for movers: a per-step move and a jump to given coordinates.
 */
package com.dranotro.lady_bug.interfaces;

public interface IMovable {
	public void move();

	public void moveTo(float x, float y);
}
