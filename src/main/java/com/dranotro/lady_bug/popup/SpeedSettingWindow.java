/*
 * Builds the speed popup near the bottom of the scene and turns a horizontal drag of its adjust
 * button into a speed value. The constructor lays out a DONE button, a speed bar above it, the
 * adjust button on the bar at the stored speed, and a percentage label above that. init() restores
 * those positions from the stored speed each time the window starts. A touch on the adjust button
 * begins a drag, onTouchMove writes each new speed to preferences and to the spaceship, and
 * onTouchUp ends the drag.
 */
package com.dranotro.lady_bug.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.bitmap.FrameImageManager;
import com.dranotro.lady_bug.bitmap.LabelImageManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.controller.SizeConvertor;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.types.ButtonType;
import com.dranotro.lady_bug.types.LabelType;
import com.dranotro.lady_bug.types.WindowType;

public class SpeedSettingWindow extends PopupWindow {
	
	public static final int SPEED_LABEL_TEXT_SIZE = 30;
	
	private int leftBoundary;
	private int rightBoundary;
	/**
	 * Pixels that map to a speed of 1.0. Because this is half the bar width, the bar spans speeds
	 * 0 to 2.
	 */
	private int speedDividingValue;
	/**
	 * Set by a touch on the adjust button and cleared by the next touch-up.
	 */
	private boolean isAdjusting;
	private float speed;
	private ButtonDrawer adjustButton;
	private PopupLabelDrawer speedLabel;
	private PreferenceManager preferenceManager;
	private SpaceShipDrawer spaceShipDrawer;
	
	public SpeedSettingWindow(Context context) {
		super(context);
		Log.e("SpeedSettingWindow", "constructor");
		preferenceManager = PreferenceManager.getInstance();
		speed =	preferenceManager.getSpeed();
		spaceShipDrawer = SpaceShipDrawer.getInstance();
		
		int sceneWidth = SceneManager.getSceneWidth();
		int sceneHeight = SceneManager.getSceneHeight();
		int centerX = sceneWidth / 2;
		
		Bitmap frameImage = FrameImageManager.speedSettingFrameImage;
		int frameHeight = frameImage.getHeight();
		int targetX = centerX;
		int targetY = sceneHeight - frameHeight / 2;
		PopupFrameDrawer frameDrawer = new PopupFrameDrawer(targetX, targetY, WindowType.SPEED_SETTING);
		setFrameDrawer(frameDrawer);	
	
		/*Add "Done" Button*/
		Bitmap doneButtonImage = ButtonImageManager.getButtonImage(ButtonType.DONE);
		int buttonHeight = doneButtonImage.getHeight();
		// Example: with sceneHeight 480 and a button height of 60, targetY is 480 - 48 - 30 = 402;
		// the bar then sits 78 higher, at 324.
		float targetYFloat = sceneHeight - sceneHeight / 10f - buttonHeight / 2f;
		targetY = (int) targetYFloat;
		addButton(targetX, targetY, ButtonType.DONE, false);
		
		/*Add SpeedBar*/
		targetY = (int) (targetY - buttonHeight * 1.3);
		addLabel(targetX, targetY, LabelType.SPEED_BAR);
		Bitmap speedBarImage = LabelImageManager.getPopupLabelImage(LabelType.SPEED_BAR);
		int speedBarWidth = speedBarImage.getWidth();
		
		// Example: with bar width 400 and centerX 400, the boundaries are 200 and 600 and the
		// divider is 200, so a stored speed of 0.5 puts the adjust button at 300.
		leftBoundary = centerX - speedBarWidth / 2;
		rightBoundary = centerX + speedBarWidth / 2;
		speedDividingValue = speedBarWidth / 2;
		
		/*Add Adjust Button*/
		targetX = leftBoundary + (int) (speed * speedDividingValue);
		adjustButton = addButton(targetX, targetY, ButtonType.SPEED_ADJUST, false);
		
		/*Add speedLabel*/
		targetY -= buttonHeight * 2 / 3;
		// The speed is shown as a truncated whole percentage, so 0.5 shows 50%.
		speedLabel = addLabel(targetX, targetY, (int) (speed * 100) + "%");
		int textSize = SizeConvertor.convertScreenRelativeSize(context, SPEED_LABEL_TEXT_SIZE);
		speedLabel.setTextSize(textSize);
		isAdjusting = false;
	}
	
	/**
	 * This also runs from the PopupWindow constructor before this class assigns its fields.
	 * preferenceManager is null then, so the guard skips repositioning and the constructor does
	 * the layout itself. On later start() calls it re-reads the saved speed and moves both the
	 * current X and the target X of the button and the label.
	 */
	public void init() {
		Log.e("SpeedSettingWindow", "init");
		super.init();
		if (preferenceManager != null) {
			speed = preferenceManager.getSpeed();
			int targetX = leftBoundary + (int) (speed * speedDividingValue);
			adjustButton.getMover().setX(targetX);
			adjustButton.getButton().setTargetX(targetX);
			speedLabel.getMover().setX(targetX);
			speedLabel.getPopupLabel().setTargetX(targetX);
			speedLabel.getPopupLabel().setText(((int) (speed * 100)) + "%");
		}
	}
	
	public void onTouch(int x, int y) {
		// Super handles the button actions first, including DONE; this only marks the start of a
		// drag.
		super.onTouch(x, y);
		if (adjustButton.isTouched(x, y)) {
			isAdjusting = true;
		}
	}
	
	public void onTouchMove(int x, int y) {
		// Only x strictly right of leftBoundary and up to rightBoundary counts, so a drag gives
		// speeds above 0 up to 2; outside that range the button stops following.
		if (isAdjusting == true && (x > leftBoundary) && (x<= rightBoundary)) {
			adjustButton.getMover().setX(x);
			// Example: x 350 with leftBoundary 200 and divider 200 gives 0.75. That value is saved
			// at once, applied to the spaceship's base speed and shown as 75%.
			speed = (x - leftBoundary) / (float)speedDividingValue;
			
			preferenceManager.setSpeed(speed);
			spaceShipDrawer.getSpaceShip().updateBaseSpeed();
			String speedValue = (int)(speed * 100) + "%";
			speedLabel.getPopupLabel().setText(speedValue);
			// While dragging, the label sits 15 pixels left of the finger.
			int labelX = x - 15;
			speedLabel.getMover().setX(labelX);
		}
	}
	
	public void onTouchUp(int x, int y) {
		isAdjusting = false;
	}
	
	
}
