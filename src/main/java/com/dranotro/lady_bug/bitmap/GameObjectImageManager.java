/*
 * Decodes the in-game sprite bitmaps once into shared static fields that drawing code reads
 * directly or, for clouds, through a random pick; createImages must run first, as the fields start
 * null.
 */
package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;

import java.util.Random;

public class GameObjectImageManager {

	public static Bitmap remainBabyBugBlockImage;
	public static Bitmap enemyImage;
	public static Bitmap spaceShipImage;
	public static Bitmap cloudImages[];
	public static Bitmap dyingEnemyImage;
	
	public static final int NUM_OF_CLOUD_IMAGES = 3;
	
	/**
	 * Each decode happens only while its field is null, so repeated calls keep bitmaps already
	 * loaded.
	 */
	public static void createImages(Context context) {
		if(remainBabyBugBlockImage == null) {
			remainBabyBugBlockImage = BitmapFactory.decodeResource(context.getResources(), 
					R.drawable.remain_baby_bug_block);			
		}		
		
		// Created before the element checks below, which index into it.
		if(cloudImages == null) {
			cloudImages = new Bitmap[NUM_OF_CLOUD_IMAGES];
		}
		
		if(dyingEnemyImage == null) {
			dyingEnemyImage = BitmapFactory.decodeResource(context.getResources(), 
					R.drawable.dying_enemy);			
		}
		
		if(cloudImages[0] == null) {
			cloudImages[0] = BitmapFactory.decodeResource(context.getResources(), 
					R.drawable.cloud);			
		}
		if(cloudImages[1] == null) {
			cloudImages[1] = BitmapFactory.decodeResource(context.getResources(), 
					R.drawable.cloud2);			
		}
		if(cloudImages[2] == null) {
			cloudImages[2] = BitmapFactory.decodeResource(context.getResources(), 
					R.drawable.cloud3);			
		}
		if(enemyImage == null) {
			enemyImage = BitmapFactory.decodeResource(context.getResources(), 
					R.drawable.enemy);			
		}
		if(spaceShipImage == null) {
			spaceShipImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.space_ship);
		}	
	}
	
	/**
	 * nextInt(3) yields 0, 1 or 2, so each of the three clouds is equally likely; before
	 * createImages the array is null and this throws.
	 */
	public static Bitmap getRandomCloud() {
		Random rand = new Random();		
		int randNumber = rand.nextInt(NUM_OF_CLOUD_IMAGES);
		return cloudImages[randNumber];
	}
}
