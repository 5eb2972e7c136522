/*
 * Decodes the logo bitmap into a static field on the first createImages call; later calls leave it
 * as is, and until then logoImage is null.
 */
package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;

public class LogoImageManager {

	public static int NUM_OF_LOADING_IMAGES = 10;
	
	public static Bitmap logoImage;
	
	public static void createImages(Context context) {	
		if(logoImage == null) {
			Resources resources = context.getResources();
			logoImage = BitmapFactory.decodeResource(resources, R.drawable.unto_logo);
		}
	}
}
