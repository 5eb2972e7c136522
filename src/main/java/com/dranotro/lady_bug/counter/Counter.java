/*
 * Animates one countdown number as a state machine that advances on each update call. It grows
 * from zero to its initial size in scale steps of 0.1, then holds for TIME_TO_DECREASE
 * milliseconds of wall-clock time. It then shrinks back to zero by the same step and finally sets
 * its mover state to DESTROY. Each TO_ state lasts exactly one update and only prepares the next
 * phase, so one full cycle needs init followed by repeated update calls.
 */
package com.dranotro.lady_bug.counter;

import android.util.Log;

import com.dranotro.lady_bug.abstract_class.RectangularMover;
import com.dranotro.lady_bug.states.CounterState;
import com.dranotro.lady_bug.states.MoverState;

public class Counter extends RectangularMover {
	// 카운터가 다 커진 뒤 줄어들기 시작하기까지 유지되는 시간 (밀리초)
	public static final int TIME_TO_DECREASE = 15;
	// 카운터가 커지기 시작해서 다 커질 때까지의 업데이트 횟수
	public static final int TIME_TO_STOP_INCREASING = 10;
	
	// 카운터가 0에서 시작한다
	public static final float START_SCALE = 0;
	
	private CounterState counterState;
	private int number;
	private int initialWidth;
	private int initialHeight;
	
	private float scale;
	// scale을 몇만큼 씩 더해주는지
	private float addingScale;
	
	// 이 카운터의 시작 시간
	private long startTime;
	private long time;
	
	/**
	 * Keeps the starting size because the grow and shrink phases overwrite width and height;
	 * scaling from this fixed size each step keeps errors from compounding.
	 */
	public Counter(int number, float x, float y, int width, int height) {
		super(x, y, width, height);
		initialWidth = width;
		initialHeight = height;
		
		this.number = number;
	}

	/**
	 * Must run before the first update, since update switches on counterState, which is null until
	 * it is set here.
	 */
	@Override
	public void init() {
		counterState = CounterState.TO_INCREASE;
		time = 0;
		
		scale = START_SCALE;
		// 업데이트마다 커지는 크기
		addingScale = 0.1f;
		setSpeed(0, 0);
	}
	
	/**
	 * Width and height are recomputed from the initial size each time; for example, an initial
	 * width of 100 at scale 0.3 gives 30.
	 */
	private void addScale() {
		scale += addingScale;
		setWidth(initialWidth * scale);
		setHeight(initialHeight * scale);
	}
	
	public void update() {
		switch(counterState) {
		case TO_INCREASE:			
			setWidth(0);
			setHeight(0);
			addingScale = 0.1f;
			counterState = CounterState.INCREASE;
			break;
		case INCREASE:
			addScale();
			// Ten float additions of 0.1 may land slightly off 1, so the scale snaps to exactly 1
			// and the size to the stored initial size.
			if (scale >= 1) {
				scale = 1;
				setWidth(initialWidth);
				setHeight(initialHeight);
				counterState = CounterState.TO_MAINTAIN;
			}
			break;
		case TO_MAINTAIN:
			addingScale = 0;
			startTime = System.currentTimeMillis();
			time = 0;
			counterState = CounterState.MAINTAIN;
			break;
		case MAINTAIN:
			time = System.currentTimeMillis() - startTime;
			if (time >= TIME_TO_DECREASE) {
				counterState = CounterState.TO_DECREASE;
			}	
			break;
		case TO_DECREASE:
			addingScale = -0.1f;
			counterState = CounterState.DECREASE;
			break;
		case DECREASE:
			addScale();
			// The same snap happens at zero, so the counter ends at exactly zero size before it is
			// marked for removal.
			if (scale <= START_SCALE) {
				scale = START_SCALE;
				setWidth(0);
				setHeight(0);
				counterState = CounterState.DESTROY;
			}
			break;
		// The counter never leaves this state here; each later update sets the mover state to
		// DESTROY again until CounterManager.checkState switches to another counter.
		case DESTROY:
			Log.w("destroy", "de");
			// destroy 상태가 되면 이 카운터 자신은 다음 카운터 혹은 시작해야한다는 것을 가리킨다. 
			setState(MoverState.DESTROY);
			break;
		}
	}

	public float getScale() {
		return scale;
	}

	public CounterState getCounterState() {
		return counterState;
	}

	public void setCounterState(CounterState counterState) {
		this.counterState = counterState;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
}
