package com.dranotro.lady_bug.controller;

import android.content.Context;

/**
 * What the rest of the game needs to know of the device: its screen width in pixels.
 */
public class DeviceManager {
	private static DeviceManager deviceManager;
	private int screenWidth;

	private DeviceManager(Context context) {
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
	}

	public static synchronized DeviceManager getInstance(Context context) {
		if (deviceManager == null) {
			deviceManager = new DeviceManager(context);
		}
		return deviceManager;
	}

	public int getScreenWidth() {
		return screenWidth;
	}
}
