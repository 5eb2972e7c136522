/*
 * Preallocates 20 cloud drawers for reuse through the base pool.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.game_objects.CloudDrawer;

import java.util.ArrayList;

public class CloudPool extends GameObjectsPool {
	private static CloudPool cloudPool;

	private final static int NUM_OF_MAX_CLOUDS = 20;

	public static CloudPool getInstance() {
		if (cloudPool == null) {
			cloudPool = new CloudPool();
		}

		return cloudPool;
	}

	private CloudPool() {
		availableObjects = new ArrayList<CircularMoverDrawer>();
		for (int i = 0; i < NUM_OF_MAX_CLOUDS; i++) {
			CloudDrawer cloudDrawer = new CloudDrawer();
			availableObjects.add(cloudDrawer);
		}
	}

	@Override
	public boolean isAvailable() {
		// Reports availability while any cloud drawer remains in the pool.
		return availableObjects.size() > 0;
	}
}
