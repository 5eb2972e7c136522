/*
 * Preallocates 50 enemy drawers for reuse through the base pool.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.game_objects.EnemyDrawer;

import java.util.ArrayList;

public class EnemyPool extends GameObjectsPool {
	private static EnemyPool enemyPool;

	private final static int NUM_OF_MAX_ENEMIES = 50;

	public static EnemyPool getInstance() {
		if (enemyPool == null) {
			enemyPool = new EnemyPool();
		}

		return enemyPool;
	}

	private EnemyPool() {
		availableObjects = new ArrayList<CircularMoverDrawer>();
		for (int i = 0; i < NUM_OF_MAX_ENEMIES; i++) {
			EnemyDrawer enemyDrawer = new EnemyDrawer();
			availableObjects.add(enemyDrawer);
		}
	}

	@Override
	public boolean isAvailable() {
		// Always false, regardless of how many drawers remain in the pool.
		return false;
	}
}
