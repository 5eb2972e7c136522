/*
 * Base for drawers that pair a Bitmap with a reusable Matrix. Subclasses hold the mover and supply
 * drawing, movement and initialisation.
 */
package com.dranotro.lady_bug.abstract_class;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.dranotro.lady_bug.interfaces.IDrawable;

public abstract class MoverDrawer implements IDrawable {
	/**
	 * Reused on every frame, so subclasses reset it at the start of draw to stop earlier
	 * transforms from piling up.
	 */
	protected Matrix matrix = new Matrix();
	private Bitmap image;

	public void setImage(Bitmap image) {
		this.image = image;
	}

	public Bitmap getImage() {
		return image;
	}
	
	public abstract void draw(Canvas c);

	public abstract void init();

	public abstract void init(float x, float y);

	public abstract void update();
}
