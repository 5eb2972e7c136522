/*
 * Runs the control calibration screen: each update reads the sensor's x and y, passes them to the
 * shared ship as its speed, and steps the ship, and draw paints the ship over the base view. The
 * last reading is kept in fields so that checkGameState can save it when SET_TO_ZERO is requested.
 * Saving makes that reading the ship's zero position and stores it in preferences. DONE and back
 * both ask for TO_SETTING.
 */
package com.dranotro.lady_bug.view;

import android.content.Context;
import android.graphics.Canvas;

import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.GameSensorManager;
import com.dranotro.lady_bug.controller.PreferenceManager;
import com.dranotro.lady_bug.game_objects.SpaceShip;
import com.dranotro.lady_bug.game_objects.SpaceShipDrawer;
import com.dranotro.lady_bug.popup.ControlSettingWindow;
import com.dranotro.lady_bug.states.MainState;

public class ControlSettingViewDrawer extends ViewDrawer{

    private Context context;
    private float x, y;

    private SpaceShipDrawer spaceShipDrawer;
    private PreferenceManager preferenceManager;
    private GameSensorManager gameSensorManager;

    /**
     * The constructor calls init itself, so the ship is reset and placed at the stored zero as
     * soon as the drawer exists.
     */
    public ControlSettingViewDrawer(Context context)
    {
        this.context         = context;
        spaceShipDrawer    = SpaceShipDrawer.getInstance();
        preferenceManager      = PreferenceManager.getInstance();
        gameSensorManager    = GameSensorManager.getInstance(context);
        popupWindow         = new ControlSettingWindow(context);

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
    public void start() {
        super.start();

        preferenceManager.getPreferences(context);
        popupWindow.start();
    }

    @Override
    public void update() {
        super.update();
        // Kept for checkGameState, which uses the latest reading as the new zero.
        x = gameSensorManager.getX();
        y = gameSensorManager.getY();

        spaceShipDrawer.getSpaceShip().setSpeed(x, y);
        spaceShipDrawer.update();
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        spaceShipDrawer.draw(c);
    }

    @Override
    public void checkGameState() {

        MainState mainState = GameDataManager.getCurrentMainState();
        if ( mainState != null )
        {
            switch (mainState) {
                // The state goes back to SETTING first, so the save runs once per request; the
                // current reading then becomes the zero and is written to preferences.
                case SET_TO_ZERO:
                    GameDataManager.setCurrentMainState(MainState.SETTING);
                    SpaceShip.setZeroPosition( x, y );

                    preferenceManager.setZeroX(x);
                    preferenceManager.setZeroY(y);
                    preferenceManager.setPreferences(context);
                    break;

                // Asks for the settings screen and ends the popup.
                case DONE:
                    GameDataManager.setCurrentMainState(MainState.TO_SETTING);
                    popupWindow.end();

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onKeyDown(int keyCode) {

    }

    /**
     * Back leaves without saving: unlike SET_TO_ZERO, nothing is written to preferences.
     */
    @Override
    public void onBackPressed() {
        GameDataManager.setCurrentMainState(MainState.TO_SETTING);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
