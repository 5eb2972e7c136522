package com.dranotro.lady_bug.view;

import android.content.Context;

import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.popup.SettingsWindow;
import com.dranotro.lady_bug.states.MainState;

/**
 * This class is setting view.
 *
 */
public class SettingViewDrawer extends ViewDrawer {

	public SettingViewDrawer(Context context) {
		popupWindow = new SettingsWindow(context);
		init();
	}
	
	public void destroy() {
		// do nothing.
	}

	public void onBackPressed() {
		// Back returns to the menu through a state change that MainSurfaceView's loop picks up on
		// its next update.
		GameDataManager.setCurrentMainState(MainState.TO_MAIN_MENU);
	}

	public void onKeyDown(int keyCode) {
		// do nothing.
	}

	public void pause() {
		// do nothing.
	}

	public void resume() {
		// do nothing.
	}
	
	public void checkGameState() {
		// do nothing.
	}
}
