/*
 * Describes a cloud that starts 200 pixels above the scene at a random x and falls straight down
 * at a random speed scaled by the speed preference.
 */
package com.dranotro.lady_bug.game_objects;

import com.dranotro.lady_bug.abstract_class.CircularMover;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;

public class Cloud extends CircularMover {
	public static float SPEED;
	
	// 구름의 반지름
	public static final int RADIUS = 0;
	
	// 기본 속도
	public static final float DEFAULT_SPEED = 2;
	
	public Cloud() {
		super(RADIUS);
	}
	
	public void init() {
		super.init();
		// SPEED is static and therefore shared by every cloud; each init recomputes it.
		SPEED = (DEFAULT_SPEED * PreferenceManager.getInstance().getSpeed());
		
		// x falls between −30 and just under the scene width.
		setX((int)(Math.random() * (SceneManager.getSceneWidth() + 30)) - 30);
		setY(-200);
		// The vertical speed lies between 0.5 and 1.5 times SPEED; for example, a SPEED of 2 gives
		// a speed between 1 and 3.
		setSpeed(0, SPEED * (0.5f + (float)Math.random()));
	}
}
