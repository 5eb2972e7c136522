/*
 * Base for pools that lend drawers from a list and take them back, handing drawers out from the
 * front and appending returned ones at the end.
 */
package com.dranotro.lady_bug.pool;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;

import java.util.List;

public abstract class GameObjectsPool {
    /**
     * Each subclass shown creates and fills this list in its constructor, and the methods here use
     * the list directly.
     */
    protected List<CircularMoverDrawer> availableObjects;

    /**
     * Returns the first drawer after resetting it with init() and removing it from the list.
     * Returns null when the list is empty or its first entry is null.
     */
    public CircularMoverDrawer getObject() {
        CircularMoverDrawer availableObject = null;

        if (availableObjects.size() > 0) {
            availableObject = availableObjects.get(0);
            if (availableObject != null){
                availableObject.init();
                //pool에서 꺼내진 객체는 목록에서 제거한다.
                availableObjects.remove(0);
            }
        }
        return availableObject;
    }


    public void saveObject(CircularMoverDrawer object) {
        availableObjects.add(object);
    }

    public abstract boolean isAvailable();
}
