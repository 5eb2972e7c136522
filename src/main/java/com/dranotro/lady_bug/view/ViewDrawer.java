/*
 * Base class for Canvas-drawn screens, holding a shared background bitmap and an optional popup.
 * Subclasses supply the lifecycle, key, back and game-state handling. Each update calls
 * checkGameState and then drives the popup. While the popup is ACTIVE it updates, draws and
 * receives touches. Once it is DESTROYING, the pending next game and main states stored in
 * GameDataManager become current and are cleared, and the popup is set to DESTROY so the switch
 * happens only once.
 */
package com.dranotro.lady_bug.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.dranotro.lady_bug.bitmap.BackgroundImageManager;
import com.dranotro.lady_bug.controller.AdManager;
import com.dranotro.lady_bug.controller.GameDataManager;
import com.dranotro.lady_bug.popup.PopupWindow;
import com.dranotro.lady_bug.states.WindowState;

public abstract class ViewDrawer
{

	private static final String TAG = "ViewDrawer";

	protected AdManager.OnAdMakeListener onAdMakeListener;

	protected AdManager.AdRemovable adRemovable;

	/* popup 윈도우 */
	protected PopupWindow popupWindow;

	protected Bitmap backgroundImage;

	public ViewDrawer()
	{
		// The background is always the first entry of BackgroundImageManager.backgroundImages, so
		// that array must be filled before any drawer is built.
		backgroundImage = BackgroundImageManager.backgroundImages[0];
	}

	public void init()
	{
		// Unlike the other methods this has no null check, so a subclass must assign popupWindow
		// before init runs.
		popupWindow.init();
	}

	public void start()
	{
		if (popupWindow != null)
		{
			popupWindow.start();
		}
	}

	public void checkState()
	{
		return;
	}

	public void update()
	{
		checkGameState();
		if (popupWindow != null)
		{
			switch (popupWindow.getState())
			{
				case ACTIVE:
					popupWindow.update();
					break;
				case DESTROYING:
					// 팝업이 닫히는 중이면 예약된 다음 상태로 전환한다.
					GameDataManager.setCurrentGameState(GameDataManager.getNextGameState());
					GameDataManager.setCurrentMainState(GameDataManager.getNextMainState());

					// The pending states are cleared after they are applied, so a later popup does
					// not reuse them.
					GameDataManager.setNextGameState(null);
					GameDataManager.setNextMainState(null);
					// Moving to DESTROY keeps the DESTROYING branch from applying the states again
					// on the next update.
					popupWindow.setState(WindowState.DESTROY);
					break;
				default:
					break;
			}

		}

	}

	public void draw(Canvas canvas)
	{
		// The background is drawn first at the origin so the popup paints over it.
		canvas.drawBitmap(backgroundImage, 0, 0, null);

		if (popupWindow != null && popupWindow.getState() == WindowState.ACTIVE)
		{
			popupWindow.draw(canvas);
		}
	}

	public abstract void pause();

	public abstract void resume();

	public abstract void destroy();

	/**
	 * 발생 키에 대한 처리를 수행한다.
	 * 
	 * @param keyCode
	 *            KeyEvent에서 발생한 keyCode
	 */
	public abstract void onKeyDown(int keyCode);

	public void onTouchDown(int x, int y)
	{
		// Touches reach the popup only while it is ACTIVE; otherwise they are dropped here.
		if (popupWindow != null && popupWindow.getState() == WindowState.ACTIVE)
		{
			popupWindow.onTouch(x, y);
		}
	}

	public void onTouchMove(int x, int y)
	{
		if (popupWindow != null && popupWindow.getState() == WindowState.ACTIVE)
		{
			popupWindow.onTouchMove(x, y);
		}
	}

	public void onTouchUp(int x, int y)
	{
		if (popupWindow != null && popupWindow.getState() == WindowState.ACTIVE)
		{
			popupWindow.onTouchUp(x, y);
		}
	}

	public abstract void onBackPressed();

	public void setOnAdMakeListener(AdManager.OnAdMakeListener onAdMakeListener)
	{
		this.onAdMakeListener = onAdMakeListener;
	}

	public void setAdRemovable(AdManager.AdRemovable adRemovable)
	{
		this.adRemovable = adRemovable;
	}

	public abstract void checkGameState();
}
