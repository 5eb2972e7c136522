/*
 * Sets up the flower bomb: a FiringBomb with a slower spin and a longer hold than FiringBomb's
 * defaults. Both values are scaled from the speed preference at construction and again on each
 * init(x, y).
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.types.FiringItemType;

public class FiringFlowerBombDrawer extends FiringBombDrawer
{

    private static final int TIME_TO_DECREASE = 3000;
    private static final float ROTATING_SPEED = 4f;
    
    
    private float rotatingSpeed;
    private int timeToDecrease;

    public FiringFlowerBombDrawer()
    {
        setImage(FiringItemImageManager.flowerBombImage);

        float radius = getImage().getWidth() / 2f;

        FiringBomb firingBombItem = new FiringBomb(FiringItemType.FLOWER_BOMB, radius);
        
        float speed = PreferenceManager.getInstance().getSpeed();
        
        rotatingSpeed = ROTATING_SPEED * speed;
        // Speed 1.5 gives a spin of 6 per update and a hold of 2000; the int cast truncates any
        // fraction.
        timeToDecrease = (int) (TIME_TO_DECREASE / speed);
        
        firingBombItem.setRotatingSpeed(rotatingSpeed);
        firingBombItem.setTimeToDecrease(timeToDecrease);
        
        setMover(firingBombItem);
    }

    @Override
    public void init(float x, float y)
    {
        // FiringBomb.init resets the spin and hold to its own defaults, so these values must be
        // written after any call that reaches it; here they follow super.init(x, y). The
        // preference is read again so that a changed speed takes effect.
        super.init(x, y);
        FiringBomb firingBombItem = getFiringBombItem();
        
        
        float speed = PreferenceManager.getInstance().getSpeed();
        
        rotatingSpeed = ROTATING_SPEED * speed;
        timeToDecrease = (int) (TIME_TO_DECREASE / speed);
        
        firingBombItem.setRotatingSpeed(rotatingSpeed);
        firingBombItem.setTimeToDecrease(timeToDecrease);
    }
}
