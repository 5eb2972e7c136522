/*
 * Builds the settings popup: a centred SETTINGS frame with SPEED_SETTING, CONTROL_SETTING and
 * MAIN_MENU buttons stacked at the horizontal centre.
 */
package com.dranotro.lady_bug.popup;

import android.content.Context;
import android.graphics.Bitmap;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.ButtonType;
import com.dranotro.lady_bug.types.WindowType;

public class SettingsWindow extends PopupWindow {

	public SettingsWindow(Context context) {
		super(context);
		PopupFrameDrawer frameDrawer = new PopupFrameDrawer(WindowType.SETTINGS);
		setFrameDrawer(frameDrawer);
		int sceneWidth = SceneManager.getSceneWidth();
		int sceneHeight = SceneManager.getSceneHeight();
		int centerX = sceneWidth / 2;
		int centerY = sceneHeight / 2;
		int topY = centerY - (int) frameDrawer.getPopupFrame().getHeight() / 2;
		int y = topY;
		Bitmap buttonImage = ButtonImageManager.getButtonImage(ButtonType.SPEED_SETTING);
		int buttonHeight = buttonImage.getHeight();
		// Every row uses the SPEED_SETTING image height. The first row is two heights below the
		// frame top, and each later row adds one height plus an eighth; with height 80 and topY
		// 100 the rows land at 260, 350 and 440.
		int deltaY = buttonHeight / 8;
		addButton(centerX, y + buttonHeight * 2, ButtonType.SPEED_SETTING, false);
		
		y += buttonHeight + deltaY;
		addButton(centerX, y + buttonHeight * 2, ButtonType.CONTROL_SETTING, false);
		
		y += buttonHeight + deltaY;
		addButton(centerX, y + buttonHeight * 2, ButtonType.MAIN_MENU, false);
	}
	
}
