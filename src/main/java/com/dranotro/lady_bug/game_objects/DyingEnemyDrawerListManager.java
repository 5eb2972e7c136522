/*
 * Spawns and runs the particles shown when an enemy dies. add takes up to NUM_OF_PARTICLES drawers
 * from DyingEnemyPool, resets each particle and sends it toward a random point within one of four
 * diagonal offsets. update moves every live particle and returns particles in the DESTROY state to
 * the pool. draw renders the live particles, and init returns them all to the pool. start,
 * checkState and end do nothing.
 */
package com.dranotro.lady_bug.game_objects;

import android.graphics.Canvas;

import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.pool.DyingEnemyPool;
import com.dranotro.lady_bug.states.MoverState;

import java.util.ArrayList;
import java.util.List;

public class DyingEnemyDrawerListManager implements IDrawerListManagable {
	private static final int NUM_OF_PARTICLES = 4;
	
	// 스타트 좌표
	private static final float START_X[] = {-26, -26, 26, 26};
	private static final float START_Y[] = {-26, 26, 26, -26};
	
	private static DyingEnemyDrawerListManager dyingEnemyDrawerListManager;
	
	private DyingEnemyPool dyingEnemyPool;
	private SoundManager soundManager;
	
	private List<DyingEnemyDrawer> dyingEnemyDrawers;
		
	public static DyingEnemyDrawerListManager getInstance() {
		if (dyingEnemyDrawerListManager == null) {
			dyingEnemyDrawerListManager = new DyingEnemyDrawerListManager();
		}
		
		return dyingEnemyDrawerListManager;
	}
	
	private DyingEnemyDrawerListManager() {
		dyingEnemyDrawers = new ArrayList<DyingEnemyDrawer>();
		
		dyingEnemyPool = DyingEnemyPool.getInstance();
		soundManager = SoundManager.getInstance(MainActivity.context);
	}
	
	public void add(float x, float y) {
		for(int i = 0; i < NUM_OF_PARTICLES; i++) {
			DyingEnemyDrawer dyingEnemyDrawer = (DyingEnemyDrawer)dyingEnemyPool.getObject();
			// If the pool runs out, fewer particles appear. The dying sound plays once per
			// particle obtained, so up to four times per add.
			if (dyingEnemyDrawer != null) {
				soundManager.play(SoundManager.enemyDyingSound, 0, 0);
				DyingEnemy dyingEnemy = dyingEnemyDrawer.getDyingEnemy();
				
				// The particle's age is reset before it is placed, so a reused particle runs all
				// END_TIME moves.
				dyingEnemy.init();
				dyingEnemy.setPosition(x, y, START_X[i], START_Y[i]);
				
				dyingEnemyDrawers.add(dyingEnemyDrawer);
			}
		}
	}
	
	@Override
	public void start() {
	}

	@Override
	public void update() {
		for (int i = 0; i < dyingEnemyDrawers.size(); i++) {
			DyingEnemyDrawer dyingEnemyDrawer = dyingEnemyDrawers.get(i);
			dyingEnemyDrawer.update();
			
			if (dyingEnemyDrawer.getDyingEnemy().getState() == MoverState.DESTROY) {
				dyingEnemyPool.saveObject(dyingEnemyDrawer);
				dyingEnemyDrawers.remove(dyingEnemyDrawer);
				// The index steps back because removal shifts the next particle into index i.
				i--;
			}
		}
	}

	@Override
	public void checkState() {
		
	}

	@Override
	public void draw(Canvas c) {
		int size = dyingEnemyDrawers.size();
		for (int i = 0; i < size; i++) {
			DyingEnemyDrawer dyingEnemy = dyingEnemyDrawers.get(i);
			dyingEnemy.draw(c);
		}
	}

	@Override
	public void init() {
		// Hands every live particle back to the pool before the list is cleared, so none are lost
		// from the pool.
		for (DyingEnemyDrawer drawer : dyingEnemyDrawers) {
			dyingEnemyPool.saveObject(drawer);
		}
		
		dyingEnemyDrawers.clear();
	}

	@Override
	public void end() {
	}

}
