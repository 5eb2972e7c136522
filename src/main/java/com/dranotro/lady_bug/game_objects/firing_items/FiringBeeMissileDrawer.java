/*
 * Animates a bee missile by swapping between the first two images of beeMissileImages. update
 * gathers elapsed time, and draw switches the frame once that time reaches IMAGE_CHANGE_TIME.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import android.graphics.Canvas;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;
import com.dranotro.lady_bug.controller.TimeManager;

public class FiringBeeMissileDrawer extends FiringItemDrawer
{
    private static final int IMAGE_CHANGE_TIME = 20;
    
    private int imageCounter;
    private int time;
    
    public FiringBeeMissileDrawer()
    {
        super();

        setImage(FiringItemImageManager.beeMissileImages[0]);
        float radius = getImage().getWidth() / 2f;

        FiringBeeMissile firingBeeMissileItem = new FiringBeeMissile(radius);
        setMover(firingBeeMissileItem);

        init();
    }
    
    @Override
    public void init()
    {
        super.init();
        imageCounter = 0;
        time = 0;
    }
    
    @Override
    public void update()
    {
        time += TimeManager.getDiffTime();
        
        super.update();
    }
    
    @Override
    public void draw(Canvas c)
    {
        if (time >= IMAGE_CHANGE_TIME)
        {
            // Resetting to 0 instead of subtracting drops any excess time, so a frame can last a
            // little longer than IMAGE_CHANGE_TIME.
            time = 0;
            // imageCounter is the next frame to show. Right after construction it is 0, which
            // matches the starting image, so the first swap changes nothing visible.
            setImage(FiringItemImageManager.beeMissileImages[imageCounter]);
            // The modulo 2 cycles the counter through 0 and 1, so only the first two images are
            // ever used.
            imageCounter = (imageCounter + 1) % 2;
        }
        
        super.draw(c);
    }
    
    public FiringBeeMissile getFiringBeeMissileItem()
    {
        return (FiringBeeMissile) getMover();
    }
}
