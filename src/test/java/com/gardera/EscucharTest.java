/*
 * Tests how the shake screen reacts to accelerometer readings, sent through Robolectric's sensor
 * manager shadow to every registered listener. The setup adds an accelerometer before the activity
 * resumes, so the activity finds it and registers. Each test then sends readings with timestamps
 * in milliseconds through read, which returns whatever activity the reading started. The tests
 * show that the first reading and any reading repeating a timestamp open nothing. A small change
 * opens nothing but still moves the reference reading. A hard shake vibrates, opens the result
 * screen and finishes the activity.
 */
package com.gardera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The shake rules of Escuchar.onSensorChanged, fed through the host's sensor manager. */
@RunWith(RobolectricTestRunner.class)
public class EscucharTest {
	private static final long MS = 1_000_000; // sensor timestamps are in nanoseconds

	/**
	 * Fresh for each test; tests use it to pause and resume the activity.
	 */
	private ActivityController<Escuchar> controller;
	private Escuchar activity;
	private SensorManager sensorManager;
	private Sensor accelerometer;

	@Before
	public void resumeWithAccelerometer() {
		// Only create() runs here, so the sensor can be added before start and resume.
		controller = Robolectric.buildActivity(Escuchar.class).create();
		activity = controller.get();
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before resume; a sensor added later would not be there when the activity looks for
		// one.
		shadowOf(sensorManager).addSensor(accelerometer);
		controller.start().resume().visible();
	}

	/**
	 * Takes milliseconds and scales them to the nanosecond timestamp of a sensor event.
	 */
	private Intent read(long ms, float x, float y, float z) {
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setTimestamp(ms * MS).setValues(new float[] {x, y, z}).build());
		// Reading the next started intent also removes it, so each call returns only what its own
		// reading started, or null.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsBannersAndListensOnResume() {
		assertTrue(((ViewGroup) activity.findViewById(R.id.linearLayout1)).getChildAt(0) instanceof AdView);
		assertTrue(((ViewGroup) activity.findViewById(R.id.linearLayoutaa)).getChildAt(0) instanceof AdView);
		// Passing both the activity and the sensor checks that the activity itself is the
		// listener.
		assertTrue(shadowOf(sensorManager).hasListener(activity, accelerometer));
	}

	@Test
	public void stopsListeningOnPauseAndListensAgainOnResume() {
		controller.pause();
		assertFalse(shadowOf(sensorManager).hasListener(activity, accelerometer));
		controller.resume();
		assertTrue(shadowOf(sensorManager).hasListener(activity, accelerometer));
	}

	@Test
	public void firstReadingOnlySetsBaseline() {
		assertNull(read(10, 0, 0, 9.81f));
		// The second reading repeats the first values, so no change and nothing opens.
		assertNull(read(20, 0, 0, 9.81f));
	}

	@Test
	public void readingWithSameTimestampIsSkipped() {
		read(10, 0, 0, 9.81f);
		// Skipped, because a change of 5 on every axis in no time would otherwise count as a
		// shake.
		assertNull(read(10, 5, 5, 5));
		// This opens nothing only if the skipped reading left the reference at (0, 0, 9.81).
		assertNull(read(20, 0, 0, 9.81f));
	}

	@Test
	public void lightChangeOpensNothingAndMovesBaseline() {
		read(10, 0, 0, 0);
		assertNull(read(110, 6, 0, 0)); // force exactly 6
		// Opening here shows the reference moved to (6, 0, 0). The change is again 6, but over 10
		// ms instead of 100.
		assertEquals(Resultado.class.getName(), read(120, 0, 0, 0).getComponent().getClassName());
	}

	@Test
	public void shakeVibratesAndOpensResultOnce() {
		read(10, 0, 0, 0);
		Intent started = read(60, 8, 0, 0); // force 16

		assertEquals(Resultado.class.getName(), started.getComponent().getClassName());
		// The result screen is opened with a 500 ms vibration, unlike the 200 ms of the start
		// button.
		assertEquals(500, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(activity.isFinishing());
		// A later reading starts nothing more, so one shake opens the result only once.
		assertNull(read(110, 0, 0, 0));
	}
}
