/*
 * Owns one Cloud and picks a random cloud image both at construction and on every init, so a
 * drawer reused from the pool can show a different cloud.
 */
package com.dranotro.lady_bug.game_objects;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.bitmap.GameObjectImageManager;

public class CloudDrawer extends CircularMoverDrawer {
	
	public CloudDrawer() {
		Cloud cloud = new Cloud();
		setMover(cloud);
		
		setImage(GameObjectImageManager.getRandomCloud());
	}
	
	@Override
	public void init() {
		super.init();
		setImage(GameObjectImageManager.getRandomCloud());
	}
	
	public Cloud getCloud() {
		return (Cloud)getMover();
	}

}
