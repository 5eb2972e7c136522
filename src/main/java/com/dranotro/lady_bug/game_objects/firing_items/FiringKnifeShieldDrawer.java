/*
 * Draws the knife shield, which follows the space ship, and makes it flash once the shield's
 * elapsed time reaches its flash time while the game is playing. In that phase visibility toggles
 * every 30 ms of frame time and drawing is skipped while hidden. addLastingTime makes the shield
 * visible again and extends its life through the item. init resets the flash state and then the
 * item.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import android.graphics.Canvas;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.states.GameState;

public class FiringKnifeShieldDrawer extends FiringBombDrawer {

	private FiringKnifeShield firingKnifeShieldItem;

	// flashing
	private boolean visible;
	/**
	 * Milliseconds between visibility toggles in the flashing phase.
	 */
	public static final int VISIBILITY_CHANGE_TIME = 30;
	/**
	 * Time accumulated since the last toggle; reset to 0 at each toggle.
	 */
	private int flashTime;

	// 생성자: spaceShip을 참조하게 되므로, 인자로 spaceShip Drawer를 줌.
	public FiringKnifeShieldDrawer(SpaceShipDrawer spaceShipDrawer) {

		setImage(FiringItemImageManager.flowerImage);

		// make knife shield
		float radius = getImage().getWidth() / 2.0f;

		firingKnifeShieldItem = new FiringKnifeShield(radius, spaceShipDrawer);
		setMover(firingKnifeShieldItem);
	}

	// 초기화
	@Override
	public void init() {
		super.init();
		visible = true;
		flashTime = 0;
		// The item is reset after the drawer state so its timers restart together with the
		// visibility.
		firingKnifeShieldItem.init();
	}

	// draw
	@Override
	public void draw(Canvas c) {
		// get time
		if (GameDataManager.getCurrentGameState() == GameState.GAME_PLAYING
				&& firingKnifeShieldItem.getTime() >= firingKnifeShieldItem
						.getTimeToFlash()) {
			flashTime += TimeManager.getDiffTime();
			// At 30 ms per toggle, the shield blinks about 16 times per second once flashing
			// begins.
			if (flashTime >= VISIBILITY_CHANGE_TIME) {
				flashTime = 0;
				visible = !visible;
			}
			if (!visible) // return if not visible
				return;
		}
		// super
		super.draw(c);
	}

	// 수명 연장
	public void addLastingTime() {
		// Forces the shield visible at once so an extension is not hidden until the next toggle.
		visible = true;
		firingKnifeShieldItem.addLastingTime();
	}

	// firingKnifeShieldItem 얻기
	public FiringKnifeShield getFiringKnifeShieldItem() {
		return (FiringKnifeShield) getMover();
	}

}
