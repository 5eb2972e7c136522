/*
 * Loads the bullet image, builds a FiringBabyBugBullet with a radius of half the image width,
 * attaches it as the mover and runs init.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;

public class FiringBabyBugBulletDrawer extends FiringItemDrawer
{
    public FiringBabyBugBulletDrawer()
    {
        super();
        
        setImage(FiringItemImageManager.babyBugBulletImage);
        
        float radius = getImage().getWidth() / 2f;
        FiringBabyBugBullet firingBabyBugBullet = new FiringBabyBugBullet(radius);
        setMover(firingBabyBugBullet);
        
        init();
    }
    
    public FiringBabyBugBullet getFiringBabyBugBullet()
    {
        return (FiringBabyBugBullet) getMover();
    }
}
