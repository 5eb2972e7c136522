/*
 * Lazily built singleton that keeps two background tiles scrolling vertically, so together they
 * form an endless background. init stacks the second tile directly above the first, and update
 * moves each tile, re-placing one that leaves the bounds above the other. The scene center is
 * captured once, when the singleton is built.
 */
package com.dranotro.lady_bug.background;

import android.graphics.Canvas;

import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.types.BackgroundType;

public class BackgroundDrawerListManager implements IDrawerListManagable
{
	public final static int NUM_OF_BACKGROUND_IMAGES = 2;
	private static BackgroundDrawerListManager backgroundDrawerListManager;
	private BackgroundDrawer[] backgroundDrawers = new BackgroundDrawer[NUM_OF_BACKGROUND_IMAGES];
	private float centerX;
	private float centerY;
	
	public static BackgroundDrawerListManager getInstance()
	{
		if (backgroundDrawerListManager == null)
		{
			backgroundDrawerListManager = new BackgroundDrawerListManager();
		}
		
		return backgroundDrawerListManager;
	}
	
	private BackgroundDrawerListManager()
	{
		// Exactly two drawers, matching NUM_OF_BACKGROUND_IMAGES, which update's wrap-around index
		// depends on.
		backgroundDrawers[0] = new BackgroundDrawer(BackgroundType.FIRST);
		backgroundDrawers[1] = new BackgroundDrawer(BackgroundType.SECOND);
		
		centerX = SceneManager.getSceneWidth()/2.0f; 
		centerY = SceneManager.getSceneHeight()/2.0f;
	}
	
	@Override
	public void init()
	{
		backgroundDrawers[0].init(centerX, centerY);
		int height = (int)backgroundDrawers[1].getBackground().getHeight();
		// Placed one tile height above the first, so the two images touch without a gap.
		backgroundDrawers[1].init(centerX, centerY - height);
	}

	@Override
	public void start()
	{
		// Not in use.
	}

	@Override
	public void update()
	{		
		for (int i = 0; i < NUM_OF_BACKGROUND_IMAGES; i++)
		{
			BackgroundDrawer drawer = backgroundDrawers[i];
			drawer.update();
			if (drawer.getBackground().isOutOfBound())
			{
				// Move the scrolled-out background directly above the other one.
				int j = (i + 1) % NUM_OF_BACKGROUND_IMAGES;
				float y = backgroundDrawers[j].getBackground().getY();
				// Worked example: the other tile at y = 400 with height 800 puts this one at y =
				// -400.
				drawer.init(centerX, y - drawer.getBackground().getHeight());
				break;
			}
		}
	}

	@Override
	public void checkState()
	{
		// Not in use.
	}

	@Override
	public void draw(Canvas c)
	{
		// Drawn in array order, so the second tile covers the first wherever they overlap.
		for(BackgroundDrawer drawer : backgroundDrawers)
		{
			drawer.draw(c);
		}
	}

	@Override
	public void end()
	{
		// Not in use.
	}

}
