/*
 * Robolectric tests of the screens reached from MainActivity's buttons. The open helper taps a
 * button, checks that the started intent targets the expected activity with request code 1, and
 * builds that activity from the same intent. Timed screens are driven by advancing the main
 * looper's clock with idle, so their delayed Handler posts run without real waiting.
 */
package com.elmelix.goodmorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private MainActivity main;

	@Before
	public void start() {
		Start.addBackCamera();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps the main screen's button and starts the screen it asks for. */
	private <T extends Activity> ActivityController<T> open(int button, Class<T> screen) {
		main.findViewById(button).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(1, started.requestCode);
		// Building from the started intent gives the screen the same extras it would get on a
		// device.
		return Robolectric.buildActivity(screen, started.intent).setup();
	}

	private static int colour(Activity screen) {
		// Reads the colour from the ColorDrawable that setBackgroundColor leaves on the screen's
		// single content view.
		return ((ColorDrawable) Start.shown(screen).getBackground()).getColor();
	}

	private static void idle(long ms) {
		// Advances the main looper's clock by ms and runs every task that falls due, delayed posts
		// included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void swipeChangesColour() {
		ColorActivity screen = open(R.id.ib_color, ColorActivity.class).get();
		// BRIGHTNESS_OVERRIDE_FULL is 1.0, so forced full brightness reads back as exactly 1.
		assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0f);
		int first = colour(screen);
		swipe(screen);
		int second = colour(screen);
		assertNotEquals(first, second);
		swipe(screen);
		assertNotEquals(second, colour(screen));
		assertNotEquals(first, colour(screen));
	}

	private static void swipe(Activity screen) {
		// Down at x 20 and up at x 400 move 380 pixels, above the 100 pixel threshold in
		// ColorActivity.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 300, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 400, 300, 0));
	}

	@Test
	public void quickStartTurnsTorchOnAtFirstFocus() throws Exception {
		// Clicking the settings checkbox stores quick_start as true before the next MainActivity
		// starts and reads it at its first window focus.
		CheckBox quickStart = (CheckBox) Start.shown(open(R.id.u_right, SetActivity.class).get());
		quickStart.performClick();
		Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
		assertTrue(Start.torch());
		Start.run(500);
		MainActivity.closeLight();

		quickStart = (CheckBox) Start.shown(open(R.id.u_right, SetActivity.class).get());
		assertTrue(quickStart.isChecked());
		// This click clears the flag again, so the new MainActivity must leave the torch off even
		// after half a second.
		quickStart.performClick();
		Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true);
		Start.run(500);
		assertFalse(Start.torch());
	}

	@Test
	public void warnFlashesUntilLeft() {
		ActivityController<WarnActivity> warn = open(R.id.baojing, WarnActivity.class);
		int before = colour(warn.get());
		// One 300 ms period later the colour has flipped; after the pause, three more periods pass
		// without a change.
		idle(300);
		assertNotEquals(before, colour(warn.get()));
		warn.pause();
		before = colour(warn.get());
		idle(900);
		assertEquals(before, colour(warn.get()));
	}

	@Test
	public void sosSignalsMorseUntilLeft() {
		ActivityController<SosActivity> sos = open(R.id.ib_sos, SosActivity.class);
		StringBuilder torch = new StringBuilder();
		// Samples the torch every 200 ms, one unit, for 34 samples, which covers the whole 6800 ms
		// period of STEPS once before it repeats.
		for (int i = 0; i < 34; i++) {
			torch.append(Start.torch() ? '1' : '0');
			idle(200);
		}
		// S ... O --- S ..., one unit 200 ms: a dot 1, a dash 3, between letters 3, after the word 7
		assertEquals("10101" + "000" + "11101110111" + "000" + "10101" + "0000000", torch.toString());
		// Pausing switches the torch off at once, and no queued step turns it back on during the
		// next second.
		sos.pause();
		assertFalse(Start.torch());
		idle(1000);
		assertFalse(Start.torch());
	}

	@Test
	public void emergencyShowsCallForHelp() {
		EmergencyActivity screen = open(R.id.ib_emergency, EmergencyActivity.class).get();
		TextView text = (TextView) Start.shown(screen);
		assertEquals(screen.getString(R.string.help), text.getText().toString());
	}
}
