/*
 * Pairs a background bitmap for the given type with a Background mover of exactly that bitmap's
 * size. Because the mover's height equals the image height, the list manager can use it to stack
 * tiles end to end.
 */
package com.dranotro.lady_bug.background;

import android.graphics.Bitmap;

import com.dranotro.lady_bug.abstract_class.RectangularMoverDrawer;
import com.dranotro.lady_bug.bitmap.BackgroundImageManager;
import com.dranotro.lady_bug.types.BackgroundType;

public class BackgroundDrawer extends RectangularMoverDrawer {

	public BackgroundDrawer(BackgroundType type)
	{
		Bitmap image = BackgroundImageManager.getBackgroundImage(type);
		setImage(image);
		
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();
		Background background = new Background(imageWidth, imageHeight);
		setMover(background);
	}

	@Override
	public void init(float x, float y)
	{
		// Only the mover is repositioned and restarted; the image set in the constructor is kept.
		getBackground().init(x, y);
	}

	public Background getBackground()
	{
		return (Background)getMover();
	}
}
