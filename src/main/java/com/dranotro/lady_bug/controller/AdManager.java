package com.dranotro.lady_bug.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.cauly.android.ad.AdView;

/**
 * Makes the banner ads that the screens ask for. A banner is always built and handed over on the
 * UI thread, whichever thread asks.
 */
public class AdManager {

	public interface OnAdMakeListener {
		void onAdMaked(ViewGroup adView);
	}

	public interface AdRemovable {
		void removeAd();
	}

	private static AdManager adManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int bannerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
	/** How many banners have been made; MainActivity keeps it in the preferences. */
	private int currentAdIndex;

	public static synchronized AdManager getInstance() {
		if (adManager == null) {
			adManager = new AdManager();
		}
		return adManager;
	}

	public void init(DeviceManager deviceManager) {
		bannerWidth = deviceManager.getScreenWidth();
	}

	public void getAd(final Context context, final OnAdMakeListener onAdMakeListener) {
		handler.post(new Runnable() {
			public void run() {
				AdView adView = new AdView(context);
				adView.setLayoutParams(new ViewGroup.LayoutParams(bannerWidth,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				currentAdIndex++;
				onAdMakeListener.onAdMaked(adView);
			}
		});
	}

	public void removeAd(ViewGroup adView) {
		if (adView == null) {
			return;
		}
		ViewParent parent = adView.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(adView);
		}
	}

	public int getCurrentAdIndex() {
		return currentAdIndex;
	}

	public void setCurrentAdIndex(int currentAdIndex) {
		this.currentAdIndex = currentAdIndex;
	}
}
