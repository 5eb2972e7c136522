package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;

/**
 * 발사체 이미지들을 관리하는 클래스이다.
 */
public class FiringItemImageManager {
	public static Bitmap babyBugBulletImage;// 아기 무당벌레 총알 이미지
	/**
	 * There are two frames: index 0 is decoded from bee2 and index 1 from bee3.
	 */
	public static Bitmap beeMissileImages[];// 벌 유도 미사일 이미지
	public static Bitmap guidedMissileImage;// 비행기 유도 미사일 이미지
	public static Bitmap flowerBombImage;// 꽃이 싸는 폭탄 이미지
	public static Bitmap flowerImage;// 꽃 이미지
	public static Bitmap targetImage;// 유도 미사일이 목표로 하는 개미의 이미지
	public static Bitmap sowBugImage;// 쥐며느리의 이미지
	/**
	 * The explosion image for the guided missile.
	 */
	public static Bitmap guidedMissileExplosionImage;

	// 이미지를 생성한다.
	public static void createImages(Context context) {
		// Each image is decoded once, only while its field is null, at its resource size without
		// scaling to the scene.
		Resources resources = context.getResources();

		// 발사체의 이미지를 생성한다.
		// 해당 발사체의 이미지가 생성되어 있지 않을 때만 생성된다.
		if (babyBugBulletImage == null) {
			babyBugBulletImage = BitmapFactory.decodeResource(resources, R.drawable.baby_bug_bullet);
		}

		if (beeMissileImages == null) {
			// The length 2 must match the two slots filled below. The array itself is created only
			// once.
			beeMissileImages = new Bitmap[2];
		}

		if (beeMissileImages[0] == null) {
			beeMissileImages[0] = BitmapFactory.decodeResource(resources, R.drawable.bee2);
		}

		if (beeMissileImages[1] == null) {
			beeMissileImages[1] = BitmapFactory.decodeResource(resources, R.drawable.bee3);
		}

		if (guidedMissileImage == null) {
			guidedMissileImage = BitmapFactory.decodeResource(resources, R.drawable.guided_missile);
		}

		if (guidedMissileExplosionImage == null) {
			guidedMissileExplosionImage = BitmapFactory.decodeResource(resources, R.drawable.guided_missile_explosion);
		}

		if (flowerBombImage == null) {
			flowerBombImage = BitmapFactory.decodeResource(resources, R.drawable.flower_bomb);
		}

		if (flowerImage == null) {
			flowerImage = BitmapFactory.decodeResource(resources, R.drawable.flower);
		}

		if (targetImage == null) {
			targetImage = BitmapFactory.decodeResource(resources, R.drawable.target);
		}

		if (sowBugImage == null) {
			sowBugImage = BitmapFactory.decodeResource(resources, R.drawable.sow_bug);
		}
	}

}
