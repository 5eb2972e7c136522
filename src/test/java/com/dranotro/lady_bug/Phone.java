package com.dranotro.lady_bug;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.telephony.TelephonyManager;

import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.DeviceManager;
import com.dranotro.lady_bug.controller.GameSensorManager;
import com.dranotro.lady_bug.controller.ItemListManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.VolumeManager;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The phone's part under Robolectric, and no more: a fresh process for each test, the media
 * player's knowledge of the game's sounds, the two sensors, the SIM and the granted permissions.
 */
public final class Phone {

	public static final String LINE_NUMBER = "01055557777";
	public static final String DEVICE_ID = "356938035643809";
	public static final String SIM_COUNTRY = "kr";

	/** Singletons that hold what one process's context gave them. */
	private static final Class<?>[] CONTEXT_SINGLETONS = { DBManager.class, SoundManager.class,
			VolumeManager.class, GameSensorManager.class, ItemListManager.class, DeviceManager.class };

	private Phone() {
	}

	public static Application start() throws Exception {
		for (Class<?> type : CONTEXT_SINGLETONS) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		Application application = RuntimeEnvironment.getApplication();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		shadowOf(application).grantPermissions(Manifest.permission.INTERNET,
				Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephonyManager = (TelephonyManager) application
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephonyManager).setLine1Number(LINE_NUMBER);
		shadowOf(telephonyManager).setDeviceId(DEVICE_ID);
		shadowOf(telephonyManager).setSimCountryIso(SIM_COUNTRY);
		SensorManager sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		return application;
	}
}
