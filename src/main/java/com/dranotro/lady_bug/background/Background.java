/*
 * A scrolling background tile that starts at the scene's center and, once init is called, moves
 * only vertically.
 */
package com.dranotro.lady_bug.background;

import com.dranotro.lady_bug.abstract_class.RectangularMover;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;

public class Background extends RectangularMover
{
	public final static float SPEED = 1.0f;
	
	public Background(int width, int height)
	{
		super(SceneManager.getSceneWidth()/2.0f, SceneManager.getSceneHeight()/2.0f, width, height);
	}
	
	public void init(float x, float y)
	{
		super.init();
		
		setX(x);
		setY(y);
		// Vertical speed is SPEED times the stored speed setting; e.g. a setting of 2 gives 1.0 ×
		// 2 = 2.0.
		setSpeed(0, SPEED * PreferenceManager.getInstance().getSpeed());
	}
}
