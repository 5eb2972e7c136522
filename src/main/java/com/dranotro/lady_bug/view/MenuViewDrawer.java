/*
 * Draws the main menu: the base ViewDrawer handles the MenuWindow popup, and this class adds the
 * app version text at the top left. Back sets TO_EXIT, which MainSurfaceView's checkMainState
 * turns into finishing the activity. The other hooks do nothing.
 */
package com.dranotro.lady_bug.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.SizeConvertor;
import com.dranotro.lady_bug.popup.MenuWindow;
import com.dranotro.lady_bug.states.MainState;

/** 
 * This class shows main menu view.
 *
 */
public class MenuViewDrawer extends ViewDrawer {
	
	public static final int VERSION_STRING_SIZE = 30;
	/**
	 * Static, so each construction overwrites it.
	 */
	public static int versionStringY;
	private Paint fontPaint;
	private String version;

	public MenuViewDrawer(Context context) {
		super();			
		//set versionStringSize
		int stringSize = SizeConvertor.convertScreenRelativeSize(context, VERSION_STRING_SIZE);
		fontPaint = new Paint();
		fontPaint.setColor(Color.WHITE);
		fontPaint.setAntiAlias(true);
		fontPaint.setTextSize(stringSize);
		// Puts the text baseline one and a half text heights down; a converted size of 40 gives y
		// = 60.
		versionStringY = (stringSize * 3) / 2;
		// set version String
		version = "version ";
		String packageName = context.getPackageName();
		try {
			// If the package is not found, the text stays "version " with no number.
			version += context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// do nothing.
		}
		// The popup is assigned before init() is called.
		popupWindow = new MenuWindow (context);
		init();
	}
	
	/**
	 * This method draws the menu and the version string.
	 */
	public void draw(Canvas c) {
		super.draw(c);
		// The left offset of 10 pixels is fixed and does not scale with the screen, unlike the
		// text size.
		c.drawText(version, 10, versionStringY, fontPaint);
	}
	
	public void onKeyDown(int keyCode) {
		// do nothing.
	}
	
	public void checkGameState() {
		// do nothing.		
	}
	
	public void onBackPressed() {
		GameDataManager.setCurrentMainState(MainState.TO_EXIT);
	}

	public void destroy() {
		// do nothing.		
	}

	public void resume() {
		// do nothing.		
	}

	public void pause() {
		// do nothing.
	}
}
