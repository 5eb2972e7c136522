/*
 * Base for popup menus. A window owns an optional frame plus lists of labels and buttons, each
 * wrapped in a drawer with its own mover. Subclasses build the layout in their constructors
 * through setFrameDrawer, addButton and addLabel. start() resets every component and marks the
 * window ACTIVE, update() steps each mover per frame, and draw() paints the frame, then labels,
 * then buttons. Taps in onTouch either flip a toggle or write a next or current state into
 * GameDataManager, calling end() when the window should go away; once the representative component
 * reports MoverState.DESTROY, update() marks the window DESTROYING and both update and draw stop.
 */
package com.dranotro.lady_bug.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranotro.lady_bug.bitmap.ButtonImageManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.interfaces.IDrawerListManagable;
import com.dranotro.lady_bug.states.GameState;
import com.dranotro.lady_bug.states.MainState;
import com.dranotro.lady_bug.states.MoverState;
import com.dranotro.lady_bug.states.WindowState;
import com.dranotro.lady_bug.types.ButtonType;
import com.dranotro.lady_bug.types.LabelType;

import java.util.ArrayList;
import java.util.List;

public abstract class PopupWindow implements IDrawerListManagable {
	
	private List<ButtonDrawer> buttonDrawers = new ArrayList<ButtonDrawer>();
	private List<PopupLabelDrawer> labelDrawers = new ArrayList<PopupLabelDrawer>();
	private PopupFrameDrawer frameDrawer;
	private WindowState state;
	private SoundManager soundManager;
	
	/**
	 * The constructor calls init() before any subclass constructor has run, so an overriding
	 * init() sees its own fields unset, while frameDrawer is still null and both lists are empty.
	 */
	public PopupWindow(Context context) {
		soundManager = SoundManager.getInstance(context);
		init();
	}
	
	public void update() {
		if (state == WindowState.DESTROY || state == WindowState.DESTROYING) {
			return;
		}
		// The components have finished being destroyed, so the window switches to DESTROYING,
		// which makes this and every later update() and draw() return early.
		if (getComponentState() == MoverState.DESTROY) {
			this.state = WindowState.DESTROYING;
			return;
		}
		if (frameDrawer != null) {
			frameDrawer.getMover().move();
		}
		for (PopupLabelDrawer labelDrawer : labelDrawers) {
			labelDrawer.getMover().move();
		}
		for (ButtonDrawer buttonDrawer : buttonDrawers) {
			buttonDrawer.getMover().move();
		}
	}
	
	public void checkState() {
	}
	
	/**
	 * Buttons are painted last so they appear on top of the frame and labels.
	 */
	public void draw(Canvas c) {
		if (state == WindowState.DESTROY || state == WindowState.DESTROYING) {
			return;
		}
		if (frameDrawer != null) {
			frameDrawer.draw(c);
		}
		for (PopupLabelDrawer labelDrawer : labelDrawers) {
			labelDrawer.draw(c);
		}
		for (ButtonDrawer buttonDrawer : buttonDrawers) {
			buttonDrawer.draw(c);
		}
	}
	
	/**
	 * Resets the window to START and re-initialises each component; toggle buttons also re-read
	 * the mute setting so their image matches any volume change made since the window was last
	 * shown.
	 */
	public void init() {
		state = WindowState.START;
		if (frameDrawer != null) {
			frameDrawer.getPopupFrame().init();
		}
		for (ButtonDrawer buttonDrawer : buttonDrawers) {
			buttonDrawer.getButton().init();
			if (buttonDrawer instanceof ToggleButtonDrawer) {
				ToggleButtonDrawer toggleButtonDrawer = (ToggleButtonDrawer) buttonDrawer;
				toggleButtonDrawer.updateCurrentState();
			}
		}
		for (PopupLabelDrawer labelDrawer : labelDrawers) {
			labelDrawer.getPopupLabel().init();
		}
	}
	
	public void start() {
		init();
		state = WindowState.ACTIVE;
	}
	
	/**
	 * Only the components are destroyed here; the window's own state changes later, in update(),
	 * once the representative component reports DESTROY.
	 */
	public void end() {
		if (frameDrawer != null) {
			frameDrawer.getPopupFrame().destroy();
		}
		for (ButtonDrawer buttonDrawer : buttonDrawers) {
			buttonDrawer.getButton().destroy();
		}
		for (PopupLabelDrawer labelDrawer : labelDrawers) {
			labelDrawer.getPopupLabel().destroy();
		}
	}
	
	/**
	 * The returned drawer also stays in the list, so a caller may keep it to reposition it or test
	 * touches later.
	 */
	public ButtonDrawer addButton(float targetX, float targetY, ButtonType buttonType, boolean isToggle) {
		ButtonDrawer buttonDrawer;
		if (isToggle == true) {
			buttonDrawer = new ToggleButtonDrawer(targetX, targetY, buttonType);
		} else {
			buttonDrawer = new ButtonDrawer(targetX, targetY, buttonType);
		}
		buttonDrawers.add(buttonDrawer);	
		return buttonDrawer;
	}
	
