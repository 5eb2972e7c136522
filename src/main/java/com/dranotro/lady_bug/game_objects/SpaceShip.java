/*
 * Moves the player's ship as a circle kept inside the scene. An input pair becomes velocity by
 * subtracting a calibrated zero point and scaling by base speeds. The base speeds come from the
 * speed preference and the scene's aspect ratio.
 */
package com.dranotro.lady_bug.game_objects;

import com.dranotro.lady_bug.abstract_class.CollidableMover;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;

public class SpaceShip extends CollidableMover
{
	public static final float DEFAULT_SPEED = 1.8f;

	/**
	 * The zero point and base speeds are static, so every SpaceShip shares them and init does not
	 * reset the zero point.
	 */
	private static float zeroX = 0;
	private static float zeroY = 3;
	private static float speedX;
	private static float speedY;


	public SpaceShip(float radius)
	{
		super(radius);
		init();
	}

	@Override
	public void init()
	{
		super.init();
		updateBaseSpeed();
		setX(SceneManager.getSceneWidth() / 2f);
		setY(SceneManager.getSceneHeight() - getRadius());
		setSpeedX(0);
		setSpeedY(0);
	}

	public void updateBaseSpeed()
	{
		speedX = DEFAULT_SPEED * PreferenceManager.getInstance().getSpeed();
		// Vertical speed is scaled by 0.8 times height over width. A 1920 by 1080 scene with
		// preference 1 gives speedX 1.8 and speedY about 2.56.
		float rate = (float) SceneManager.getSceneHeight() / SceneManager.getSceneWidth() * 0.8f;
		speedY = speedX * rate;
	}

	@Override
	public void move()
	{
		float x = getX() + getSpeedX();
		float y = getY() + getSpeedY();

		// Each axis is checked on its own, so at a wall the ship still slides along the other
		// axis. A step that would leave the circle not strictly inside is dropped for that axis
		// only.
		if (x - getRadius() > 0 && (getRadius() + x) < SceneManager.getSceneWidth())
			setX(x);
		if (y - getRadius() > 0 && (getRadius() + y) < SceneManager.getSceneHeight())
			setY(y);
		
		setRotation(getSpeedX(), getSpeedY());
	}

	@Override
	public void setSpeed(float speedX, float speedY)
	{
		// Input (1, 4) with zero point (0, 3) and the base speeds above gives a velocity of (1.8,
		// 2.56).
		setSpeedX((speedX - zeroX) * SpaceShip.speedX);
		setSpeedY((speedY - zeroY) * SpaceShip.speedY);
	}
	
	public static void setZeroPosition(float zeroX, float zeroY)
	{
		SpaceShip.zeroX = zeroX;
		SpaceShip.zeroY = zeroY;
	}
}
