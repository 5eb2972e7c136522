/*
 * Spawns falling clouds from CloudPool on a timer and keeps the live ones in a list. start derives
 * the spawn delay from the speed preference and fills the timer, so the first checkState spawns a
 * cloud at once. update adds the frame time, moves every cloud and returns clouds that are out of
 * bounds to the pool. checkState spawns at most one cloud per call once the timer reaches the
 * delay. init returns every live cloud to the pool but leaves the timer as it is.
 */
package com.dranotro.lady_bug.game_objects;

import android.graphics.Canvas;

import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.TimeManager;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.pool.CloudPool;

import java.util.ArrayList;
import java.util.List;

public class CloudDrawerListManager implements IDrawerListManagable {
	private static CloudDrawerListManager cloudDrawerListManager;
	
	public final long DEFAULT_CLOUD_MAKING_DELAY = 4000;
	
	private List<CloudDrawer> cloudDrawers;
	private CloudPool cloudPool;
	
	// 구름 만들기 딜레이
	private long cloudMakingDelay;
	// 구름 만들기 시간 
	private int time;
	
	private CloudDrawerListManager() {
		cloudDrawers = new ArrayList<CloudDrawer>();
		
		cloudPool = CloudPool.getInstance();
	}
	
	public static CloudDrawerListManager getInstance() {	
		if (cloudDrawerListManager == null) {
			cloudDrawerListManager = new CloudDrawerListManager();
		}
		
		return cloudDrawerListManager;
	}
	
	private void makeCloud() {
		// When the pool yields null, no cloud is added this time.
		CloudDrawer cloudDrawer = (CloudDrawer)cloudPool.getObject();
		if (cloudDrawer != null) {
			cloudDrawers.add(cloudDrawer);
		}
	}

	public void start() {
		// A higher speed preference means more frequent clouds; for example, a speed of 2 gives a
		// delay of 2000.
		cloudMakingDelay =  (long)(DEFAULT_CLOUD_MAKING_DELAY / 
				PreferenceManager.getInstance().getSpeed());
		time = (int)cloudMakingDelay;
	}
	
	public void update() {
		time += TimeManager.getDiffTime();
		
		for (int i = 0; i < cloudDrawers.size(); i++) {
			CloudDrawer cloudDrawer = cloudDrawers.get(i);
			Cloud cloud = cloudDrawer.getCloud();
		
			cloudDrawer.update();
			
			if (cloud.isOutOfBound()) {
				cloudPool.saveObject(cloudDrawer);
				cloudDrawers.remove(cloudDrawer);
				// Removing the cloud shifts the next one into index i, so the index steps back to
				// keep that cloud from being skipped.
				i--;
			}
		}
	}
	
	public void checkState() {
		if (time >= cloudMakingDelay) {
			// Subtracting the delay keeps the leftover time; for example, a delay of 2000 and a
			// time of 2300 leave 300 toward the next cloud.
			time -= cloudMakingDelay;
			makeCloud();
		}
	}
	
	public void draw(Canvas c) {
		int size = cloudDrawers.size();
		for (int i = 0; i < size; i++) {
			CloudDrawer cloud = cloudDrawers.get(i);
			cloud.draw(c);
		}
	}

	public void init() {
		for (CloudDrawer drawer : cloudDrawers) {
			cloudPool.saveObject(drawer);
		}
		
		cloudDrawers.clear();
	}

	public void end() {
	}
}
