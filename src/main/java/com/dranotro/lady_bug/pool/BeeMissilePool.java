/*
 * Pools 10 missile drawers and ties the looping bee sound to their use. Every getObject starts the
 * sound, and saveObject stops it once all 10 drawers are back.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringBeeMissileDrawer;

import java.util.ArrayList;

public class BeeMissilePool extends GameObjectsPool {
	private static BeeMissilePool beeMissilePool;

	public final static int NUM_OF_MAX_BOMBS = 10;

	private SoundManager soundManager;

	public static BeeMissilePool getInstance() {
		if (beeMissilePool == null) {
			beeMissilePool = new BeeMissilePool();
		}

		return beeMissilePool;
	}

	private BeeMissilePool() {
		availableObjects = new ArrayList<CircularMoverDrawer>();
		soundManager = SoundManager.getInstance(MainActivity.context);
		for (int i = 0; i < NUM_OF_MAX_BOMBS; i++) {
			FiringBeeMissileDrawer firingBeeMissileDrawer = new FiringBeeMissileDrawer();
			availableObjects.add(firingBeeMissileDrawer);
		}
	}

	@Override
	public boolean isAvailable() {
		return availableObjects.size() > 0;
	}

	@Override
	public CircularMoverDrawer getObject() {
		// The sound is played on each request, even when other missiles are already out.
		soundManager.play(SoundManager.beeSound, SoundManager.INFINITY_LOOP, 2);
		return super.getObject();
	}

	@Override
	public void saveObject(CircularMoverDrawer object) {
		super.saveObject(object);
		// Example: with two missiles out, the first return leaves 9 and the sound keeps playing;
		// the second brings the count to 10 and stops it.
		if (availableObjects.size() == NUM_OF_MAX_BOMBS) {
			soundManager.stop(SoundManager.beeSound);
		}
	}
}
