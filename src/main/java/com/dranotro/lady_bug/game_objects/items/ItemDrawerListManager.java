/*
 * Runs the on-screen items as a singleton. start primes a timer, and update advances it and moves
 * every live item. update returns an item to the pool when it touches the ship, touches the knife
 * shield while that shield is not destroyed, or leaves the bounds; a touched item first becomes a
 * firing item through the factory. checkState spawns a pooled item once per making delay. Drawers
 * are shared with ItemPool: removeItem and init hand them back to it.
 */
package com.dranotro.lady_bug.game_objects.items;

import android.graphics.Canvas;

import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.game_objects.firing_items.FiringKnifeShieldDrawer;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.pool.FiringItemFactory;
import com.dranotro.lady_bug.pool.ItemPool;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ItemDrawerListManager implements IDrawerListManagable {
	private static ItemDrawerListManager itemDrawerListManager;

	/**
	 * At most this many items are live; makeItem skips spawning otherwise.
	 */
	private final int MAX_NUM_OF_ITEMS = 3;

	private SpaceShipDrawer spaceShipDrawer;

	private List<ItemDrawer> itemDrawers;
	private ItemPool itemPool;
	private FiringItemFactory firingItemFactory;
	private int time;

	public static ItemDrawerListManager getInstance() {
		if (itemDrawerListManager == null) {
			itemDrawerListManager = new ItemDrawerListManager();
		}
		return itemDrawerListManager;
	}

	private ItemDrawerListManager() {
		spaceShipDrawer = SpaceShipDrawer.getInstance();
		itemDrawers = new ArrayList<ItemDrawer>();
		itemPool = ItemPool.getInstance();
		firingItemFactory = FiringItemFactory.getInstance();
	}

	public List<ItemDrawer> getItemDrawers() {
		return itemDrawers;
	}

	@Override
	public void init() {
		for (ItemDrawer itemDrawer : itemDrawers) {
			itemPool.saveObject(itemDrawer);
		}
		itemDrawers.clear();
	}

	@Override
	public void start() {
		// Starting at the full delay makes the first checkState spawn an item at once.
		time = (int) GameDataManager.getItemMakingDelay();
	}

	@Override
	public void end() {
		// do nothing
	}

	@Override
	public void update() {
		time += TimeManager.getDiffTime();
		// From the end, so that removing an item moves none that are still to come.
		for (int i = itemDrawers.size() - 1; i >= 0; i--) {
			ItemDrawer itemDrawer = itemDrawers.get(i);
			itemDrawer.update();
			Item item = itemDrawer.getItem();

			checkCollisionWithSpaceShip(itemDrawer, item);

			if (item.isOutOfBound()) {
				removeItem(itemDrawer);
			}
		}
	}

	@Override
	public void checkState() {
		if (time >= GameDataManager.getItemMakingDelay()) {
			// Subtracting rather than zeroing keeps the overshoot, e.g. a delay of 5000 and a time
			// of 5300 leave 300 toward the next item.
			time -= GameDataManager.getItemMakingDelay();
			makeItem();
		}
	}

	private void checkCollisionWithSpaceShip(ItemDrawer itemDrawer, Item item) {
		FiringKnifeShieldDrawer knifeShield = spaceShipDrawer.getKnifeShield();
		// A destroyed shield is skipped, so only a live shield can pick up items.
		boolean isKnifeShieldAlreadyMade = knifeShield.getFiringKnifeShieldItem().getState() != MoverState.DESTROY;
		// isCollidedWith marks the item DESTROY when it hits.
		if (item.isCollidedWith(spaceShipDrawer.getMover())
				|| (isKnifeShieldAlreadyMade && item.isCollidedWith(knifeShield.getMover()))) {
			firingItemFactory.makeFiringItem(item);
			removeItem(itemDrawer);
		}
	}

	private void removeItem(ItemDrawer itemDrawer) {
		itemPool.saveObject(itemDrawer);
		itemDrawers.remove(itemDrawer);
	}

	@Override
	public void draw(Canvas c) {
		int size = itemDrawers.size();
		for (int i = 0; i < size; i++) {
			ItemDrawer item = itemDrawers.get(i);
			item.draw(c);
		}
	}

	private void makeItem() {
		if (itemDrawers.size() < MAX_NUM_OF_ITEMS) {
			// The pool can hand back null, in which case no item is made this round.
			ItemDrawer itemDrawer = (ItemDrawer) itemPool.getObject();
			if (itemDrawer != null) {
				ItemType itemType = ItemType.getRandomItemType();
				// The type is set before init, and init re-applies the item's own stored type, so
				// the chosen type survives.
				itemDrawer.setItemType(itemType);
				itemDrawer.getItem().init();
				itemDrawers.add(itemDrawer);
			}
		}
	}
}
