package com.dranotro.lady_bug.game_objects.firing_items;

import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.states.FiringBombState;
import com.dranotro.lady_bug.types.FiringItemType;

/**
 * Shield that rides on the space ship. Its lifetime can be extended while active or after it has
 * begun to shrink.
 */
public class FiringKnifeShield extends FiringBomb {

	// rotating speed
	public static float ROTATING_SPEED;
	public static final float DEFAULT_ROTATING_SPEED = 4.0f;

	// delay for flashing
	public static final int FLASH_DELAY = 3;

	// time to maintain | decrease
	private int timeToFlash;
	public static final int TIME_TO_FLASH = 3000;
	public static final int TIME_TO_DECREASE = 4000;

	// additional lasting time
	private int addingTime;
	public static final int ADDING_TIME = 3000;

	// to get x and y
	private SpaceShipDrawer spaceShipDrawer;

	/**
	 * spaceShipDrawer is read in init and every update, so it must be non-null.
	 */
	public FiringKnifeShield(float radius, SpaceShipDrawer spaceShipDrawer) {
		super(FiringItemType.KNIFE_SHIELD, radius);
		this.spaceShipDrawer = spaceShipDrawer;
	}

	@Override
	public void init() {
		super.init();

		// rotation speed
		float speed = PreferenceManager.getInstance().getSpeed();
		ROTATING_SPEED = DEFAULT_ROTATING_SPEED * speed;

		// set x y
		setX(spaceShipDrawer.getMover().getX());
		setY(spaceShipDrawer.getMover().getY());

		// rotating speed
		setRotatingSpeed(ROTATING_SPEED);

		// time to flash
		timeToFlash = (int) (TIME_TO_FLASH / speed);

		// time to decrease
		timeToDecrease = (int) (TIME_TO_DECREASE / speed);

		// additional lasting time
		addingTime = (int) (ADDING_TIME / speed);
	}

	// add lasting time
	public void addLastingTime() {
		timeToFlash += addingTime;
		timeToDecrease += addingTime;
		// Both deadlines have moved forward. A shrinking or destroyed shield is sent back to
		// TO_INCREASE. One about to shrink is held in MAINTAIN with its scale change stopped.
		switch (firingBombState) {
		case DECREASE:
		case DESTROY:
			// to increase
			firingBombState = FiringBombState.TO_INCREASE;
			break;
		case TO_DECREASE:
			addingScale = 0;
			firingBombState = FiringBombState.MAINTAIN;
			break;
		default:
			break;
		}
	}

	public void setSpaceShipeDrawer(SpaceShipDrawer spaceShipDrawer) {
		this.spaceShipDrawer = spaceShipDrawer;
	}

	// update: follow the space ship position
	@Override
	public void update() {
		// match x, y with the space ship
		setX(spaceShipDrawer.getMover().getX());
		// Position is synced before super.update, so the state update uses this frame's ship
		// position.
		setY(spaceShipDrawer.getMover().getY());

		// update bomb state
		super.update();
	}

	// 시간 얻기
	public int getTimeToFlash() {
		return timeToFlash;
	}

}
