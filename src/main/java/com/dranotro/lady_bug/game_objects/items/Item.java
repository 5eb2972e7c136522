/*
 * Models a falling pickup. init places it just above the top edge at a random x and aims it
 * roughly toward the scene centre, adding a random amount of extra speed. move turns it back off
 * the four scene edges until its bounce budget is used up, after which edges no longer reflect it.
 * A collision check also marks it for destruction. Speeds scale with the player's speed preference
 * through the class-wide SPEED, which every init overwrites.
 */
package com.dranotro.lady_bug.game_objects.items;

import com.dranotro.lady_bug.abstract_class.CircularMover;
import com.dranotro.lady_bug.abstract_class.CollidableMover;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.ItemType;

public class Item extends CollidableMover {
	/**
	 * Number of edge reversals allowed; the hit that brings the count to 6 is not reflected.
	 */
	public final static int MAX_BOUNDING = 5;

	private int numberOfBounding;
	private ItemType itemType;

	public final static float DEFAULT_SPEED = 1.4f;
	/**
	 * Shared by all items and recomputed by each init, e.g. 1.4 * a preference of 1.0 = 1.4.
	 */
	public static float SPEED;

	public Item(float radius) {
		super(radius);
	}

	@Override
	public void init() {
		super.init();
		SPEED = DEFAULT_SPEED * PreferenceManager.getInstance().getSpeed();
		numberOfBounding = 0;
		// x lies in [-30, width), so an item can start slightly left of the scene.
		float x = -30 + (float) Math.random() * (SceneManager.getSceneWidth() + 30);
		float diffX = SceneManager.getSceneWidth() / 2f - x;
		float diffY = SceneManager.getSceneHeight() / 2f - (-50f);
		// With width 480, height 800, SPEED 1.4 and x 40: diffX is 200 and diffY is 450, so speedX
		// is about 0.62 plus a random 0 to 1.4, and speedY is 1.4 to 2.8, always downward.
		float speedX = (float) (diffX / Math.abs(diffY) * SPEED + Math.random() * SPEED);
		float speedY = (float) (SPEED + Math.random() * SPEED);
		setX(x);
		setY(-50f);
		setSpeed(speedX, speedY);
		setItemType(itemType);
	}

	@Override
	public void move() {
		boolean rightMarginOver = false;
		// Each edge test also requires motion toward that edge, so an item already turned back is
		// not counted again while it still overlaps the edge.
		if (getSpeedX() > 0 && (getX() + getRadius()) > SceneManager.getSceneWidth()) {
			rightMarginOver = true;
		}

		boolean leftMarginOver = false;
		if (getSpeedX() < 0 && (getX() - getRadius()) < 0) {
			leftMarginOver = true;
		}

		boolean downMarginOver = false;
		if (getSpeedY() > 0 && (getY() + getRadius()) > SceneManager.getSceneHeight()) {
			downMarginOver = true;
		}

		boolean upMarginOver = false;
		if (getSpeedY() < 0 && (getY() - getRadius()) < 0) {
			upMarginOver = true;
		}

		if (rightMarginOver || leftMarginOver) {
			numberOfBounding += 1;
			// Past MAX_BOUNDING the speed is left unchanged, so the item is no longer turned back.
			if (numberOfBounding >= MAX_BOUNDING + 1) {
				// do nothing
			} else {
				setSpeedX(getSpeedX() * -1);
			}
		}

		// A corner hit counts twice, once per axis.
		if (downMarginOver || upMarginOver) {
			numberOfBounding += 1;
			if (numberOfBounding >= MAX_BOUNDING + 1) {
				// do nothing
			} else {
				setSpeedY(getSpeedY() * -1);
			}
		}

		super.move();
	}

	@Override
	public boolean isCollidedWith(CircularMover mover) {
		// Any hit sets DESTROY, so callers that test for a collision also destroy the item.
		boolean isCollided = super.isCollidedWith(mover);
		if (isCollided) {
			setState(MoverState.DESTROY);
		}
		return isCollided;
	}

	public void setItemType(ItemType itemType) {
		this.itemType = itemType;
	}

	public ItemType getItemType() {
		return itemType;
	}
}
