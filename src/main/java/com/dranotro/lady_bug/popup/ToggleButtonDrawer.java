/*
 * A button whose image mirrors VolumeManager's mute setting: index 0 holds the normal image and
 * index 1 the clicked image. Each toggle flips the image and the volume together.
 */
package com.dranotro.lady_bug.popup;

import android.graphics.Bitmap;
import android.util.Log;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.controller.VolumeManager;
import com.dranotro.lady_bug.types.ButtonType;

public class ToggleButtonDrawer extends ButtonDrawer {
	
	private Bitmap[] buttonImages;
	private int toggleCounter;
	private VolumeManager volumeManager;
	
	public ToggleButtonDrawer(float targetX, float targetY, ButtonType buttonType) {
		super(targetX, targetY, buttonType);
		// Both constructors end in init, which calls updateCurrentState to choose the starting
		// image from the current mute state.
		init(buttonType);
	}
	
	public ToggleButtonDrawer(int x, int y, int targetX, int targetY, ButtonType buttonType) {
		super(x, y, targetX, targetY, buttonType);
		init(buttonType);
	}

	private void init(ButtonType buttonType) {
		buttonImages = new Bitmap[2];
		buttonImages[0] = ButtonImageManager.getButtonImage(buttonType);
		buttonImages[1] = ButtonImageManager.getClickedButtonImage(buttonType);
		volumeManager = VolumeManager.getInstance();
		Log.e("isMute", " = " + volumeManager.isMute());
		updateCurrentState();
	}
	
	public void toggle() {
		// Cycles 0 to 1 and 1 to 0. The image and the volume stay in step only if the counter
		// matched the mute state beforehand, which updateCurrentState restores and
		// PopupWindow.init calls.
		toggleCounter = (toggleCounter + 1) % 2;
		Bitmap image = buttonImages[toggleCounter];
		setImage(image);
		volumeManager.toggleOnOff();
	}
	
	public void updateCurrentState() {
		if (volumeManager.isMute()) {
			toggleCounter = 1;
		} else {
			toggleCounter = 0;
		}
		Bitmap image = buttonImages[toggleCounter];
		setImage(image);
	}

}
