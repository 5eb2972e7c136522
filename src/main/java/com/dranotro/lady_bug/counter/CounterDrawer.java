/*
 * Pairs the bitmap for one countdown digit with a Counter mover placed at the centre of the scene.
 * It forwards updates to that Counter and draws the bitmap scaled by the Counter's current scale.
 */
package com.dranotro.lady_bug.counter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranotro.lady_bug.abstract_class.RectangularMoverDrawer;
import com.dranotro.lady_bug.bitmap.CounterImageManager;
import com.dranotro.lady_bug.controller.SceneManager;

public class CounterDrawer extends RectangularMoverDrawer {
	
	public CounterDrawer(int number) {
		// The number selects index number − 1, so valid numbers run from 1 to the length of
		// CounterImageManager.counters.
		setImage(number);
		
		int width = getImage().getWidth();
		int height = getImage().getHeight();
		
		float x = SceneManager.getSceneWidth() / 2.0f;
		float y = SceneManager.getSceneHeight() / 2.0f;
		
		Counter counter = new Counter(number, x, y, width, height);
		setMover(counter);
	}

	@Override
	public void update() {
		getCounter().update();
	}
	
	/**
	 * Scaling comes before translating, so the offset is measured in scaled pixels. Mover width
	 * and height already equal the initial size times the scale, so half of each centres the image
	 * on (x, y). For example, a 200-pixel-wide image at scale 0.5 gives a width of 100, an offset
	 * of 50, and drawing starts at x − 50.
	 */
	@Override
	public void draw(Canvas c) {
		matrix.reset();
		float offsetX = getMover().getWidth() / 2.0f;
		float offsetY = getMover().getHeight() / 2.0f;
		
		matrix.postScale(getCounter().getScale(), getCounter().getScale());
		matrix.postTranslate(getMover().getX() - offsetX, 
				getMover().getY() - offsetY);

		c.drawBitmap(getImage(), matrix, null);
	}
	
	public Counter getCounter() {
		return (Counter)getMover();
	}
	
	public void setImage(int number) {
		Bitmap image = CounterImageManager.counters[number - 1];
		super.setImage(image);
	}
}
