/*
 * Base for items fired by the player: a collidable mover tagged with a type that the list manager
 * branches on and that each subclass moves through its own update.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.abstract_class.CollidableMover;
import com.dranotro.lady_bug.types.FiringItemType;

public abstract class FiringItem extends CollidableMover {

	/**
	 * Type tag; the list manager compares it to decide on leaf bombs and target markers.
	 */
	private FiringItemType firingItemType;

	public FiringItem(FiringItemType firingItemType, float radius) {
		super(radius);
		this.firingItemType = firingItemType;
	}

	public FiringItemType getFiringItemType() {
		return firingItemType;
	}

	public void setItemType(FiringItemType firingItemType) {
		this.firingItemType = firingItemType;
	}

	/**
	 * Called once per frame through the drawer and must set the DESTROY state when the item is
	 * finished.
	 */
	public abstract void update();

}
