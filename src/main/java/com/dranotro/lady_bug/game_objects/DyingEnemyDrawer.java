/*
 * Draws a DyingEnemy particle with the dying-enemy image, whose radius is half the image width.
 * The image shrinks linearly as the particle ages.
 */
package com.dranotro.lady_bug.game_objects;

import android.graphics.Canvas;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.bitmap.GameObjectImageManager;

public class DyingEnemyDrawer extends CircularMoverDrawer {

	public DyingEnemyDrawer() {
		setImage(GameObjectImageManager.dyingEnemyImage);
		
		float radius = getImage().getWidth() / 2.0f;
		DyingEnemy dyingEnemy = new DyingEnemy(radius);
		setMover(dyingEnemy);
	}

	@Override
	public void draw(Canvas c) {
		DyingEnemy dyingEnemy = getDyingEnemy();
		float radius = dyingEnemy.getRadius();
		// The scale is (7 − time) / 7: it is 1 at time 0 and 0 at time 7. The image is scaled
		// about the point (radius, radius) and then shifted by position − radius, which keeps it
		// centred on the particle.
		float scale = (DyingEnemy.END_TIME - (float)dyingEnemy.getTime()) / DyingEnemy.END_TIME;
		
		matrix.reset();
		matrix.postScale(scale, scale, radius, radius);
		matrix.postTranslate(dyingEnemy.getX() - radius, dyingEnemy.getY() - radius);
		c.drawBitmap(getImage(), matrix, null);
	}
	
	public DyingEnemy getDyingEnemy() {
		return (DyingEnemy)getMover();
	}
}
