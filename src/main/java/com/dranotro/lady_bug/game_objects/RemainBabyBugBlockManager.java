/*
 * Draws one block image for each baby bug bullet that BabyBugBulletPool reports, stacked upward in
 * a column whose left edge is the ship's right edge. The image, the pool and the ship singleton
 * are all fetched once, on the first getInstance call.
 */
package com.dranotro.lady_bug.game_objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranotro.lady_bug.bitmap.GameObjectImageManager;
import com.dranotro.lady_bug.pool.BabyBugBulletPool;

public class RemainBabyBugBlockManager
{
    private static RemainBabyBugBlockManager remainBabyBugBlockManager;
    
    private BabyBugBulletPool babyBugBulletPool;
    private Bitmap remainBabyBugBulletBlockImage;
    private SpaceShip spaceShip;
    private float addingHeight;

    private RemainBabyBugBlockManager()
    {
        super();
        
        babyBugBulletPool = BabyBugBulletPool.getInstance();
        remainBabyBugBulletBlockImage = GameObjectImageManager.remainBabyBugBlockImage;
        spaceShip = SpaceShipDrawer.getInstance().getSpaceShip();
        // Each block steps up by its own image height, so the blocks touch without overlapping.
        addingHeight = remainBabyBugBulletBlockImage.getHeight();
    }
    
    public static RemainBabyBugBlockManager getInstance()
    {
        if (remainBabyBugBlockManager == null)
            remainBabyBugBlockManager = new RemainBabyBugBlockManager();
        
        return remainBabyBugBlockManager;
    }
    
    public void draw(Canvas c)
    {
        int numberOfBullets = babyBugBulletPool.getNumOfBabyBugBullets();
        
        if (numberOfBullets != 0)
        {
            // The first block's top-left sits at the ship's centre x plus radius and its centre y.
            // For example, y 800, image height 24 and 3 bullets give block tops at 800, 776 and
            // 752.
            float x = spaceShip.getX() + spaceShip.getRadius();
            float y = spaceShip.getY();
            
            for (int i = 0; i < numberOfBullets; i++)
            {
                c.drawBitmap(remainBabyBugBulletBlockImage, x, y, null);
                y -= addingHeight;
            }
        }
        
    }
}
