package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.types.WindowType;

/**
 * 팝업 창에서 사용되는 이미지를 관리하는 클래스이다.
 */
public class FrameImageManager {
	// 창에서 사용되는 이미지
	public static Bitmap pauseFrameImage;// 중지 메뉴 창 이미지
	public static Bitmap gameOverFrameImage;// 게임 오버 메뉴 창 이미지
	public static Bitmap retryFrameImage;// 다시 하기 메뉴 창 이미지
	public static Bitmap menuFrameImage;// 기본 메뉴 창 이미지

	/**
	 * Returned for SETTINGS and decoded from settings_frame.
	 */
	public static Bitmap settingsFrameImage;
	public static Bitmap speedSettingFrameImage;
	/**
	 * Returned for CONTROL_SETTING. It is decoded from setting_frame, whose name differs from
	 * settings_frame by one letter.
	 */
	public static Bitmap controlSettingFrameImage;
	/**
	 * Also used as a popup frame, returned for WAVE_CLEAR.
	 */
	public static Bitmap waveClearImage;// waveClear

	// 이미지를 생성한다.
	public static void createImages(Context context) {
		// As in the other managers, each frame is decoded only while its field is null. Repeated
		// calls keep the bitmaps already loaded.
		Resources resources = context.getResources();

		// 각각의 창에 대한 이미지를 생성한다
		// 해당 이미지가 생성되어 있지 않을 때만 수행된다.
		if (retryFrameImage == null) {
			retryFrameImage = BitmapFactory.decodeResource(resources, R.drawable.retry_frame);
		}

		if (pauseFrameImage == null) {
			pauseFrameImage = BitmapFactory.decodeResource(resources, R.drawable.pause_frame);
		}

		if (menuFrameImage == null) {
			menuFrameImage = BitmapFactory.decodeResource(resources, R.drawable.menu_frame);
		}

		if (gameOverFrameImage == null) {
			gameOverFrameImage = BitmapFactory.decodeResource(resources, R.drawable.game_over_frame);
		}
		if (settingsFrameImage == null) {
			settingsFrameImage = BitmapFactory.decodeResource(resources, R.drawable.settings_frame);
		}
		if (controlSettingFrameImage == null) {
			controlSettingFrameImage = BitmapFactory.decodeResource(resources, R.drawable.setting_frame);
		}
		if (speedSettingFrameImage == null) {
			speedSettingFrameImage = BitmapFactory.decodeResource(resources, R.drawable.speed_setting_frame);
		}
		if (waveClearImage == null) {
			waveClearImage = BitmapFactory.decodeResource(resources, R.drawable.wave_clear_frame);
		}
	}

	/**
	 * 창의 종류를 넘겨받아서 종류에 따른 알맞은 창 배경 이미지를 반환한다.
	 */
	public static Bitmap getPopupFrameImage(WindowType windowType) {
		// Window types without a case below give null, so callers must handle a missing frame.
		Bitmap resultBitmap = null;// 프레임 이미지

		// 입력된 창 종류에 따라서 알맞은 이미지를 반환한다.
		switch (windowType) {
		case PAUSE:
			resultBitmap = pauseFrameImage;
			break;
		case MENU:
			resultBitmap = menuFrameImage;
			break;
		case GAME_OVER:
			resultBitmap = gameOverFrameImage;
			break;
		case RETRY:
			resultBitmap = retryFrameImage;
			break;
		case SETTINGS:
			resultBitmap = settingsFrameImage;
			break;
		case CONTROL_SETTING:
			resultBitmap = controlSettingFrameImage;
			break;
		case SPEED_SETTING:
			resultBitmap = speedSettingFrameImage;
			break;
		case WAVE_CLEAR:
			resultBitmap = waveClearImage;
			break;
		default:
			break;
		}

		return resultBitmap;
	}
}
