/*
 * Contract for hit-testing a touch at integer coordinates.
 */
package com.dranotro.lady_bug.interfaces;

public interface ITouchable {
	public boolean isTouched(int x, int y);
}
