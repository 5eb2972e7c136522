/*
 * Moves one particle of a destroyed enemy from a point toward a random offset, arriving after
 * END_TIME moves. On the move where its count reaches END_TIME, it sets its mover state to
 * DESTROY. init resets the count so a reused particle runs its full life.
 */
package com.dranotro.lady_bug.game_objects;

import com.dranotro.lady_bug.abstract_class.CircularMover;
import com.dranotro.lady_bug.states.MoverState;

public class DyingEnemy extends CircularMover {
	
	public static final int END_TIME = 7;
	
	private int time;
	
	public DyingEnemy(float radius) {
		super(radius);
	}

	@Override
	public void move() {
		super.move();
		
		time++;
		if (time >= END_TIME) {
			setState(MoverState.DESTROY);
		}
	}
	
	@Override
	public void init() {
		super.init();
		time = 0;
	}
	
	/**
	 * The end point is a random fraction of the given offset, and the speed covers that distance
	 * in END_TIME moves. For example, an offset of −26 with a random value of 0.5 gives endX = x −
	 * 13 and dx of about −1.86.
	 */
	public void setPosition(float x, float y, float addingX, float addingY) {
		setX(x);
		setY(y);
		
		float endX = x + (float)Math.random() * addingX;
		float endY = y + (float)Math.random() * addingY;
		
		float dx = (endX - x) / END_TIME;
		float dy = (endY - y) / END_TIME;
		
		setSpeed(dx, dy);
	}
	
	public int getTime() {
		return time;
	}
}
