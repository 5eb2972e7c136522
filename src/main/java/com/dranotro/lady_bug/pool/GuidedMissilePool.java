/*
 * Keeps twenty guided missile drawers made in advance. It loops the guided missile sound while any
 * of them are out and stops the sound once all of them have been saved back.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.game_objects.firing_items.FiringGuidedMissileDrawer;

import java.util.ArrayList;

// simple pool
public class GuidedMissilePool extends GameObjectsPool {
    /**
     * Twenty drawers allow six full firings of three at once. That leaves 2 drawers, below the 3
     * isAvailable requires.
     */
    public static final int NUM_OF_MAX_BOMBS = 20;
    public static final int NUM_OF_MAKING_MISSILES = 3;

    ///////////// APPLY SINGLETON PATTEN /////////////
    private GuidedMissilePool(){
        availableObjects = new ArrayList<>();
        soundManager = SoundManager.getInstance(MainActivity.context);

        // 가이드 미사일들을 집어넣는다.
        for (int i = 0; i < NUM_OF_MAX_BOMBS; i++) {
            FiringGuidedMissileDrawer missileDrawer = new FiringGuidedMissileDrawer();
            availableObjects.add(missileDrawer);
        }
    }

    private static GuidedMissilePool guidedMissilePool;

    public static GuidedMissilePool getInstance() {
        if (guidedMissilePool == null){
            guidedMissilePool = new GuidedMissilePool();
        }
        return guidedMissilePool;
    }

    ////////////////////////////////////////////////////

     // ====== manager ======
    private SoundManager soundManager;

    @Override
    public CircularMoverDrawer getObject() {
        // Runs on each drawer request, so one firing of three missiles makes this play call three
        // times.
        soundManager.play(SoundManager.guidedMissileSound,
                SoundManager.INFINITY_LOOP, 2);

        return super.getObject();
    }

    @Override
    public void saveObject(CircularMoverDrawer object) {
        super.saveObject(object);
        // After one firing the pool holds 17, so it takes three saves to reach 20 and stop the
        // sound.
        if (availableObjects.size() == GuidedMissilePool.NUM_OF_MAX_BOMBS){
            soundManager.stop(SoundManager.guidedMissileSound);
        }
    }

    //한 번 발사하면 미사일이 3개 생성된다. 따라서 3개의 미사일을 만들만한 pool에
    //여유가 있는지를 확인한다.
    @Override
    public boolean isAvailable(){
        return availableObjects.size() >= NUM_OF_MAKING_MISSILES;
    }
}
