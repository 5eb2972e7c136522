/*
 * Lifecycle contract for drawer-list managers: init, start, end, per-frame update, state checks
 * and drawing.
 */
package com.dranotro.lady_bug.interfaces;

import android.graphics.Canvas;

public interface IDrawerListManagable {
	public void init();

	public void start();

	public void end();

	public void update();

	public void checkState();

	public void draw(Canvas c);
}
