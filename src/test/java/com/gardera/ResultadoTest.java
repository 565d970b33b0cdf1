/*
 * Tests the result screen. Each opening shows one opened cookie image and a banner. The back
 * button returns to the start screen. The share item sends the shown image through a chooser. The
 * helpers open a fully set up, visible screen and read back the resource id of the image in the
 * image view. The share test compares the stream with that id, which ties the shared URI to the
 * image actually shown.
 */
package com.gardera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.ads.AdView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ResultadoTest {

	/**
	 * Builds a new activity each time, so every call picks its image again.
	 */
	private static Resultado open() {
		return Robolectric.buildActivity(Resultado.class).setup().visible().get();
	}

	private static int shownImage(Resultado activity) {
		// The shadow remembers the resource id the drawable was loaded from, which lets tests
		// compare it with the id array.
		return shadowOf(((ImageView) activity.findViewById(R.id.iv2)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsRandomOpenedCookieAndBanner() {
		// The image list from Elementos that the result screen picks from.
		int[] images = new Elementos().galletaImages;
		Set<Integer> shown = new HashSet<>();
		for (int i = 0; i < 10; i++) {
			Resultado activity = open();
			int id = shownImage(activity);
			assertTrue(Arrays.stream(images).anyMatch(image -> image == id));
			// The resource name check also rules out the closed cookie or other images in the same
			// list.
			assertTrue(activity.getResources().getResourceEntryName(id).matches("galletaabierta\\d+"));
			assertTrue(((ViewGroup) activity.findViewById(R.id.linearLayout2)).getChildAt(0) instanceof AdView);
			shown.add(id);
		}
		// More than one distinct image among ten openings shows the pick varies rather than being
		// fixed.
		assertTrue(shown.size() > 1);
	}

	@Test
	public void backButtonOpensStartScreen() {
		Resultado activity = open();

		activity.findViewById(R.id.buttono).performClick();

		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareSendsShownImageAndLeavesOtherItemsToFramework() {
		Resultado activity = open();
		// A fake menu lets the test build and read the options menu without an action bar.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem compartir = menu.getItem(0);
		assertEquals("Compartir", compartir.getTitle().toString());

		// True means the share item was handled here and not passed on to the framework.
		assertTrue(activity.onOptionsItemSelected(compartir));

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Compartido por la galleta de la suerte", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser wraps the real send intent as an extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals("Envíado desde Galletita de la suerte de Android", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Envíado desde Galletita de la suerte de Android", send.getStringExtra(Intent.EXTRA_TEXT));
		// The stream URI uses the package name and the numeric resource id of the shown image, not
		// its resource name.
		assertEquals(Uri.parse("android.resource://com.gardera/" + shownImage(activity)),
				send.getParcelableExtra(Intent.EXTRA_STREAM));

		// An id the activity does not handle returns false and leaves handling to the framework.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(Menu.FIRST + 1)));
		// Nothing was started for the unhandled item.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
