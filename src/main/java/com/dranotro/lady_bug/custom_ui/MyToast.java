/*
 * Shortcuts that build a Toast from a string resource id or from text and show it at once.
 */
package com.dranotro.lady_bug.custom_ui;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

	public static void show(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}

	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}
}
