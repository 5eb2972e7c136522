/*
 * Stand-in for the ad SDK's banner view: a plain banner that shows the word AD and fetches
 * nothing.
 */
package com.cauly.android.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.DKGRAY);
		TextView word = new TextView(context);
		word.setText("AD");
		word.setTextColor(Color.WHITE);
		word.setGravity(Gravity.CENTER);
		addView(word, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
