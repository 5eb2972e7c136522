package com.dranotro.lady_bug.controller;

import android.content.Context;

public class SizeConvertor {

	/** Sizes in the code are meant for a screen this many pixels wide. */
	public static final int BASE_SCREEN_WIDTH = 480;

	/**
	 * Scales a size to this display's width. For example, 30 on a 720-pixel-wide screen gives 45.
	 */
	public static int convertScreenRelativeSize(Context context, int size) {
		return size * DeviceManager.getInstance(context).getScreenWidth() / BASE_SCREEN_WIDTH;
	}

}
