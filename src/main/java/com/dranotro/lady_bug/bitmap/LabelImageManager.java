/*
 * Decodes label, title and speed-bar bitmaps plus ten wave-digit images into static fields and
 * maps each LabelType to its bitmap for popup drawing. createImages fills the fields;
 * getPopupLabelImage only reads them and returns null for anything not loaded yet.
 */
package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.types.LabelType;

public class LabelImageManager {
	
	public static Bitmap titleLabelImage;
	public static Bitmap pauseLabelImage;
	public static Bitmap settingLabelImage;
	public static Bitmap mainLeftTopLabelImage;
	public static Bitmap speedBarImage;
	
	/**
	 * The array is allocated at class load, so its ten slots exist before createImages but stay
	 * null until it runs; slot i holds digit i.
	 */
	public static Bitmap[] waveNumbers = new Bitmap[10];
	
	/**
	 * Index i holds the resource for digit i, matching waveNumbers; the loop in createImages
	 * bounds on waveNumbers.length and indexes this array, so both need ten entries.
	 */
	private static final int[] WAVE_NUMBER_IDS = {
			R.drawable.wave_number_0,
			R.drawable.wave_number_1,
			R.drawable.wave_number_2,
			R.drawable.wave_number_3,
			R.drawable.wave_number_4,
			R.drawable.wave_number_5,
			R.drawable.wave_number_6,
			R.drawable.wave_number_7,
			R.drawable.wave_number_8,
			R.drawable.wave_number_9};
	
	public static void createImages(Context context) {
		Resources resources = context.getResources();
		if(settingLabelImage == null) {
			settingLabelImage = BitmapFactory.decodeResource(resources, R.drawable.setting_label);			
		}
		if(pauseLabelImage == null) {
			pauseLabelImage = BitmapFactory.decodeResource(resources, R.drawable.pause);			
		}
		if(mainLeftTopLabelImage == null) {
			mainLeftTopLabelImage = BitmapFactory.decodeResource(resources, R.drawable.main_left_top);
		}
		if(titleLabelImage == null) {
			titleLabelImage = BitmapFactory.decodeResource(resources, R.drawable.title);
		}
		if(speedBarImage == null) {
			speedBarImage = BitmapFactory.decodeResource(resources, R.drawable.speed_bar);
		}
		// Unlike the single labels above, the digits have no null check and are decoded again on
		// every call.
		for(int i=0; i<waveNumbers.length; i++) {
			waveNumbers[i] = BitmapFactory.decodeResource(resources,WAVE_NUMBER_IDS[i]);
		}
	}	
	
	/**
	 * WAVE_0 to WAVE_9 select waveNumbers at the same index, e.g. WAVE_7 returns waveNumbers[7]; a
	 * label type with no case returns null, and a null labelType throws NullPointerException at
	 * the switch.
	 */
	public static Bitmap getPopupLabelImage(LabelType labelType) {
		Bitmap popupLabelImage = null; 
		
		switch(labelType) {
			case TITLE:
				popupLabelImage = titleLabelImage;
				break;
			case MAIN_LEFT_TOP:
				popupLabelImage = mainLeftTopLabelImage;
				break;
			case PAUSE:
				popupLabelImage = pauseLabelImage;
				break;
			case SETTING:
				popupLabelImage = settingLabelImage;
				break;
			case SPEED_BAR:
				popupLabelImage = speedBarImage;
				break;
			case WAVE_0:
				popupLabelImage = waveNumbers[0];
				break;
			case WAVE_1:
				popupLabelImage = waveNumbers[1];
				break;
			case WAVE_2:
				popupLabelImage = waveNumbers[2];
				break;	
			case WAVE_3:
				popupLabelImage = waveNumbers[3];
				break;	
			case WAVE_4:
				popupLabelImage = waveNumbers[4];
				break;	
			case WAVE_5:
				popupLabelImage = waveNumbers[5];
				break;	
			case WAVE_6:
				popupLabelImage = waveNumbers[6];
				break;	
			case WAVE_7:
				popupLabelImage = waveNumbers[7];
				break;	
			case WAVE_8:
				popupLabelImage = waveNumbers[8];
				break;	
			case WAVE_9:
				popupLabelImage = waveNumbers[9];
				break;	
		}
		return popupLabelImage;
	}

}
