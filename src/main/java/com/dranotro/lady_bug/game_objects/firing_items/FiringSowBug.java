/*
 * A sow bug fired from the space ship that starts at the ship's velocity, spins, and rebounds off
 * the scene edges up to a limit, playing a crash sound on each rebound. Each update advances a
 * timer through three phases: maintain, flash, and decrease, where the radius shrinks to zero and
 * the item is destroyed. The timer resets at every phase change, so each phase measures its own
 * length. All durations are divided by the preference speed in init, and the drawer reads
 * visibility and scale to render the flashing and shrinking.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.game_objects.SpaceShip;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.states.SowBugState;
import com.dranotro.lady_bug.types.FiringItemType;

public class FiringSowBug extends FiringItem {

	// rotating speed
	public static float ROTATING_SPEED;
	/**
	 * Degrees added to the rotation per update at speed 1; init scales it into the static
	 * ROTATING_SPEED shared by all sow bugs.
	 */
	public static final float DEFAULT_ROTATING_SPEED = 15.0f;

	// max bounding that sow bug can make when hitting walls
	public static final int MAX_BOUNDING = 5;
	/**
	 * Counts rebounds on both axes, so a corner hit that flips both speeds counts twice.
	 */
	private int numberOfBounding;

	// sound
	private static SoundManager soundManager = SoundManager
			.getInstance(MainActivity.context);

	// status
	private SowBugState sowBugState;

	// scaling factor
	private float addingScale;
	/**
	 * Drawing and radius factor, 1 while full size and falling to 0 during the decrease phase.
	 */
	private float scale;

	// time
	private long time;

	// flashing
	public static final int VISIBILITY_CHANGE_TIME = 30;
	private int flashTime;
	/**
	 * Toggled during the flash and decrease phases; the drawer skips drawing while it is false.
	 */
	private boolean visible;

	// decrease
	public static final int DECREASING_TIME = 1000;

	// maintain
	public static final int MAINTAINING_TIME = 7000;

	// flash
	public static final int FLASHING_TIME = 1000;

	// flash delay
	private int flashDelayTime;

	// present decreasingTime
	private int decreasingTime;

	// present maintaining time
	private int maintainingTime;

	// spaceship
	private static SpaceShip spaceShip;

	/**
	 * Radius at construction, restored in init so a reused sow bug starts full size.
	 */
	private float initialRadius;

	public FiringSowBug(float rad) {
		super(FiringItemType.SOW_BUG, rad);
		// The ship is stored in a static field, so it is shared by every sow bug and overwritten
		// by each new one.
		spaceShip = SpaceShipDrawer.getInstance().getSpaceShip();
		initialRadius = rad;
	}

	@Override
	public void init() {
		super.init();
		float speed = PreferenceManager.getInstance().getSpeed();
		// speed
		ROTATING_SPEED = DEFAULT_ROTATING_SPEED * speed;
		// The starting velocity is copied from the ship at the moment init runs.
		setSpeed(spaceShip.getSpeedX(), spaceShip.getSpeedY());
		// bounding
		numberOfBounding = 0;
		// ready to maintain
		sowBugState = SowBugState.MAINTAIN;
		// decrease
		decreasingTime = (int) (DECREASING_TIME / speed);
		// maintaining time
		maintainingTime = (int) (MAINTAINING_TIME / speed);
		// flashing time
		flashDelayTime = (int) (FLASHING_TIME / speed);
		// to decrease
		addingScale = -1.0f / decreasingTime;
		// time
		time = 0;
		// flashing
		flashTime = 0;
		visible = true;
		// scale
		scale = 1.0f;
		// reset radius
		setRadius(initialRadius);
	}

	// 점차 줄이는 것
	private void decreaseScale() {
		// Scaled by frame time, so the shrink length follows elapsed time and not the frame count.
		scale += addingScale * TimeManager.getDiffTime();
		setRadius(initialRadius * scale);
	}

	@Override
	public void update() {

		// set rotation
		setRotation(getRotation() + ROTATING_SPEED);

		// move
		move();

		// update time
		time += TimeManager.getDiffTime();

		// At speed 1 the phases last 7000 ms maintaining, 1000 ms flashing and 1000 ms shrinking
		// before the DESTROY state is set.
		switch (sowBugState) {
		case MAINTAIN:
			// check limit
			if (time > maintainingTime) {
				time = 0;
				sowBugState = SowBugState.FLASH;
			}
			break;
		case FLASH:
			// Flashing continues through the decrease phase, so the bug blinks while it shrinks.
			updateFlashTime();
			if (time > flashDelayTime) {
				time = 0;
				sowBugState = SowBugState.DECREASE;
			}
			break;
		case DECREASE:
			updateFlashTime();
			decreaseScale();
			if (time > decreasingTime) {
				// destroy
				setState(MoverState.DESTROY);
				sowBugState = SowBugState.DESTROY;
				// Scale and radius are forced to 0 because the timed shrink can stop slightly
				// above 0.
				scale = 0;
				setRadius(0);
			}
		}

		// check bound
		if (isOutOfBound())
			setState(MoverState.DESTROY);
	}

	// 플래시 시간 업데이트
	private void updateFlashTime() {
		flashTime += TimeManager.getDiffTime();
		// The check is strictly greater than 30 ms, so a 30 ms frame alone does not toggle
		// visibility.
		if (flashTime > VISIBILITY_CHANGE_TIME) {
			flashTime = 0;
			visible = !visible;
		}
	}

	// 이동
	@Override
	public void move() {

		// direction
		boolean rightMarginOver = (getSpeedX() > 0 && getX() + getRadius() > SceneManager
				.getSceneWidth());
		// Each edge test needs movement toward that edge, so a bug that has already reversed is
		// not flipped back while it is still overlapping the edge.
		boolean leftMarginOver = (getSpeedX() < 0 && getX() - getRadius() < 0);
		boolean downMarginOver = (getSpeedY() > 0 && getY() + getRadius() > SceneManager
				.getSceneHeight());
		boolean upMarginOver = (getSpeedY() < 0 && getY() - getRadius() < 0);

		// check for crash
		if (rightMarginOver || leftMarginOver) {
			numberOfBounding++;
			// After the fifth rebound the speed is kept, so the bug leaves the scene and the bound
			// check in update can destroy it.
			if (numberOfBounding <= MAX_BOUNDING) {
				setSpeedX(getSpeedX() * -1.0f);
				// sound
				soundManager.play(SoundManager.crashSound, 0, 1);
			}
		}

		if (downMarginOver || upMarginOver) {
			numberOfBounding++;
			if (numberOfBounding <= MAX_BOUNDING) {
				setSpeedY(getSpeedY() * -1.0f);
				// sound
				soundManager.play(SoundManager.crashSound, 0, 1);
			}
		}

		// move
		super.move();
	}

	// visible
	public boolean isVisible() {
		return visible;
	}

	// 스케일 얻기
	public float getScale() {
		return scale;
	}

}
