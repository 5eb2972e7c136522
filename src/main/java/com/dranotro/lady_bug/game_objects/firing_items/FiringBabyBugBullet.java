/*
 * Moves a baby bug bullet in a straight line and marks it DESTROY once it is out of bounds. The
 * given direction is boosted so that its larger component gains SPEED in size.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.FiringItemType;

public class FiringBabyBugBullet extends FiringItem
{
	public static final float DEFAULT_SPEED = 2.3f;
	
	/**
	 * Static, so every bullet shares the value last set by any init.
	 */
	private static float SPEED;
	
	public FiringBabyBugBullet(float radius)
	{
		super(FiringItemType.BABY_BUG_BULLET, radius);
	}

	@Override
	public void init()
	{
		super.init();
		SPEED = DEFAULT_SPEED * PreferenceManager.getInstance().getSpeed();
	}

	@Override
	public void setSpeed(float speedX, float speedY)
	{
		float absX = Math.abs(speedX);
		float absY = Math.abs(speedY);
		
		// Dividing by the larger magnitude keeps the direction. With SPEED 2.3, the input (3, -1)
		// becomes (5.3, about -1.77).
		if (absX > absY)
		{
			speedX += (speedX / absX) * SPEED;
			speedY += (speedY / absX) * SPEED;
		}
		else
		{
			speedX += (speedX / absY) * SPEED;
			speedY += (speedY / absY) * SPEED;
		}
		
		setRotation(speedX, speedY);
		
		super.setSpeed(speedX, speedY);
	}
	
	@Override
	public void update()
	{
		move();
		
		if (isOutOfBound())
			setState(MoverState.DESTROY);
	}
}
