package com.dranotro.lady_bug;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;

import com.dranotro.lady_bug.controller.DBManager;
import com.dranotro.lady_bug.controller.DeviceManager;
import com.dranotro.lady_bug.controller.GameSensorManager;
import com.dranotro.lady_bug.controller.ItemListManager;
import com.dranotro.lady_bug.controller.SoundManager;
import com.dranotro.lady_bug.controller.VolumeManager;

import com.lorvito.arm.ArmInterface;
import com.skt.arm.aidl.IArmService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import standin.DrawingSurfaceView;
import standin.RefusingLgArmService;
import standin.RefusingSktArmService;

/**
 * The phone's part under Robolectric, and no more: a fresh process for each test, the media
 * player's knowledge of the game's sounds, the two sensors, the SIM, the granted permissions, the
 * stores' licence services, the passing of time and the game screen's surface.
 */
public final class Phone {

	public static final String LINE_NUMBER = "01055557777";
	public static final String DEVICE_ID = "356938035643809";
	public static final String SIM_COUNTRY = "us";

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
					if (field.get(null) instanceof DBManager) {
						((DBManager) field.get(null)).close();
					}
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
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IArmService.class.getName()),
				new ComponentName("com.skt.skaf.OA00018282", "com.skt.arm.ArmService"), new RefusingSktArmService());
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(ArmInterface.class.getName()).setPackage("com.lorvito.arm"),
				new ComponentName("com.lorvito.arm", "com.lorvito.arm.ArmService"), new RefusingLgArmService());
		return application;
	}

	/** Lets time pass on the UI thread, as on a phone, until the condition holds (20 s at most). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("waited 20 s in vain");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(10);
		}
	}

	/** The game screen's surface appears (true) or goes away (false), as when the screen is shown or hidden. */
	public static SurfaceView surface(Activity mainActivity, boolean created) {
		FrameLayout frameLayout = (FrameLayout) mainActivity.findViewById(R.id.frame_layout);
		SurfaceView surfaceView = (SurfaceView) frameLayout.getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surfaceView).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			if (created) {
				callback.surfaceCreated(holder);
				callback.surfaceChanged(holder, 0, surfaceView.getWidth(), surfaceView.getHeight());
			} else {
				callback.surfaceDestroyed(holder);
			}
		}
		return surfaceView;
	}

	/** A finger touches the view at (x, y) and lifts. */
	public static void tap(View view, int x, int y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	public static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A key is pressed and released. */
	public static void key(Activity activity, int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** The phone is held so that the accelerometer reads (x, y), with the screen facing up. */
	public static void tilt(float x, float y) {
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(orientation).setValues(new float[] { 0, -10, 0 }).build());
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, y, 9.8f }).build());
	}

	/** What the last frame that the game posted to the surface shows: its bitmaps, then its texts. */
	public static String lastFrame(SurfaceView surfaceView) {
		Canvas frame = ((DrawingSurfaceView) shadowOf(surfaceView)).getFakeSurfaceHolder().getLastFrame();
		if (frame == null) {
			return "";
		}
		ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) shadowOf(frame);
		StringBuilder shown = new StringBuilder(canvas.getDescription());
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			shown.append('\n').append(canvas.getDrawnTextEvent(i).text);
		}
		return shown.toString();
	}
}
