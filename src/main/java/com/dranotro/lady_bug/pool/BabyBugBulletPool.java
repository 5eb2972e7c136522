/*
 * Pools bullet drawers behind an ammo counter. The constructor preallocates 30 drawers, and
 * addBabyBugBullets grants 15 shots. getObject hands out a drawer only while shots remain,
 * spending one each time. init clears the ammo but leaves the drawers as they are.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringBabyBugBulletDrawer;

import java.util.ArrayList;

public class BabyBugBulletPool extends GameObjectsPool {
    private static BabyBugBulletPool babyBugBulletPool;

    public static final int NUM_OF_ADDING_BABY_BUG_BULLETS = 15;
    /**
     * Two grants' worth of drawers: 15 * 2 = 30.
     */
    private static final int NUM_OF_MAX_BULLETS = NUM_OF_ADDING_BABY_BUG_BULLETS * 2;

    public static BabyBugBulletPool getInstance() {
        if (babyBugBulletPool == null) {
            babyBugBulletPool = new BabyBugBulletPool();
        }
        return babyBugBulletPool;
    }

    private int numOfBabyBugBullets;

    private BabyBugBulletPool() {
        availableObjects = new ArrayList<CircularMoverDrawer>();
        for (int i = 0; i < NUM_OF_MAX_BULLETS; i++) {
            FiringBabyBugBulletDrawer firingBabyBugBulletDrawer = new FiringBabyBugBulletDrawer();
            availableObjects.add(firingBabyBugBulletDrawer);
        }
        numOfBabyBugBullets = 0;
    }

    @Override
    public CircularMoverDrawer getObject() {
        // With no shots left, null is returned and the counter stays put.
        if (numOfBabyBugBullets <= 0) {
            return null;
        } else {
            numOfBabyBugBullets--;
            return super.getObject();
        }
    }

    @Override
    public boolean isAvailable() {
        // True only while at least one grant's worth, 15 drawers, sits in the pool.
        return availableObjects.size() >= NUM_OF_ADDING_BABY_BUG_BULLETS;
    }

    public void init() {
        numOfBabyBugBullets = 0;
    }

    public void addBabyBugBullets() {
        numOfBabyBugBullets += NUM_OF_ADDING_BABY_BUG_BULLETS;
    }

    public int getNumOfBabyBugBullets() {
        return numOfBabyBugBullets;
    }
}
