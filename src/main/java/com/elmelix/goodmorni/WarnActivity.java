/*
 * Alternates the full-screen view between red and blue every 300 ms with a Runnable that reposts
 * itself on the main Handler. It starts in onResume and is cancelled in onPause.
 */
package com.elmelix.goodmorni;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

/** 报警灯：屏幕红蓝交替闪烁，离开页面即停 */
public class WarnActivity extends Activity {
	private final Handler handler = new Handler();
	private View screen;
	private boolean red;
	private final Runnable flash = new Runnable() {
		public void run() {
			// red starts false, so the first run already paints red; the view has no colour before
			// onResume.
			red = !red;
			screen.setBackgroundColor(red ? 0xFFFF0000 : 0xFF0000FF);
			handler.postDelayed(this, 300);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		screen = new View(this);
		setContentView(screen);
	}

	@Override
	protected void onResume() {
		super.onResume();
		flash.run();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(flash);
	}
}
