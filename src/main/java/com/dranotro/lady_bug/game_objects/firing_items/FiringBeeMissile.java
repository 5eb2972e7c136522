/*
 * Moves a bee missile straight along y at a fixed speed scaled by the speed preference, and marks
 * it DESTROY once it leaves the bounds.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.FiringItemType;

public class FiringBeeMissile extends FiringItem
{
	/**
	 * Negative, so on an Android canvas, where y grows downward, the missile travels up;
	 * preference 2 gives a y speed of -1.4.
	 */
	public static final float DEFAULT_SPEED = -0.7f;
	
	private static float SPEED;
	
	public FiringBeeMissile(float radius)
	{
		super(FiringItemType.BEE_MISSILE, radius);
		
		// Calling init here means the speed is already set when the missile is created.
		init();
	}

	@Override
	public void init()
	{
		super.init();
		SPEED = DEFAULT_SPEED * PreferenceManager.getInstance().getSpeed();
		setSpeed(0, SPEED);
	}
	
	@Override
	public void update()
	{
		move();
		
		if (isOutOfBound())
			setState(MoverState.DESTROY);
	}
}
