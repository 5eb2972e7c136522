package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.controller.SceneManager;
import com.dranotro.lady_bug.types.BackgroundType;

/**
 * 게임 화면의 배경 이미지를 관리하는 클래스이다.
 */
public class BackgroundImageManager {

	// 배경 이미지의 종류
	public static final int NUM_OF_BACKGROUND_IMAGES = 2;
	/**
	 * Index 0 holds the FIRST background and index 1 the SECOND. Both are already scaled to the
	 * scene size.
	 */
	public static Bitmap backgroundImages[];// 배경 이미지

	// 배경 이미지를 생성한다.
	public static void createImages(Context context) {
		// The array and each slot are filled only while null. Later calls keep the existing
		// bitmaps and never rescale them to a new scene size.
		if (backgroundImages == null) {// 배경 이미지가 생성되어 있지 않은 경우
			backgroundImages = new Bitmap[NUM_OF_BACKGROUND_IMAGES];
		}

		// 각각의 배경 이미지를 생성한다.
		// 해당 이미지가 생성되어 있지 않은 경우에만 수행
		if (backgroundImages[0] == null) {
			// The scene width and height must already be set before this call, because the bitmap
			// is scaled to them only once.
			backgroundImages[0] = createScaledBitmap(context.getResources(), R.drawable.background);
		}

		if (backgroundImages[1] == null) {
			backgroundImages[1] = createScaledBitmap(context.getResources(), R.drawable.background2);
		}
	}

	// 이미지를 생성하고 화면 크기에 맞게 조정한다.
	private static Bitmap createScaledBitmap(Resources resources, int resourceID) {
		// 이미지를 생성한다.
		Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceID);
		// 이미지를 화면 크기에 맞게 조정한다.
		Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, SceneManager.getSceneWidth(), SceneManager.getSceneHeight(), true);
		// Only the scaled copy is kept. The decoded original is released only when scaling made a
		// new bitmap; an image already at the scene size comes back as itself and is kept.
		if (resultBitmap != bitmap) bitmap.recycle();// 원본 비트맵을 해제함.
		System.gc();// 가비지 컬렉션을 요청함

		return resultBitmap;// 조정된 이미지를 반환함.
	}

	// 배경 종류를 입력받아 그 배경에 해당하는 이미지를 반환한다.
	public static Bitmap getBackgroundImage(BackgroundType backgroundType) {
		Bitmap resultBitmap = null;// 이미지를 저장할 변수

		// 배경 타입에 따라 알맞은 이미지를 반환한다.
		switch (backgroundType) {
		case FIRST:
			resultBitmap = backgroundImages[0];
			break;
		case SECOND:
			resultBitmap = backgroundImages[1];
			break;
		// Any other background type gives null.
		default:
			break;
		}
		return resultBitmap;
	}
}
