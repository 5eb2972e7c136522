/*
 * Drawer base that forwards each frame's update to its firing item mover.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;

public abstract class FiringItemDrawer extends CircularMoverDrawer {

	public FiringItem getFiringItem () {
		return (FiringItem) getMover();
	}

	@Override 
	public void update () {
		getFiringItem ().update();
	}

}
