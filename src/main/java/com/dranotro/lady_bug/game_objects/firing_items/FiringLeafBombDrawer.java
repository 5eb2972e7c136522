/*
 * Sets up a leaf bomb: a bomb mover typed LEAF_BOMB using the explosion image, with a radius of
 * half that image's width and a fixed spin rate.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;
import com.dranotro.lady_bug.types.FiringItemType;

public class FiringLeafBombDrawer extends FiringBombDrawer {

	/**
	 * Passed to the bomb as its spin rate; unlike the missile values, it is not scaled by the
	 * preference speed.
	 */
	private static final int ROTATING_SPEED = 60;

	public FiringLeafBombDrawer() {
		setImage(FiringItemImageManager.guidedMissileExplosionImage);
		float radius = getImage().getWidth() / 2.0f;
		FiringBomb firingBombItem = new FiringBomb(
				FiringItemType.LEAF_BOMB,
				radius);
		firingBombItem.setRotatingSpeed(ROTATING_SPEED);
		setMover(firingBombItem);
	}

}
