/*
 * A guided missile that, on each update, drops a destroyed target and claims the first enemy not
 * yet marked as targeted from the shared enemy drawer list. It then steers along a heading turned
 * 45 degrees from the straight line to its aim point, spins, moves, and marks itself destroyed
 * when it leaves the bounds or touches its target. With no enemy available it aims at a fixed
 * point off the top-left corner. The constructor calls init, which scales the speeds by the
 * preference speed and clears the target.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import static java.lang.Math.PI;
import static java.lang.Math.abs;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.game_objects.Enemy;
import com.dranotro.lady_bug.game_objects.EnemyDrawer;
import com.dranotro.lady_bug.game_objects.EnemyDrawerListManager;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.FiringItemType;

import java.util.List;

public class FiringGuidedMissile extends FiringItem {

	// constants
	private static float ROTATING_SPEED;
	/**
	 * Degrees added to the sprite rotation per update before speed scaling, so at preference speed
	 * 2 the missile spins 100 per update.
	 */
	public static final float DEFAULT_ROTATION_SPEED = 50.0f;
	/**
	 * Fixed heading offset of 45 degrees in radians, subtracted from the direction to the aim
	 * point so the missile curves in instead of flying straight.
	 */
	private static final float ROTATING_DEGREE = (float) (PI / 4.0f);
	/**
	 * Static, so the init of any missile resets SPEED and ROTATING_SPEED for every missile.
	 */
	private static float SPEED;
	public static final float DEFAULT_SPEED = 9.0f;

	/**
	 * Enemy this missile has claimed by setting its targeted flag; null while none is claimed.
	 */
	private Enemy target;

	/**
	 * Held from the enemy list manager and read on each update to find a new target.
	 */
	private List<EnemyDrawer> enemyDrawers;

	public FiringGuidedMissile(float radius) {
		super(FiringItemType.GUIDED_MISSILE, radius);
		enemyDrawers = EnemyDrawerListManager.getInstance().getEnemyDrawers();
		init();
	}

	@Override
	public void init() {
		super.init();
		float speed = PreferenceManager.getInstance().getSpeed();
		SPEED = DEFAULT_SPEED * speed;
		ROTATING_SPEED = DEFAULT_ROTATION_SPEED * speed;
		target = null;
	}

	@Override
	public void update() {

		// check validity of target
		if (target != null && target.getState() == MoverState.DESTROY)
			target = null;

		// try to find target
		if (target == null) {
			// Scans in list order and takes the first unclaimed enemy, so two missiles never pick
			// the same one while the flag stays set.
			int size = enemyDrawers.size();
			for (int i = 0; i < size; i++) {
				EnemyDrawer enemyDrawer = enemyDrawers.get(i);
				Enemy enemy = enemyDrawer.getEnemy();
				if (!enemy.isTargeted()) {
					target = enemy;
					enemy.setTargeted(true);
					break;
				}
			}
		}

		// fly to the target
		float targetX;
		float targetY;
		// With no target, the aim point lies off the top-left corner of the scene, so the missile
		// flies away until the bound check destroys it.
		if (target == null) {
			targetX = -100;
			targetY = -100;
		} else {
			targetX = target.getX();
			targetY = target.getY();
		}

		float diffX = targetX - getX();
		float diffY = targetY - getY();
		// The angle is measured from straight up on screen: a target directly above gives 0 and
		// one directly to the right gives PI/2, matching the sin and -cos used below.
		float theta = (float) atan2(diffX, -diffY);
		float distance = (float) sqrt(diffX * diffX + diffY * diffY);
		// The length only scales the vector; the normalisation below removes it, so only the
		// rotated direction matters.
		float distanceWihthRotation = distance
				* (float) cos(ROTATING_DEGREE);

		float newDiffX = distanceWihthRotation
				* (float) sin(theta - ROTATING_DEGREE);
		float newDiffY = -distanceWihthRotation
				* (float) cos(theta - ROTATING_DEGREE);

		// Divides by the larger component so that component moves at exactly SPEED; for example
		// newDiffX 3 and newDiffY -1 at SPEED 9 give a velocity of (9, -3).
		float absNewDiffX = abs(newDiffX);
		float absNewDiffY = abs(newDiffY);
		if (absNewDiffX > absNewDiffY) {
			float rate = newDiffX / absNewDiffX;
			setSpeed(rate * SPEED, newDiffY / absNewDiffX * SPEED);
		} else {
			float rate = newDiffX
					/ absNewDiffY;
			setSpeed(rate * SPEED, newDiffY / absNewDiffY
					* SPEED);
		}
		// spin
		setRotation(getRotation() + ROTATING_SPEED);

		// move
		move();

		// check bound
		if (isOutOfBound())
			setState(MoverState.DESTROY);

		// check collision with target
		if (target != null && isCollidedWith(target))
			setState(MoverState.DESTROY);
	}

	/**
	 * Read by the list manager to draw the lock-on marker over the claimed enemy.
	 */
	public Enemy getTarget() {
		return target;
	}

}
