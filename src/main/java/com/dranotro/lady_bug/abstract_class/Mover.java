package com.dranotro.lady_bug.abstract_class;

import com.dranotro.lady_bug.interfaces.IMovable;
import com.dranotro.lady_bug.states.MoverState;

/**
 * Position, per-update speed, rotation in degrees and state of a moving object. Subclasses decide
 * when it has left the scene.
 */
public abstract class Mover implements IMovable {
	private float x, y;
	private float speedX, speedY;
	private float rotation;
	private MoverState state;

	public Mover() {
	}

	public Mover(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void init() {
		state = MoverState.START;
	}

	@Override
	public void move() {
		x += speedX;
		y += speedY;
	}

	@Override
	public void moveTo(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public abstract boolean isOutOfBound();

	public void setSpeed(float speedX, float speedY) {
		this.speedX = speedX;
		this.speedY = speedY;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	/**
	 * Faces the direction of motion, clockwise from screen-up: up 0, right 90, down 180. Without
	 * motion the rotation is kept.
	 */
	public void setRotation(float speedX, float speedY) {
		if (speedX != 0 || speedY != 0) {
			rotation = (float) Math.toDegrees(Math.atan2(speedX, -speedY));
		}
	}

	public float getRotation() {
		return rotation;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getSpeedX() {
		return speedX;
	}

	public void setSpeedX(float speedX) {
		this.speedX = speedX;
	}

	public float getSpeedY() {
		return speedY;
	}

	public void setSpeedY(float speedY) {
		this.speedY = speedY;
	}

	public MoverState getState() {
		return state;
	}

	public void setState(MoverState state) {
		this.state = state;
	}
}