	public PopupLabelDrawer addLabel(float targetX, float targetY, LabelType labelType) {
		PopupLabelDrawer labelDrawer = new PopupLabelDrawer(targetX, targetY, labelType);
		labelDrawers.add(labelDrawer);
		return labelDrawer;
	}
	
	public PopupLabelDrawer addLabel(float targetX, float targetY, String string) {
		PopupLabelDrawer labelDrawer = new PopupLabelDrawer(targetX, targetY, string);
		labelDrawers.add(labelDrawer);
		return labelDrawer;
	}
	
	public void setFrameDrawer(PopupFrameDrawer frameDrawer) {
		this.frameDrawer = frameDrawer;
	}
	
	public List<ButtonDrawer> getButtonDrawers() {
		return buttonDrawers;
	}
	
	/**
	 * Picks one representative state: the frame's mover if there is a frame, else the first
	 * button's, else the first label's, else null. A null result never equals DESTROY or ACTIVE,
	 * so update() keeps running and onTouch() ignores touches.
	 */
	private MoverState getComponentState() {
		final MoverState state;
		if (frameDrawer != null) {
			state = frameDrawer.getMover().getState();	
		} else if (buttonDrawers.iterator().hasNext()) { 
			ButtonDrawer buttonDrawer = buttonDrawers.iterator().next();
			state = buttonDrawer.getButton().getState();
		} else if (labelDrawers.iterator().hasNext()) {
			PopupLabelDrawer labelDrawer = labelDrawers.iterator().next();
			state = labelDrawer.getPopupLabel().getState();
		} else {
			state = null;
		}
		return state;
	}

	
	public WindowState getState() {
		return this.state;
	}
	
	public void setState(WindowState state) {
		this.state = state;
	}
	
	public void onTouch(int x, int y) {
		// Touches count only while the representative state is ACTIVE; any other state, including
		// null, drops them.
		if (getComponentState() != MoverState.ACTIVE) {
			return;
		}
		List<ButtonDrawer> buttonDrawers = getButtonDrawers();
		for (ButtonDrawer buttonDrawer : buttonDrawers) {
			if (buttonDrawer.isTouched(x, y)) {
				if (buttonDrawer instanceof ToggleButtonDrawer) {
					ToggleButtonDrawer toggleButtonDrawer = (ToggleButtonDrawer) buttonDrawer;
					toggleButtonDrawer.toggle();
				} else {	
					// Plain buttons play the click sound and switch to their pressed image before
					// acting, even for types the switch ignores, such as SPEED_ADJUST.
					soundManager.play(SoundManager.buttonSound, 0, 0);
					ButtonType buttonType = buttonDrawer.getButton().getButtonType();
					Bitmap clickedImage = ButtonImageManager.getClickedButtonImage(buttonType);
					buttonDrawer.setClickedImage(clickedImage);
					// Cases that call end() request a next state and tear the window down; SCORE,
					// SET_TO_ZERO, HELP, GAME_HELP, INFO and DONE set the current main state and
					// leave the components alive.
					switch (buttonType) {
						case START_GAME:
							GameDataManager.setNextMainState(MainState.TO_GAME);		
							end();
							break;
						case RESUME:
							GameDataManager.setNextGameState(GameState.GAME_RESUME);
							end();
							break;
						case RESTART:
							GameDataManager.setNextGameState(GameState.START_COUNTING);
							end();
							break;
						case SCORE:
							GameDataManager.setCurrentMainState(MainState.TO_SCORE);
							break;
						case SETTING:
							GameDataManager.setNextMainState(MainState.TO_SETTING);
							end();
							break;
						case SET_TO_ZERO:
							GameDataManager.setCurrentMainState(MainState.SET_TO_ZERO);
							break;
						case HELP:
						case GAME_HELP:
							GameDataManager.setCurrentMainState(MainState.TO_HELP);
							break;
						case SPEED_SETTING:
							GameDataManager.setNextMainState(MainState.TO_SPEED_SETTING);
							end();
							break;
						case CONTROL_SETTING:
							GameDataManager.setNextMainState(MainState.TO_CONTROL_SETTING);
							end();
							break;
						case MAIN_MENU:
							GameDataManager.setNextMainState(MainState.TO_MAIN_MENU);
							end();
							break;
						case EXIT:
							GameDataManager.setNextMainState(MainState.TO_EXIT);
							end();
							break;
						case INFO:
							GameDataManager.setCurrentMainState(MainState.TO_INFO);
							break;
						case DONE:
							GameDataManager.setCurrentMainState(MainState.DONE);
							break;
						default:
							break;
					}
				}
			}
		}	
	}
	
	/**
	 * Drag and release do nothing here; SpeedSettingWindow overrides both.
	 */
	public void onTouchMove(int x, int y) {

	}
	
	public void onTouchUp(int x, int y) {
		
	}

}
