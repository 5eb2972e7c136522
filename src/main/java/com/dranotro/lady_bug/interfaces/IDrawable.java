/*
 * Contract for anything that renders itself onto an Android Canvas.
 */
package com.dranotro.lady_bug.interfaces;

import android.graphics.Canvas;

public interface IDrawable {
	public void draw(Canvas c);
}
