/*
 * Holds every button bitmap in public static fields that the whole program shares. `createImages`
 * decodes each drawable once and skips any field that already holds an image. The two getters then
 * turn a ButtonType into the normal or the pressed bitmap. `createImages` must run before either
 * getter: until it does, the getters return whatever the fields hold, which is null for anything
 * not yet decoded. Both getters read the same fields and neither writes them.
 */
package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.types.ButtonType;

/**
 * 버튼 이미지를 관리하는 클래스이다.
 */
public class ButtonImageManager {
	// 버튼의 기본 이미지
	public static Bitmap blogButtonImage;// 블로그 버튼 이미지
	public static Bitmap twitterIdButtonImage;// 트위터 버튼 이미지
	public static Bitmap infoButtonImage;// 정보 버튼 이미지
	public static Bitmap pauseButtonImage;// 퍼즈 버튼 이미지
	public static Bitmap exitButtonImage;// 종료 버튼 이미지
	public static Bitmap settingButtonImage;// 세팅 버튼 이미지
	public static Bitmap setToZeroButtonImage;// 스코어 초기화 버튼 이미지
	/**
	 * Decoded from speed_button and handed out for ButtonType SPEED_SETTING; its pressed
	 * counterpart is speedSettingButtonClickedImage.
	 */
	public static Bitmap speedSettingButtonImage;
	public static Bitmap scoreButtonImage;// 스코어 보기 버튼 이미지
	public static Bitmap resumeButtonImage;// 리쥼 버튼 이미지
	public static Bitmap replayButtonImage;// 리플레이 버튼 이미지
	public static Bitmap mainMenuButtonImage;// 메인메뉴로 가는 버튼 이미지
	public static Bitmap gameStartButtonImage;// 게임 시작 버튼 이미지
	public static Bitmap controlSettingButtonImage;// 컨트롤 설정 버튼 이미지
	public static Bitmap helpButtonImage;// 도움말 버튼 이미지
	/**
	 * Used as the normal image of the SOUND button, while soundOffButtonImage below serves as its
	 * pressed image.
	 */
	public static Bitmap soundOnButtonImage;// 사운드 켬 버튼 이미지
	public static Bitmap soundOffButtonImage;// 사운드 끔 버튼 이미지
	public static Bitmap doneButtonImage;// done 버튼 iamge
	/**
	 * Used for SPEED_ADJUST by both getters, so this one bitmap stands for the normal and the
	 * pressed state alike.
	 */
	public static Bitmap speedAdjustButtonImage;// 속도 조절 버튼 이미
	// 버튼의 클릭된 이미지
	public static Bitmap blogButtonClickedImage;
	public static Bitmap twitterIdButtonClickedImage;
	public static Bitmap infoButtonClickedImage;
	public static Bitmap pauseButtonClickedImage;
	public static Bitmap exitButtonClickedImage;
	public static Bitmap settingButtonClickedImage;
	public static Bitmap setToZeroClickedImage;
	public static Bitmap speedSettingButtonClickedImage;
	public static Bitmap scoreButtonClickedImage;
	public static Bitmap resumeButtonClickedImage;
	public static Bitmap replayButtonClickedImage;
	public static Bitmap mainMenuButtonClickedImage;
	public static Bitmap helpButtonClickedImage;
	public static Bitmap gameStartButtonClickedImage;
	public static Bitmap closeButtonClickedImage;
	public static Bitmap controlSettingButtonClickedImage;
	public static Bitmap doneButtonClickedImage;// done 버튼 iamge
	public static Bitmap okButtonClickedImage;

	// 버튼 이미지를 생성한다.
	public static void createImages(Context context) {
		// Fetched once and reused for every decode below instead of calling getResources for each
		// image.
		Resources resources = context.getResources();
		// 버튼의 이미지를 생성한다.
		// 해당 버튼 이미지가 생성되어 있지 않을 때만 수행한다.
		if (blogButtonClickedImage == null) {
			blogButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.blog_button_clicked);
		}

