/*
 * Shared helpers for the Robolectric tests, plus a runnable entry point. addBackCamera registers a
 * flash camera under one id in the shadow CameraManager, and torch reads that same id, so a test
 * must add the camera before it checks the torch. run alternates main-looper idling with real 50
 * ms sleeps. The start test uses these helpers to launch the manifest's launcher activity and then
 * prints its view tree.
 */
package com.elmelix.goodmorni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * The launcher: Robolectric plays the phone. It gives the device a back camera with a flash,
 * starts the manifest's MAIN/LAUNCHER activity, gives it window focus and prints its screen.
 * Run with {@code mvn test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * addBackCamera and torch both use this id, so they must agree.
	 */
	static final String BACK_CAMERA = "0";

	static void addBackCamera() {
		CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
		shadowOf(cc).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
		shadowOf(cc).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getSystemService(CameraManager.class)).addCamera(BACK_CAMERA, cc);
	}

	static boolean torch() {
		// Reads the torch state that the shadow records for the back camera's id.
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class)).getTorchMode(BACK_CAMERA);
	}

	/** The one view that a screen shows. */
	static View shown(Activity screen) {
		return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Runs the main looper for the given time, so that the app's threads can answer. */
	static void run(long ms) throws InterruptedException {
		// Steps of 50 ms: e.g. ms 2000 gives 40 rounds of idle and sleep, then a final idle
		// handles replies posted during the last sleep; ms 0 gives only that final idle.
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		addBackCamera();
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The activity class is resolved from the manifest's launch intent, not named here.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(main, launch).setup();
		controller.windowFocusChanged(true);
		run(3000);
		print(controller.get().getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	private static void print(View v, String indent) {
		// Views without an id print as a dash; each line holds id, class, any TextView text and
		// visibility, indented two spaces per nesting level.
		String id = v.getId() == View.NO_ID ? "-" : v.getResources().getResourceEntryName(v.getId());
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		String shown = v.getVisibility() == View.VISIBLE ? "visible" : v.getVisibility() == View.INVISIBLE ? "invisible" : "gone";
		System.out.println(indent + id + " " + v.getClass().getSimpleName() + text + " " + shown);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
