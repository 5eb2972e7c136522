/*
 * Fills a list with three item drawers once, on the first getInstance call. It has no sound
 * handling and uses the base class's lending and returning unchanged.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.game_objects.items.ItemDrawer;

import java.util.ArrayList;

public class ItemPool extends GameObjectsPool{
    private static final int NUM_OF_MAX_ITEMS = 3;

    ///////////// APPLY SINGLETON PATTEN /////////////
    private ItemPool() {
        availableObjects = new ArrayList<>();
        // 아이템 오브젝트들을 집어넣는다.
        for (int i = 0; i < NUM_OF_MAX_ITEMS; i++) {
            ItemDrawer itemDrawer = new ItemDrawer();
            availableObjects.add(itemDrawer);
        }
    }

    private static ItemPool itemPool;

    public static ItemPool getInstance() {
        if (itemPool == null){
            itemPool = new ItemPool();
        }
        return itemPool;
    }

    /**
     * Reports false however many item drawers are in the list. getObject does not consult this
     * method and still hands drawers out.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }
}
