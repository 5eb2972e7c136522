/*
 * Holds an item's bitmap, name and description as plain fields. The constructor sets all three,
 * and each field has its own getter and setter with no checks on the values.
 */
package com.dranotro.lady_bug.datas;

import android.graphics.Bitmap;

// 아이템의 데이터를 가지고 있는 클래스
public class ItemData {
	
	private Bitmap bitmapImage;
	private String name;
	private String description;
	
	public ItemData(Bitmap bitmapImage, String name, String description) {
		this.bitmapImage = bitmapImage;
		this.name = name;
		this.description = description;
	}

	public Bitmap getBitmapImage() {
		return bitmapImage;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setBitmapImage(Bitmap bitmapImage) {
		this.bitmapImage = bitmapImage;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	
}
