/*
 * Tests the start screen. The first test opens it from the package's launch intent and checks the
 * start button and both banners. The second test presses the button, which vibrates, opens the
 * shake screen and finishes the start screen.
 */
package com.gardera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as the launcher does: the start screen with its button and two banners. */
	@Test
	public void launcherOpensStartScreen() {
		Application app = RuntimeEnvironment.getApplication();
		// Read from the merged manifest, so this fails if the launcher entry points to another
		// activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// Passing the launch intent makes the activity start as it would from the home screen.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().visible().get();

		assertTrue(activity.findViewById(R.id.button1).isShown());
		// Each banner container's first child is the ad view added in code, not a view from the
		// layout.
		assertTrue(((ViewGroup) activity.findViewById(R.id.relativeLayout1)).getChildAt(0) instanceof AdView);
		assertTrue(((ViewGroup) activity.findViewById(R.id.linearLayoutmm)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void startButtonVibratesAndOpensShakeScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Only setup() is needed here, since the click runs without the activity being visible.
		activity.findViewById(R.id.button1).performClick();

		// The start press vibrates for 200 ms, shorter than the 500 ms of a shake.
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(Escuchar.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Finishing keeps the start screen from staying behind the shake screen.
		assertTrue(activity.isFinishing());
	}
}
