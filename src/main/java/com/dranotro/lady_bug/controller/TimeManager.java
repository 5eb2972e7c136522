/*
 * Keeps the clock for a fixed-step game loop. nextGameTick spaces game updates SKIP_TICKS ms
 * apart, and interpolation tells how far the current moment lies between two updates. All state is
 * static, and init() must run before the other methods.
 */
package com.dranotro.lady_bug.controller;

public class TimeManager {

	/**
	 * Integer division: 1000 / 30 = 33 ms per update, so TICKS_PER_SECOND is 1000 / 33 = 30.
	 */
	public static final long SKIP_TICKS = 1000 / 30;
	public static final long TICKS_PER_SECOND = 1000 / SKIP_TICKS;
	public static final int MAX_FRAMESKIP = 5;

	private static long nextGameTick;
	private static float interpolation;
	
	private static long currentTime;
	private static long beforeTime;
	private static long diffTime;


	public static void init() {
		
		currentTime = System.currentTimeMillis();
		beforeTime = currentTime;
		nextGameTick = currentTime;
	}

	public static void updateNextGameTick() {

		nextGameTick += SKIP_TICKS;
	}

	public static void updateInterpolation(long currentTime) {

		// Example: nextGameTick 1033 and currentTime 1010 give (1010 + 33 - 1033) / 33 ≈ 0.30.
		interpolation = (currentTime + SKIP_TICKS - nextGameTick)
				/ (float) SKIP_TICKS;
	}
	
	public static float getInterpolation(){
		return interpolation;
	}
	
	public static void updateTime(long newTime) {
		
		beforeTime = currentTime;
		currentTime = newTime;
		
		// Milliseconds since the previous updateTime call, or since init().
		diffTime = newTime - beforeTime;
	}

	public static long getDiffTime(){
		return diffTime;
	}
	
	public static long getCurrentTime(){
		return currentTime;
	}
	
	public static long getNextGameTick() {
		return nextGameTick;
	}
	

}
