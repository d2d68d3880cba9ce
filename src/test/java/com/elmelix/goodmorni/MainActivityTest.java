/*
 * Robolectric tests of MainActivity's own screen. Each test starts from a device with a
 * flash-equipped back camera and a fully set-up activity. The tests then check start-up
 * visibility, the torch switch, the double back press, the version toast, the URL encoder and the
 * dialog title.
 */
package com.elmelix.goodmorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void start() {
		// Added before setup so the activity finds a back camera with a flash; Start.torch reads
		// the torch mode of that same camera.
		Start.addBackCamera();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	private int switchImage() {
		// Identifies the switch's picture by the drawable resource its background was created
		// from, as the Robolectric shadow records it.
		return shadowOf(main.findViewById(R.id.ib_switch).getBackground()).getCreatedFromResId();
	}

	@Test
	public void opensWithSwitchOffAndDownloadHidden() {
		assertEquals(View.VISIBLE, main.findViewById(R.id.initpic).getVisibility());
		// The splash view initpic stays visible only until the window gains focus.
		controller.windowFocusChanged(true);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.initpic).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.button_ad).getVisibility());
		assertEquals(R.drawable.bk_switch_off, switchImage());
		assertFalse(MainActivity.kaiguan);
	}

	@Test
	public void switchTurnsTorchOnThenOff() {
		main.findViewById(R.id.ib_switch).performClick();
		assertTrue(Start.torch());
		assertEquals(R.drawable.bk_switch_on, switchImage());
		main.findViewById(R.id.ib_switch).performClick();
		assertFalse(Start.torch());
		assertEquals(R.drawable.bk_switch_off, switchImage());
	}

	@Test
	public void backTwiceExits() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press is consumed and only shows the again_exit toast; the second
		// finishes the activity and kills the process.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(main.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void versionButtonShowsNameAndCode() {
		main.findViewById(R.id.btn_showver).performClick();
		assertEquals("1.0_1", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void urlEncodingRules() {
		// Spaces become underscores, other reserved and non-ASCII characters become
		// percent-encoded UTF-8 bytes, and both empty and null give the empty string.
		assertEquals("Galaxy_S4", MainActivity.toURLEncoded("Galaxy S4"));
		assertEquals("a%26b%3D%E6%89%8B", MainActivity.toURLEncoded("a&b=手"));
		assertEquals("", MainActivity.toURLEncoded(""));
		assertEquals("", MainActivity.toURLEncoded(null));
	}

	@Test
	public void dialogTitleFollowsChannel() {
		main.showDialog();
		assertEquals("摄像头被其他应用占用，请先关闭照相机或其他手电筒应用!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Setting the UMENG_CHANNEL meta-data in the package info changes which title showDialog
		// picks.
		shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "letv_store");
		main.showDialog();
		assertEquals("请允许手电筒访问摄像头，才能打开闪光灯进行照明！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
