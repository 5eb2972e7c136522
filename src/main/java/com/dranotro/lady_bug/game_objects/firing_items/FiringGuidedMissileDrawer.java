/*
 * Builds a guided missile whose collision radius is half the width of the guided missile image and
 * registers it as this drawer's mover.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;

public class FiringGuidedMissileDrawer extends FiringItemDrawer {

	public FiringGuidedMissileDrawer() {

		setImage(FiringItemImageManager.guidedMissileImage);

		// make guided missile
		float radius = getImage().getWidth() / 2.0f;

		FiringGuidedMissile firingGuidedMissileItem = new FiringGuidedMissile(
				radius);
		setMover(firingGuidedMissileItem);
	}

	/**
	 * Casts the mover set in the constructor back to its concrete type.
	 */
	public FiringGuidedMissile getFiringGuidedMissileItem() {
		return (FiringGuidedMissile) getMover();
	}

}
