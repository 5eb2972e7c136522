/*
 * Defines a collidable enemy that enters just above the scene at a random x and heads toward a
 * target point with a random downward speed. It sets its own mover state to DESTROY whenever its
 * collision or out-of-bounds check returns true. isTargeted is a flag cleared on each init and
 * otherwise only stored for callers.
 */
package com.dranotro.lady_bug.game_objects;

import com.dranotro.lady_bug.abstract_class.CircularMover;
import com.dranotro.lady_bug.abstract_class.CollidableMover;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.states.MoverState;

public class Enemy extends CollidableMover {
	public static final float DEFAULT_SPEED = 2.2f;
	/**
	 * SPEED is static and shared by all enemies; each init recomputes it from the speed
	 * preference.
	 */
	private static float SPEED;
	
	private boolean isTargeted;
	
	public Enemy(float radius) {
		super(radius);
	}

	public void init() {
		super.init();
		
		SPEED = (DEFAULT_SPEED * PreferenceManager.getInstance().getSpeed());
		isTargeted = false;
		
		setX((int)(Math.random() * (SceneManager.getSceneWidth() + 30)) - 30);
		setY(-50);
	}
	
	// 타겟 좌표값을 통해 speed를 변경해준다.
	public void setTarget(float x, float y) {
		// For example, an enemy at (0, −50) aimed at (100, 150) has dx = 100 and dy = 200; with
		// SPEED 2.2, speedX is 1.1.
		float dx = x - getX();
		float dy = y - getY();
		
		// x 속도는 y 거리에 대한 x 거리의 비율에 SPEED를 곱한 값으로 한다.
		float speedX = (dx / Math.abs(dy)) * SPEED;
		
		// y 속도는 SPEED와 2 * SPEED 사이에서 무작위로 정한다.
		float speedY = SPEED + (float)Math.random() * SPEED;
		
		setSpeed(speedX, speedY);
		setRotation(speedX, speedY);
	}
	
	@Override
	public boolean isCollidedWith(CircularMover object) {
		// These checks have a side effect: any true result marks the enemy DESTROY, so calling
		// them is enough to remove the enemy.
		boolean isColided = super.isCollidedWith(object);
		if (isColided) {
			setState(MoverState.DESTROY);
		}
		return isColided;
	}
	
	@Override
	public boolean isOutOfBound() {
		boolean isOut = super.isOutOfBound();
		if (isOut) {
			setState(MoverState.DESTROY);
		}
		return isOut;
	}

	public boolean isTargeted() {
		return isTargeted;
	}

	public void setTargeted(boolean isTargeted) {
		this.isTargeted = isTargeted;
	}

}
