/*
 * Loads the item icon bitmaps once into static fields and maps an item, given either as an
 * ItemType or as a numeric level, to its icon. createImages has to be called first; before that
 * every lookup returns null.
 */
package com.dranotro.lady_bug.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.types.ItemType;

public class ItemImageManager {
	
	public static Bitmap babyBugBulletImage;
	public static Bitmap flowerBombItemImage;
	public static Bitmap guidedMissileItemImage;
	public static Bitmap knifeShieldItemImage;
	public static Bitmap beeItemImage;
	public static Bitmap lockedItemImage;
	public static Bitmap sowBugItemImage;
	
	/**
	 * Resources is fetched once and shared by all decodes; each field is filled only if still
	 * null, so later calls reuse earlier bitmaps.
	 */
	public static void createImages(Context context) {
		Resources resources = context.getResources();
		if(babyBugBulletImage == null) {
			babyBugBulletImage = BitmapFactory.decodeResource(resources, R.drawable.bady_bug_bullet_item);			
		}
		if(lockedItemImage == null) {
			lockedItemImage = BitmapFactory.decodeResource(resources, R.drawable.locked_item);			
		}		
		if(beeItemImage == null) {
			beeItemImage = BitmapFactory.decodeResource(resources, R.drawable.bee_item);			
		}
		if(flowerBombItemImage == null) {
			flowerBombItemImage = BitmapFactory.decodeResource(resources, R.drawable.bomb_item);			
		}
		if(guidedMissileItemImage == null) {
			guidedMissileItemImage = BitmapFactory.decodeResource(resources, R.drawable.guided_missile_item);			
		}
		if(knifeShieldItemImage == null) {
			knifeShieldItemImage = BitmapFactory.decodeResource(resources, R.drawable.flower_item);			
		}
		if(sowBugItemImage == null) {
			sowBugItemImage = BitmapFactory.decodeResource(resources, R.drawable.sow_bug_item);			
		}
	}
	
	/**
	 * Any ItemType without a case below leaves the result null, and lockedItemImage is returned by
	 * neither lookup; a null itemType throws NullPointerException at the switch.
	 */
	public static Bitmap getItemImage(ItemType itemType) {
		Bitmap itemBitmap = null;
		switch(itemType) {
			case FLOWER_BOMB:
				itemBitmap = flowerBombItemImage;
				break;
			case GUIDED_MISSILE:
				itemBitmap = guidedMissileItemImage;
				break;
			case KNIFE_SHIELD:
				itemBitmap = knifeShieldItemImage;
				break;
			case BEE_MISSILE:
				itemBitmap = beeItemImage;
				break;
			case BABY_BUG_BULLET:
				itemBitmap = babyBugBulletImage;
				break;
			case SOW_BUG:
				itemBitmap = sowBugItemImage;
				break;
		}
		return itemBitmap;		
	}
	
	/**
	 * Levels 1 to 6 follow the same order as the ItemType cases above, e.g. level 4 gives the bee
	 * icon; zero, negative or larger levels return null.
	 */
	public static Bitmap getItemImage(int level) {
		Bitmap itemBitmap = null;
		switch(level) {
			case 1:
				itemBitmap = flowerBombItemImage;
				break;
			case 2:
				itemBitmap = guidedMissileItemImage;
				break;
			case 3:
				itemBitmap = knifeShieldItemImage;
				break;
			case 4:
				itemBitmap = beeItemImage;
				break;
			case 5:
				itemBitmap = babyBugBulletImage;
				break;
			case 6:
				itemBitmap = sowBugItemImage;		
				break;
		}
		return itemBitmap;		
	}	
}
