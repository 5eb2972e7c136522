/*
 * Keeps the latest device tilt from the accelerometer and reads the orientation pitch only to know
 * whether the phone is held past vertical. The single instance registers its listener in
 * startListening() and removes it in stopListening(). Between those calls, getX() and getY()
 * return the most recent readings.
 */
package com.dranotro.lady_bug.controller;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class GameSensorManager {
	/**
	 * Created by the first getInstance() call, which supplies the context; the context of any
	 * later call is ignored.
	 */
	private static GameSensorManager gameSensorManager;
	private SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				// x is stored negated and y is stored as read, both negated again while the phone
				// is held past vertical.
				x = -event.values[0] * sign;
				y = event.values[1] * sign;
				break;
			case Sensor.TYPE_ORIENTATION:
				// values[1] is the orientation pitch in degrees. Beyond ±90 the phone is held past
				// vertical.
				float z = event.values[1];
				// The sign only changes accelerometer readings that arrive after it is set. Until
				// the first orientation event it stays 1.
				sign = (z < -90 || z > 90) ? -1 : 1;
				break;
			default:
				break;
			}
		}
	};
	private float x;
	private float y;
	private float sign = 1;
	private SensorManager sensorManager;

	public static GameSensorManager getInstance(Context context) {
		if (gameSensorManager == null) {
			gameSensorManager = new GameSensorManager(context);
		}

		return gameSensorManager;
	}

	private GameSensorManager(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Registers one listener for both sensors at game rate. It must be paired with
	 * stopListening(), which removes both.
	 */
	public void startListening() {
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
	}

	public void stopListening() {
		sensorManager.unregisterListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		sensorManager.unregisterListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION));
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

}
