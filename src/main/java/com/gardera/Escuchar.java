/*
 * Waits for the phone to be shaken, then vibrates and moves on to Resultado. onCreate places two
 * banner ads and fetches the sensor manager. onResume registers for accelerometer events and
 * onPause unregisters, so samples arrive only while the screen is in front. Each sample compares
 * the sum of the three axes with the previous sample. Once the scaled change passes threshold,
 * control turns false so later samples are ignored, and the activity starts Resultado and
 * finishes.
 */
package com.gardera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Escuchar extends Activity implements SensorEventListener {
	/**
	 * Minimum scaled force that counts as a shake; onSensorChanged compares force against it.
	 */
	private static float threshold = 6;
	private long now = 0;
	private long timeDiff = 0;
	private long lastUpdate = 0;
	private long lastShake = 0;
	private float x = 0;
	private float y = 0;
	private float z = 0;
	private float lastX = 0;
	private float lastY = 0;
	private float lastZ = 0;
	private float force = 0;

	/**
	 * Assigned in onCreate and used by onResume and onPause, which always run after it.
	 */
	private SensorManager sensorManager = null;
	/**
	 * True until a shake has been handled; set false so samples delivered before finish takes
	 * effect cannot start Resultado a second time.
	 */
	boolean control = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listen);

	      LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
	      AdView adViewx = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	      layout.addView(adViewx); 
	      AdRequest requestx = new AdRequest(); 
	      adViewx.forceLayout();
	      adViewx.loadAd(requestx);
	      
	      LinearLayout layouta = (LinearLayout)findViewById(R.id.linearLayoutaa);
	      AdView adViewa = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	      layouta.addView(adViewa); 
	      AdRequest requesta = new AdRequest(); 
	      adViewa.forceLayout();
	      adViewa.loadAd(requesta);
		      
		/* Sensor manager */
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// Holds the activity's lock while the shared last-sample fields are read and replaced.
		synchronized (this) {
			if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				Intent Ma1 = new Intent(this, Resultado.class);
				if (control) {
					now = sensorEvent.timestamp;
					x = sensorEvent.values[0];
					y = sensorEvent.values[1];
					z = sensorEvent.values[2];

					// A zero lastUpdate means there is no earlier sample yet, so the first event
					// only seeds the baseline and computes no force.
					if (lastUpdate == 0) {
						lastUpdate = now;
						lastShake = now;
						lastX = x;
						lastY = y;
						lastZ = z;
					} else {
						timeDiff = now - lastUpdate;

						// Sensor timestamps are nanoseconds; a zero or negative gap is skipped so
						// the division below never divides by zero.
						if (timeDiff > 0) 
						{
							// Example: the axis sum changes by 15 over 200,000,000 ns (0.2 s),
							// giving 15 / 200000000 * 100000000 = 7.5, above 6, so it is a shake;
							// a change of 3 over the same gap gives 1.5.
							force = Math.abs(x + y + z - lastX - lastY - lastZ)/ timeDiff * 100000000;

							if (force > threshold)
							{
								/* Doing the action after shaking */
								/* Vibrate for 500 milliseconds */
								Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
								v.vibrate(500);
								control = false;
								lastShake = now;
								startActivity(Ma1);
								finish();
							}
							// The baseline moves forward after every timed sample, so force
							// measures the change between consecutive samples rather than since
							// the first one.
							lastX = x;
							lastY = y;
							lastZ = z;
							lastUpdate = now;
						}
					}
				}

			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void onResume() {
		super.onResume();

		/* Register for the accelerometer */
		sensorManager.registerListener(this, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		/* Stop listening; onResume registers again */
		sensorManager.unregisterListener(this);
		super.onPause();
	}
	
}
