/*
 * Keeps ten sow bug drawers made in advance. It lends and takes them back through the base class
 * unchanged, and plays no sound.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringSowBugDrawer;

import java.util.ArrayList;

// simple pool
public class SowBugPool extends GameObjectsPool {
    public static final int NUM_OF_MAX_ITEMS = 10;

    ///////////// APPLY SINGLETON PATTEN /////////////
    private SowBugPool() {
        availableObjects = new ArrayList<>();
        soundManager = SoundManager.getInstance(MainActivity.context);

        // SowBug 오브젝트들을 집어넣는다.
        for (int i = 0; i < NUM_OF_MAX_ITEMS; i++){
            FiringSowBugDrawer drawer = new FiringSowBugDrawer();
            availableObjects.add(drawer);
        }
    }

    private static SowBugPool sowBugPool;

    public static SowBugPool getInstance() {
        if (sowBugPool == null){
            sowBugPool = new SowBugPool();
        }
        return sowBugPool;
    }

    ////////////////////////////////////////////////////

    // ====== manager ======
    private SoundManager soundManager;

    @Override
    public CircularMoverDrawer getObject() {
        // Adds nothing to the base behaviour: the drawer comes from the front of the list, already
        // reset with init().
        return super.getObject();
    }

    @Override
    public void saveObject(CircularMoverDrawer object) {
        super.saveObject(object);
    }

    @Override
    public boolean isAvailable() {
        // True while at least one of the ten drawers is in the list, which covers the single
        // drawer makeSowBug takes per firing.
        return availableObjects.size() > 0;
    }
}
