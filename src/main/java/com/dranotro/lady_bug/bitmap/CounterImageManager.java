package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;

/**
 * 1,2,3 카운터 이미지를 관리하는 클래스이다.
 */
public class CounterImageManager {
	/**
	 * This must be at least 3, because createImages writes indexes 0 to 2 into a new array of this
	 * length.
	 */
	public static final int NUM_OF_COUNTERS = 3;// 이미지 종류
	/**
	 * Index 0 holds counter1, 1 holds counter2 and 2 holds counter3. Each slot is filled only
	 * while it is null.
	 */
	public static Bitmap counters[];// 1.2.3 카운터 이미지

	// 카운터 이미지를 생성한다.
	public static void createImages(Context context) {
		if (counters == null) {// 카운터 이미지가 생성되어 있지 않은 경우
			counters = new Bitmap[NUM_OF_COUNTERS];
		}
		// 각각의 카운터 이미지를 생성한다.
		// 카운터 이미지가 생성되어있지 않을 때만 수행됨.
		if (counters[0] == null) {
			counters[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.counter1);
		}
		if (counters[1] == null) {
			counters[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.counter2);
		}
		if (counters[2] == null) {
			counters[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.counter3);
		}
	}
}
