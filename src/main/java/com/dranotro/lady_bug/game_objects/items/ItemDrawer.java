/*
 * Pairs an item image with an Item mover whose radius is half that image's width. setItemType
 * swaps the image and the item's type but keeps the radius set at construction.
 */
package com.dranotro.lady_bug.game_objects.items;

import com.dranotro.lady_bug.abstract_class.CircularMoverDrawer;
import com.dranotro.lady_bug.bitmap.ItemImageManager;
import com.dranotro.lady_bug.types.ItemType;

public class ItemDrawer extends CircularMoverDrawer {

	public ItemDrawer() {
		this(ItemType.FLOWER_BOMB);
	}

	public ItemDrawer(ItemType itemType) {
		setImage(ItemImageManager.getItemImage(itemType));
		float radius = getImage().getWidth() / 2f;
		Item item = new Item(radius);
		setMover(item);
	}

	public void setItemType(ItemType itemType) {
		setImage(ItemImageManager.getItemImage(itemType));
		getItem().setItemType(itemType);
	}

	public Item getItem() {
		return (Item) getMover();
	}
}
