/*
 * Gathers device and app details when constructed and sends them as query parameters to a fixed
 * stats URL through NANetwork. If any value is null nothing is sent, and the listener ignores both
 * success and error, so the caller never sees the outcome.
 */
package com.ixvofen.startup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ixvofen.nextrank.NANetwork;

import java.net.URLEncoder;
import java.util.Locale;

public class NextStartup {

	public NextStartup(Activity activity) 
    {
		// 단말값
		TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceID = telephonyManager.getDeviceId();
		String country = telephonyManager.getSimCountryIso();
		String appVersion = "";
		try {
			// If the package lookup fails appVersion stays "", which passes the null check, so the
			// request still goes out with an empty appver.
			appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		String osVersion = Build.VERSION.SDK;
		String model = Build.MODEL;
		// Keeps the first two characters of the locale string, so "ko_KR" gives "ko".
		String language = Locale.getDefault().toString().substring(0, 2);
		// A literal, so its part of the null check can never stop the request.
		String exeHash = "android_default_hash";
		
		if (deviceID == null
			|| country == null
			|| appVersion == null
			|| osVersion == null
			|| model == null
			|| language == null
			|| exeHash == null) 
		{
			return;	// Nothing to do
		}
		
		// Each value is percent-encoded with the one-argument URLEncoder.encode, which uses the
		// platform default charset.
		String url = "http://www.startup-stats.example/NextStartup/Startup.asp" 
			+ "?did=" + URLEncoder.encode(deviceID)
			+ "&model=" + URLEncoder.encode(model)
			+ "&osver=" + URLEncoder.encode(osVersion)
			+ "&country=" + URLEncoder.encode(country)
			+ "&aid=" + URLEncoder.encode(activity.getPackageName())
			+ "&appver=" + URLEncoder.encode(appVersion)
			+ "&lang=" + URLEncoder.encode(language)
			+ "&exehash=" + URLEncoder.encode(exeHash);
		
		NANetwork network = new NANetwork();
		// Both callbacks are empty, so the response text and any error are dropped.
		network.htmlFromURL(url, new NANetwork.OnNetworkListener() {

			@Override
			public void OnSuccess(NANetwork sender) {
			}

			@Override
			public void OnError(NANetwork sender) {
			}
		});
    }

}