		if (twitterIdButtonClickedImage == null) {
			twitterIdButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.twitter_id_button_clicked);
		}

		if (blogButtonImage == null) {
			blogButtonImage = BitmapFactory.decodeResource(resources, R.drawable.blog_button);
		}

		if (twitterIdButtonImage == null) {
			twitterIdButtonImage = BitmapFactory.decodeResource(resources, R.drawable.twitter_id_button);
		}

		if (infoButtonClickedImage == null) {
			infoButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.info_button_clicked);
		}
		if (infoButtonImage == null) {
			infoButtonImage = BitmapFactory.decodeResource(resources, R.drawable.info_button);
		}

		if (pauseButtonClickedImage == null) {
			pauseButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.pause_button_clicked);
		}

		if (exitButtonClickedImage == null) {
			exitButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.exit_button_clicked);
		}

		if (settingButtonClickedImage == null) {
			settingButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.setting_button_clicked);
		}

		if (setToZeroClickedImage == null) {
			setToZeroClickedImage = BitmapFactory.decodeResource(resources, R.drawable.set_to_zero_clicked);
		}

		if (scoreButtonClickedImage == null) {
			scoreButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.score_button_clicked);
		}

		if (resumeButtonClickedImage == null) {
			resumeButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.resume_button_clicked);
		}

		if (replayButtonClickedImage == null) {
			replayButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.replay_button_clicked);
		}

		if (okButtonClickedImage == null) {
			okButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.ok_button_clicked);
		}

		if (mainMenuButtonClickedImage == null) {
			mainMenuButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.main_menu_button_clicked);
		}

		if (gameStartButtonClickedImage == null) {
			gameStartButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.game_start_button_clicked);
		}

		if (closeButtonClickedImage == null) {
			closeButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.close_button_clicked);
		}

		if (helpButtonClickedImage == null) {
			helpButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.help_button_clicked);
		}

		if (setToZeroButtonImage == null) {
			setToZeroButtonImage = BitmapFactory.decodeResource(resources, R.drawable.set_to_zero);
		}

		if (resumeButtonImage == null) {
			resumeButtonImage = BitmapFactory.decodeResource(resources, R.drawable.resume_button);
		}

		if (pauseButtonImage == null) {
			pauseButtonImage = BitmapFactory.decodeResource(resources, R.drawable.pause_button);
		}

		if (mainMenuButtonImage == null) {
			mainMenuButtonImage = BitmapFactory.decodeResource(resources, R.drawable.main_menu_button);
		}

		if (replayButtonImage == null) {
			replayButtonImage = BitmapFactory.decodeResource(resources, R.drawable.replay_button);
		}

		if (gameStartButtonImage == null) {
			gameStartButtonImage = BitmapFactory.decodeResource(resources, R.drawable.game_start_button);
		}

		if (exitButtonImage == null) {
			exitButtonImage = BitmapFactory.decodeResource(resources, R.drawable.exit_button);
		}

		if (helpButtonImage == null) {
			helpButtonImage = BitmapFactory.decodeResource(resources, R.drawable.help_button);
		}

		if (scoreButtonImage == null) {
			scoreButtonImage = BitmapFactory.decodeResource(resources, R.drawable.score_button);
		}

		if (settingButtonImage == null) {
			settingButtonImage = BitmapFactory.decodeResource(resources, R.drawable.setting_button);
		}
		// The control setting images come from the control_button drawables, not from a drawable
		// named after the field.
		if (controlSettingButtonImage == null) {
			controlSettingButtonImage = BitmapFactory.decodeResource(resources, R.drawable.control_button);
		}
		if (speedSettingButtonImage == null) {
			speedSettingButtonImage = BitmapFactory.decodeResource(resources, R.drawable.speed_button);
		}
		if (controlSettingButtonClickedImage == null) {
			controlSettingButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.control_button_clicked);
		}
		if (speedSettingButtonClickedImage == null) {
			speedSettingButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.speed_button_clicked);
		}

		if (doneButtonImage == null) {
			doneButtonImage = BitmapFactory.decodeResource(resources, R.drawable.done_button);
		}
		if (doneButtonClickedImage == null) {
			doneButtonClickedImage = BitmapFactory.decodeResource(resources, R.drawable.done_button_clicked);
		}
		// Both sound images are loaded because the SOUND button swaps between them: getButtonImage
		// returns the on image and getClickedButtonImage returns the off image.
		if (soundOnButtonImage == null) {
			soundOnButtonImage = BitmapFactory.decodeResource(resources, R.drawable.sound_on);
		}
		if (soundOffButtonImage == null) {
			soundOffButtonImage = BitmapFactory.decodeResource(resources, R.drawable.sound_off);
		}
		if (speedAdjustButtonImage == null) {
			speedAdjustButtonImage = BitmapFactory.decodeResource(resources, R.drawable.speed_adjust_button);
		}
	}

	// 버튼 종류를 넘겨받아 해당 버튼 이미지를 반환한다.
	public static Bitmap getButtonImage(ButtonType buttonType) {
		// Stays null when no case below matches the type, or when createImages has not yet filled
		// the chosen field. Callers must be ready for a null result.
		Bitmap resultBitmap = null;// 반환할 비트맵

		// 버튼 종류에 알맞은 이미지를 반환한다.
		switch (buttonType) {
		// A switch on an enum throws NullPointerException when buttonType is null, so callers must
		// pass a real type.
		case EXIT:
			resultBitmap = exitButtonImage;
			break;
		case INFO:
			resultBitmap = infoButtonImage;
			break;
		case HELP:
			resultBitmap = helpButtonImage;
			break;
		case PAUSE:
			resultBitmap = pauseButtonImage;
			break;
		// RESTART is drawn with the replay image; the enum name and the field name differ, but
		// they are the same button.
		case RESTART:
			resultBitmap = replayButtonImage;
			break;
		case RESUME:
			resultBitmap = resumeButtonImage;
			break;
		case SCORE:
			resultBitmap = scoreButtonImage;
			break;
		case SETTING:
			resultBitmap = settingButtonImage;
			break;
		case SET_TO_ZERO:
			resultBitmap = setToZeroButtonImage;
			break;
		case START_GAME:
			resultBitmap = gameStartButtonImage;
			break;
		case MAIN_MENU:
			resultBitmap = mainMenuButtonImage;
			break;
		case TWITTER_ID:
			resultBitmap = twitterIdButtonImage;
			break;
		case BLOG:
			resultBitmap = blogButtonImage;
			break;
		case CONTROL_SETTING:
			resultBitmap = controlSettingButtonImage;
			break;
		case SPEED_SETTING:
			resultBitmap = speedSettingButtonImage;
			break;
		case DONE:
			resultBitmap = doneButtonImage;
			break;
		// SOUND maps to the sound-on image here. For example, an unpressed sound button shows
		// sound_on, and the same button while pressed shows sound_off from the other getter.
		case SOUND:
			resultBitmap = soundOnButtonImage;
			break;
		case SPEED_ADJUST:
			resultBitmap = speedAdjustButtonImage;
			break;
		default:
			break;
		}
		return resultBitmap;
	}

	// 버튼 종류를 넘겨받아 해당 버튼 클릭된 시의 이미지를 반환한다.
	public static Bitmap getClickedButtonImage(ButtonType buttonType) {
		// Only the types with a case here have a pressed image; any other falls to default and
		// gives null.
		Bitmap resultBitmap = null;// 반환할 비트맵

		// 버튼 종류에 알맞은 이미지를 반환한다.
		switch (buttonType) {
		// Each case mirrors the one in getButtonImage, reading the matching ...ClickedImage field.
		case EXIT:
			resultBitmap = exitButtonClickedImage;
			break;
		case INFO:
			resultBitmap = infoButtonClickedImage;
			break;
		case HELP:
			resultBitmap = helpButtonClickedImage;
			break;
		case PAUSE:
			resultBitmap = pauseButtonClickedImage;
			break;
		case RESTART:
			resultBitmap = replayButtonClickedImage;
			break;
		case RESUME:
			resultBitmap = resumeButtonClickedImage;
			break;
		case SCORE:
			resultBitmap = scoreButtonClickedImage;
			break;
		case SETTING:
			resultBitmap = settingButtonClickedImage;
			break;
		case SET_TO_ZERO:
			resultBitmap = setToZeroClickedImage;
			break;
		case START_GAME:
			resultBitmap = gameStartButtonClickedImage;
			break;
		case MAIN_MENU:
			resultBitmap = mainMenuButtonClickedImage;
			break;
		case TWITTER_ID:
			resultBitmap = twitterIdButtonClickedImage;
			break;
		case BLOG:
			resultBitmap = blogButtonClickedImage;
			break;
		case CONTROL_SETTING:
			resultBitmap = controlSettingButtonClickedImage;
			break;
		case SPEED_SETTING:
			resultBitmap = speedSettingButtonClickedImage;
			break;
		case DONE:
			resultBitmap = doneButtonClickedImage;
			break;
		case SOUND:
			resultBitmap = soundOffButtonImage;// the clicked sound button shows the sound-off image
			break;
		case SPEED_ADJUST:
			// SPEED_ADJUST returns the same bitmap as getButtonImage, so pressing this button
			// shows no change in its image.
			resultBitmap = speedAdjustButtonImage;
			break;
		default:
			break;
		}
		// Null here means the type has no pressed image or the field was never decoded; the caller
		// decides what to draw instead.
		return resultBitmap;
	}
}
