/*
 * Draws the sow bug scaled by its current scale and rotated about its centre, skipping frames
 * while the bug is hidden so it appears to flash.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import android.graphics.Canvas;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;

public class FiringSowBugDrawer extends FiringItemDrawer {

	private FiringSowBug firingSowBug;

	public FiringSowBugDrawer() {

		setImage(FiringItemImageManager.sowBugImage);

		// make sow bug
		float radius = getImage().getWidth() / 2.0f;

		firingSowBug = new FiringSowBug(radius);
		setMover(firingSowBug);
	}

	// 쏘벅 드로어 그리기
	@Override
	public void draw(Canvas c) {
		// Hidden frames are skipped entirely; this is how flashing shows on screen.
		if (!firingSowBug.isVisible())
			return;
		matrix.reset();
		// The current radius equals half the scaled image width, so (radius, radius) is the centre
		// of the scaled bitmap and serves as the rotation pivot.
		final float radius = getMover().getRadius();
		matrix.postScale(getFiringSowBugItem().getScale(), getFiringSowBugItem()
				.getScale());
		matrix.postRotate(getMover().getRotation(), radius, radius);
		// Shifts the scaled bitmap so its centre lands on the mover's position.
		matrix.postTranslate(getMover().getX() - radius, getMover().getY()
				- radius);
		c.drawBitmap(getImage(), matrix, null);
	}

	// 쏘벅 FiringSowBug 얻기
	public FiringSowBug getFiringSowBugItem() {
		return (FiringSowBug) getMover();
	}
}
