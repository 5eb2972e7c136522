/*
 * Keeps a list with one entry per item. Items up to the player's item level show their image, name
 * and description, and the rest show a locked placeholder. checkNextItem() adds experience from a
 * finished game, unlocks every level the total now reaches, queues each newly unlocked level in
 * GameDataManager, and saves the level and leftover experience to the preferences and the
 * database.
 */
package com.dranotro.lady_bug.controller;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

import com.dranotro.lady_bug.R;
import com.dranotro.lady_bug.bitmap.ItemImageManager;
import com.dranotro.lady_bug.datas.ItemData;

import java.util.ArrayList;
import java.util.List;

public class ItemListManager {
	public static final String LOCKED_ITEM_NAME = "Locked";
	/**
	 * Created by the first getInstance() call, which sets the context, preferences and database
	 * this instance uses.
	 */
	private static ItemListManager itemListManager;
	private Context context;
	private List<ItemData> items;
	private String[] itemNames;
	private String[] itemDescriptions;
	private int maxLevel;
	private PreferenceManager preferenceManager;
	private DBManager dbManager;

	private ItemListManager(Context context) {
		this.context = context;
		items = new ArrayList<ItemData>();
		Resources resources = context.getResources();
		itemNames = resources.getStringArray(R.array.item_names);
		itemDescriptions = resources.getStringArray(R.array.item_descs);
		// There is one item level per name, so the levels run from 1 to the length of item_names.
		maxLevel = itemNames.length;
		preferenceManager = PreferenceManager.getInstance();
		dbManager = DBManager.getInstance(context);
		makeItemList(preferenceManager.getItemLevel());
	}

	/**
	 * Rebuilds the list in place. For example, with itemLevel 2 and maxLevel 5 it holds two
	 * unlocked items followed by three locked entries.
	 */
	private void makeItemList(int itemLevel) {
		items.clear();
		int i;
		Bitmap bitmapImage;
		ItemData itemData;
		for (i = 1; i <= itemLevel; i++) {
			bitmapImage = ItemImageManager.getItemImage(i);
			itemData = new ItemData(bitmapImage, getItemName(i), getItemDescription(i));
			items.add(itemData);
		}

		for (i = itemLevel + 1; i <= maxLevel; i++) {
			itemData = new ItemData(ItemImageManager.lockedItemImage, LOCKED_ITEM_NAME, "");
			items.add(itemData);
		}
	}

	public static ItemListManager getInstance(Context context) {
		if (itemListManager == null) {
			itemListManager = new ItemListManager(context);
		}
		return itemListManager;
	}

	public String getItemName(int itemLevel) {
		// Item levels start at 1, so level 1 reads index 0.
		return itemNames[itemLevel - 1];
	}

	public String getItemDescription(int itemLevel) {
		return itemDescriptions[itemLevel - 1];
	}

	/**
	 * Adds the game's experience to the stored total and unlocks levels while the total reaches
	 * the next target. The leftover is then rescaled by the ratio of the two levels' EXP_RATES.
	 * For example, at level 3 with 5500 experience, the target 5000 is met, and the leftover 500
	 * is scaled by 0.001 / 0.01 to about 50 at level 4, whose target is 2000.
	 */
	public void checkNextItem(String nickName, int exp) {
		int level = preferenceManager.getItemLevel();
		if (level >= maxLevel) {
			return;
		}

		int myExp = dbManager.getExp(nickName);
		myExp += exp;

		int targetExp = GameDataManager.TARGET_EXP[level];
		while (targetExp <= myExp && level < maxLevel) {
			acquireNextItem(level);
			myExp -= targetExp;
			myExp = (int) (myExp / GameDataManager.EXP_RATES[level] * GameDataManager.EXP_RATES[level + 1]);
			level++;
			targetExp = GameDataManager.TARGET_EXP[level];
		}

		// Once the last level is reached, the level is capped at maxLevel and the stored
		// experience is reset to 0.
		if (level >= maxLevel) {
			level = maxLevel;
			myExp = 0;
		}
		Log.e(ItemListManager.class.getSimpleName(), "nickNAme = " + nickName + ", level = " + level + ", exp = " + myExp);
		preferenceManager.setItemLevel(level);
		// The level is saved to the preferences and to the account row in the database, so both
		// keep the same level.
		preferenceManager.setPreferences(context);
		dbManager.updateAccountInfo(nickName, level, myExp);
	}

	private void acquireNextItem(int itemLevel) {
		int newItemLevel = itemLevel + 1;
		GameDataManager.addNextItemLevel(newItemLevel);
		unlockNewItem(newItemLevel);
	}

	/**
	 * Changes the existing list entry in place, so lists already returned by getItems() show the
	 * newly unlocked item.
	 */
	private void unlockNewItem(int itemLevel) {
		ItemData item = items.get(itemLevel - 1);
		item.setBitmapImage(ItemImageManager.getItemImage(itemLevel));
		item.setName(getItemName(itemLevel));
		item.setDescription(getItemDescription(itemLevel));
	}

	/**
	 * Rebuilds the list and returns the same list object every time, so an earlier result is
	 * overwritten by this call.
	 */
	public List<ItemData> getItems(int level) {
		makeItemList(level);
		return items;
	}

	public int getMaxLevel() {
		return maxLevel;
	}

}
