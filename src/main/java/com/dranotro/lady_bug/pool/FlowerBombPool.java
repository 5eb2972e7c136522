/*
 * Builds a fixed set of ten flower bomb drawers up front. It ties the looping flower bomb sound to
 * their use, starting it on each request and stopping it when every bomb is back.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringFlowerBombDrawer;

import java.util.ArrayList;

// simple pool
public class FlowerBombPool extends GameObjectsPool {
    public static final int NUM_OF_MAX_BOMBS = 10;

    ///////////// APPLY SINGLETON PATTEN /////////////
    private FlowerBombPool() {
        availableObjects = new ArrayList<>();
        soundManager = SoundManager.getInstance(MainActivity.context);

        for (int i = 0; i< NUM_OF_MAX_BOMBS; i++){
            FiringFlowerBombDrawer flowerBombDrawer = new FiringFlowerBombDrawer();
            availableObjects.add(flowerBombDrawer);
        }
    }

    private static FlowerBombPool flowerBombPool;

    public static FlowerBombPool getInstance(){
        if (flowerBombPool == null){
            flowerBombPool = new FlowerBombPool();
        }
        return flowerBombPool;
    }

    ////////////////////////////////////////////////////

    // ====== manager ======
    private SoundManager soundManager;

    @Override
    public CircularMoverDrawer getObject() {
        // The looping sound is started on every request, even when the pool is empty and null
        // comes back.
        soundManager.play(SoundManager.flowerBombSound, SoundManager.INFINITY_LOOP, 2);

        return super.getObject();
    }

    @Override
    public void saveObject(CircularMoverDrawer object) {
        super.saveObject(object);

        // Stopping only when the list is back to full size keeps the sound running while any bomb
        // is still out. With 10 bombs, taking 2 leaves 8; saving one gives 9 and the sound
        // continues; saving the second gives 10 and the sound stops.
        if (availableObjects.size() == FlowerBombPool.NUM_OF_MAX_BOMBS){
            soundManager.stop(SoundManager.flowerBombSound);
        }
    }

    @Override
    public boolean isAvailable() {
        return availableObjects.size() > 0;
    }
}
