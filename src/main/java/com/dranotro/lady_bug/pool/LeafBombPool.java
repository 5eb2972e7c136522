/*
 * Keeps twenty leaf bomb drawers made in advance. It loops the guided missile bomb sound while any
 * of them are out and stops the sound once all twenty are saved back.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringLeafBombDrawer;

import java.util.ArrayList;

// simple pool
public class LeafBombPool extends GameObjectsPool {
    public static final int NUM_OF_MAX_BOMBS = 20;

    ///////////// APPLY SINGLETON PATTEN /////////////
    private LeafBombPool(){
        availableObjects = new ArrayList<>();
        soundManager = SoundManager.getInstance(MainActivity.context);

        for (int i = 0; i< NUM_OF_MAX_BOMBS; i++){
            FiringLeafBombDrawer bomb = new FiringLeafBombDrawer();
            availableObjects.add(bomb);
        }
    }

    private static LeafBombPool leafBombPool;

    public static LeafBombPool getInstance(){
        if (leafBombPool == null){
            leafBombPool = new LeafBombPool();
        }
        return leafBombPool;
    }

    ////////////////////////////////////////////////////

    // ====== manager ======
    private SoundManager soundManager;

    @Override
    public CircularMoverDrawer getObject() {
        // Played on each request, including one that finds the pool empty.
        soundManager.play(SoundManager.guidedMissileBombSound,
                SoundManager.INFINITY_LOOP, 2);

        return super.getObject();
    }

    @Override
    public void saveObject(CircularMoverDrawer object) {
        super.saveObject(object);
        if (availableObjects.size() == LeafBombPool.NUM_OF_MAX_BOMBS){
            soundManager.stop(SoundManager.guidedMissileBombSound);
        }
    }

    @Override
    public boolean isAvailable() {
        // Reports true regardless of list size. makeLeafBomb detects an empty pool by the null
        // that getObject returns.
        return true;
    }
}
