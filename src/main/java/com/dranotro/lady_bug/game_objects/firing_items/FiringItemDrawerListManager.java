/*
 * Singleton that owns the live list of firing item drawers and runs it each frame: update advances
 * every item, turns a destroyed guided missile into a leaf bomb, and hands destroyed items back to
 * the factory. checkState spawns baby bug bullets at a fixed interval while the pool holds any,
 * draw renders the items plus a lock-on marker over each missile's target, and init returns every
 * live item to the factory. The factory must be set before update, checkState or init runs.
 */
package com.dranotro.lady_bug.game_objects.firing_items;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.dranotro.lady_bug.bitmap.FiringItemImageManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.game_objects.Enemy;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.pool.BabyBugBulletPool;
import com.dranotro.lady_bug.pool.FiringItemFactory;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.types.FiringItemType;

import java.util.ArrayList;
import java.util.List;

public class FiringItemDrawerListManager implements IDrawerListManagable {

	// constants
	public static final long DEFAULT_BABY_BUG_MAKING_DELAY = 200;
	/**
	 * Set in start as 200 divided by the preference speed, so speed 2 gives 100; it stays 0 until
	 * start runs.
	 */
	private long babyBugMakingDelay;

	private static FiringItemDrawerListManager firingItemDrawerListManager = null;

	/**
	 * Lazily created on first call; the constructor needs the target image to be loaded already.
	 */
	public static FiringItemDrawerListManager getInstance() {
		if (firingItemDrawerListManager == null)
			firingItemDrawerListManager = new FiringItemDrawerListManager();
		return firingItemDrawerListManager;
	}

	// list of drawer
	private List<FiringItemDrawer> firingItemDrawers;

	private List<FiringItemDrawer> firingBabyBugBulletDrawers;

	// factory
	private FiringItemFactory firingItemFactory;

	// for timer
	private int time;

	private FiringItemDrawerListManager() {
		firingItemDrawers = new ArrayList<FiringItemDrawer>();
		firingBabyBugBulletDrawers = new ArrayList<FiringItemDrawer>();
		matrix = new Matrix();
		// for locked targets
		targetImage = FiringItemImageManager.targetImage;
		// Half the marker width, used to centre the marker on the enemy position.
		targetRadius = targetImage.getWidth() / 2.0f;
		babyBugBulletPool = BabyBugBulletPool.getInstance();
	}

	// for rendering target
	private float targetRadius;
	private Bitmap targetImage;
	private Matrix matrix;
	private BabyBugBulletPool babyBugBulletPool;

	/**
	 * Starts the timer at one full delay, so the next checkState spawns a bullet at once if the
	 * pool holds any; start must run first for the delay to be set.
	 */
	public void startBabyBugBulletMakeHandler() {
		time = (int) babyBugMakingDelay;
	}

	public List<FiringItemDrawer> getFiringItemDrawers() {
		return firingItemDrawers;
	}

	@Override
	public void start() {
		babyBugMakingDelay = (long) (DEFAULT_BABY_BUG_MAKING_DELAY / PreferenceManager
				.getInstance().getSpeed());
	}

	@Override
	public void update() {

		// The timer only runs while baby bug bullets exist, so it does not bank time for a later
		// burst.
		if (babyBugBulletPool.getNumOfBabyBugBullets() > 0) {
			time += TimeManager.getDiffTime();
		}

		// The size is read on every pass because makeLeafBomb can append to the list during the
		// loop; a new leaf bomb is then updated in the same pass.
		for (int i = 0; i < firingItemDrawers.size(); i++) {
			FiringItemDrawer firingItemDrawer = firingItemDrawers.get(i);
			firingItemDrawer.update();
			FiringItem firingItem = firingItemDrawer.getFiringItem();
			if (firingItem.getState() != MoverState.DESTROY)
				continue;
			// A destroyed guided missile is passed to makeLeafBomb before it is saved to the
			// factory and removed. The leaf bomb joins the end of the list.
			if (firingItem.getFiringItemType() == FiringItemType.GUIDED_MISSILE) {
				firingItemFactory.makeLeafBomb(firingItem, firingItemDrawers);
			}
			// remove
			firingItemFactory.saveFiringItem(firingItemDrawer);
			// Returned to the factory for reuse, then dropped from the live list; the next item
			// has moved up to this index.
			firingItemDrawers.remove(firingItemDrawer);
			i--;
		}

	}

	@Override
	public void checkState() {
		// if babybug bullet exists, make child babybug bullet
		if (babyBugBulletPool.getNumOfBabyBugBullets() > 0
				&& time >= babyBugMakingDelay) {
			// Subtracting the delay keeps the remainder: with a delay of 200 and time 250, one
			// bullet is made and 50 carries to the next interval.
			time -= babyBugMakingDelay;
			firingItemFactory.makeBabyBugBullet(firingItemDrawers);
		}
	}

	@Override
	public void draw(Canvas c) {
		// The size is cached because drawing never adds or removes items.
		int size = firingItemDrawers.size();
		for (int i = 0; i < size; i++) {
			FiringItemDrawer firingItemDrawer = firingItemDrawers.get(i);
			firingItemDrawer.draw(c);
			if (firingItemDrawer.getFiringItem().getFiringItemType() == FiringItemType.GUIDED_MISSILE) {
				Enemy enemy = ((FiringGuidedMissile) firingItemDrawer
						.getFiringItem()).getTarget();
				if (enemy != null) {
					// Translating by the enemy position minus the marker radius places the
					// marker's centre on the enemy.
					matrix.reset();
					matrix.postTranslate(enemy.getX() - targetRadius,
							enemy.getY() - targetRadius);
					c.drawBitmap(targetImage, matrix, null);
				}
			}
		}
	}

	@Override
	public void init() {

		// garbage collection
		for (FiringItemDrawer firingItemDrawer : firingItemDrawers) {
			firingItemFactory.saveFiringItem(firingItemDrawer);
		}
		firingItemFactory.init();

		// init list again
		firingItemDrawers.clear();
		firingBabyBugBulletDrawers.clear();
	}

	@Override
	public void end() {
	}

	/**
	 * Must be called before update, checkState or init, which all dereference the factory.
	 */
	public void setFiringItemFactory(FiringItemFactory firingItemFactory) {
		this.firingItemFactory = firingItemFactory;
	}

}
