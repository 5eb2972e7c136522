/*
 * Draws a bomb's image at its current scale and rotation, centred on the mover's position, by
 * rebuilding the transform in the inherited matrix each frame.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import android.graphics.Canvas;

public class FiringBombDrawer extends FiringItemDrawer
{
    @Override
    public void draw(Canvas c)
    {
        matrix.reset();
        
        float radius = getMover().getRadius();
        
        matrix.postScale(getFiringBombItem().getScale(), getFiringBombItem().getScale());
        // When the mover's radius is half the image width times the scale, as for the flower bomb,
        // (radius, radius) is the centre of the scaled square image. The image turns about that
        // point, and the translate then puts it at (x, y).
        matrix.postRotate(getMover().getRotation(), radius, radius);
        matrix.postTranslate(getMover().getX() - radius, getMover().getY() - radius);
        c.drawBitmap(getImage(), matrix, null);
    }
    
    public FiringBomb getFiringBombItem()
    {
        return (FiringBomb) getMover();
    }
}
