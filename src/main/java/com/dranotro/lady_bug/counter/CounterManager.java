/*
 * Runs the countdown before play with one drawer per number from 1 to NUM_OF_COUNTERS, built once
 * when the singleton is created. init resets every drawer, plays the counting sound and starts at
 * the highest number. update and draw touch only currentCounter. checkState moves to the next
 * lower number once the current Counter reaches DESTROY, playing the counting sound again. When
 * number 1 finishes, it plays the start sound, sets currentCounter to null and switches the game
 * state to TO_GAME_PLAY. After that, update and draw must not be called until init runs again.
 */
package com.dranotro.lady_bug.counter;

import android.graphics.Canvas;

import com.dranotro.lady_bug.activity.MainActivity;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.states.CounterState;
import com.dranotro.lady_bug.states.GameState;

// 카운터를 관리하는 클래스, 카운터를 생성하여서 업데이트하고 매 프레임마다 그려준다
public class CounterManager implements IDrawerListManagable {
	public static final int NUM_OF_COUNTERS = 3;
	private static CounterManager counterManager;
	
	private SoundManager soundManager;
	private CounterDrawer currentCounter;
	
	/**
	 * counters[i] holds the drawer for number i + 1.
	 */
	private CounterDrawer[] counters = new CounterDrawer[NUM_OF_COUNTERS];
	
	public static CounterManager getInstance() {
		if (counterManager == null) {
			counterManager = new CounterManager();
		}
		
		return counterManager;
	}
	
	private CounterManager() {
		for (int i = 0; i < counters.length; i++) {
			counters[i] = new CounterDrawer(i+1);
		}
		
		soundManager = SoundManager.getInstance(MainActivity.context);
	}
	
	public void init() {
		for (CounterDrawer counter : counters) {
			counter.init();
		}
		
		soundManager.play(SoundManager.countingSound, 0, 1);
		// Starts from the last slot, which holds number 3.
		currentCounter = counters[NUM_OF_COUNTERS - 1];
	}
	
	public void start() {}
	
	public void update() {
		currentCounter.update();
	}
	
	public void draw(Canvas c) {
		currentCounter.draw(c);
	}
	
	public void checkState() {
		// 만약 지금 카운터의 상태가 destory가 된다?
		if (currentCounter.getCounter().getCounterState() == CounterState.DESTROY) {
			// Each case jumps to index number − 2, the drawer for the next lower number.
			switch(currentCounter.getCounter().getNumber()) {
			case 3:
				soundManager.play(SoundManager.countingSound, 0, 1);
				currentCounter = counters[1];
				break;
			case 2:
				soundManager.play(SoundManager.countingSound, 0, 1);
				currentCounter = counters[0];
				break;
			case 1:
				// 마지막 카운터가 끝나면 게임 플레이 상태로 바꾼다.
				soundManager.play(SoundManager.startSound, 0, 1);
				currentCounter = null;
				GameDataManager.setCurrentGameState(GameState.TO_GAME_PLAY);
				break;
			}
		}
	}

	public void end() {}
	
}
