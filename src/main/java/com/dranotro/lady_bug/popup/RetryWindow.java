/*
 * Builds the retry popup: a centred RETRY frame with RESTART and MAIN_MENU buttons placed side by
 * side along the frame's bottom edge.
 */
package com.dranotro.lady_bug.popup;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.ButtonType;
import com.dranotro.lady_bug.types.WindowType;

public class RetryWindow extends PopupWindow {
	
	public RetryWindow(Context context) {
		super(context);
		PopupFrameDrawer frameDrawer = new PopupFrameDrawer(WindowType.RETRY);
		setFrameDrawer(frameDrawer);
		int sceneWidth = SceneManager.getSceneWidth();
		int sceneHeight = SceneManager.getSceneHeight();
		int centerX = sceneWidth / 2;
		int centerY = sceneHeight / 2;
		int frameHeight = (int) frameDrawer.getPopupFrame().getHeight();
		int bottomY = centerY + frameHeight / 2;
		Bitmap replayButtonImage = ButtonImageManager.getButtonImage(ButtonType.RESTART);
		int buttonWidth = replayButtonImage.getWidth();
		int buttonHeight = replayButtonImage.getHeight();
		// Example: with scene 800x480, frame height 200 and buttons 100x50, centerX is 400,
		// bottomY 340 and buttonY 290; the left X is 400 - 50 - 10 = 340 and the right X is 460.
		int leftButtonX = centerX - buttonWidth / 2 - 10;
		int buttonY = bottomY - buttonHeight;
		addButton(leftButtonX, buttonY, ButtonType.RESTART, false);
		Bitmap mainMenuBtn = ButtonImageManager.getButtonImage(ButtonType.MAIN_MENU);
		int rightButtonX = centerX + mainMenuBtn.getWidth() / 2 + 10;
		addButton(rightButtonX, buttonY, ButtonType.MAIN_MENU, false);
	}
	
}
