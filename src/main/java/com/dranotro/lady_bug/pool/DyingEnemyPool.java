/*
 * Preallocates 200 dying-enemy drawers for reuse through the base pool.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.game_objects.DyingEnemyDrawer;

import java.util.ArrayList;

public class DyingEnemyPool extends GameObjectsPool {
	private static DyingEnemyPool dyingEnemyPool;

	private final static int NUM_OF_MAX_DYING_ENEMIES = 200;

	public static DyingEnemyPool getInstance() {
		if (dyingEnemyPool == null) {
			dyingEnemyPool = new DyingEnemyPool();
		}

		return dyingEnemyPool;
	}

	private DyingEnemyPool() {
		availableObjects = new ArrayList<CircularMoverDrawer>();
		for (int i = 0; i < NUM_OF_MAX_DYING_ENEMIES; i++) {
			DyingEnemyDrawer dyingEnemyDrawer = new DyingEnemyDrawer();
			availableObjects.add(dyingEnemyDrawer);
		}
	}

	@Override
	public boolean isAvailable() {
		// Always false, regardless of how many drawers remain in the pool.
		return false;
	}
}
