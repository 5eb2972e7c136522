/*
 * Runs the speed-setting screen, where the spaceship is steered by the device sensor over the
 * shared background and the speed popup. The constructor gets the shared singletons, creates the
 * popup and calls init, which sets the ship's zero position from saved preferences. Each update
 * passes the sensor X and Y to the ship as its speed and then advances the ship. When the main
 * state becomes DONE, the preferences are saved, the state switches to TO_SETTING and the popup is
 * ended. Back also switches to TO_SETTING but skips the save.
 */
package com.dranotro.lady_bug.view;

import android.content.Context;
import android.graphics.Canvas;

import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.GameSensorManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.game_objects.SpaceShip;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.popup.SpeedSettingWindow;
import com.dranotro.lady_bug.states.MainState;

public class SpeedSettingViewDrawer extends ViewDrawer
{

	private SpaceShipDrawer spaceShipDrawer;

	private GameSensorManager gameSensorManager;

	private Context context;

	private PreferenceManager preferenceManager;

	private float x;

	private float y;

	public SpeedSettingViewDrawer(Context context)
	{
		super();
		this.context = context;
		spaceShipDrawer = SpaceShipDrawer.getInstance();

		preferenceManager = PreferenceManager.getInstance();
		gameSensorManager = GameSensorManager.getInstance(context);

		// The popup must exist before init() runs, because ViewDrawer.init calls
		// popupWindow.init() with no null check.
		popupWindow = new SpeedSettingWindow(context);

		init();
	}

	@Override
	public void init()
	{
		super.init();
		float zeroX = preferenceManager.getZeroX();
		float zeroY = preferenceManager.getZeroY();

		spaceShipDrawer.init();
		SpaceShip.setZeroPosition(zeroX, zeroY);
	}

	@Override
	public void start()
	{
		super.start();
		// Stored preferences are read again every time the screen starts, before the popup starts.
		preferenceManager.getPreferences(context);
		popupWindow.start();
	}

	@Override
	public void onKeyDown(int keyCode)
	{
	}

	@Override
	public void update()
	{
		super.update();
		x = gameSensorManager.getX();
		y = gameSensorManager.getY();
		// super.update() runs first, so the game-state check and the popup update happen before
		// the ship moves in the same frame.
		spaceShipDrawer.getSpaceShip().setSpeed(x, y);
		spaceShipDrawer.update();
	}

	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		spaceShipDrawer.draw(canvas);
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void destroy()
	{
	}

	@Override
	public void checkGameState()
	{
		MainState mainState = GameDataManager.getCurrentMainState();

		if (mainState != null)
		{
			switch (mainState)
			{
				case DONE:
					preferenceManager.setPreferences(context);
					GameDataManager.setCurrentMainState(MainState.TO_SETTING);
					popupWindow.end();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		GameDataManager.setCurrentMainState(MainState.TO_SETTING);
	}

}
