/*
 * While the screen is visible, drives the torch through MainActivity's openLight and closeLight
 * with a Runnable that reposts itself on the main Handler, taking STEPS as alternating on and off
 * durations. onResume restarts at the first step, and onPause cancels the pending post and
 * switches the light off.
 */
package com.elmelix.goodmorni;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/** SOS：闪光灯反复发出摩尔斯电码 ···———···，离开页面即关灯 */
public class SosActivity extends Activity {
	/** ms of each step: even steps light on, odd steps off. */
	static final int[] STEPS = {200, 200, 200, 200, 200, 600, 600, 200, 600, 200, 600, 600,
			200, 200, 200, 200, 200, 1400};
	private final Handler handler = new Handler();
	private int step;
	private final Runnable signal = new Runnable() {
		public void run() {
			if (step % 2 == 0) {
				MainActivity.openLight();
			} else {
				MainActivity.closeLight();
			}
			// The delay is read before step advances, so the state just set lasts STEPS[step];
			// e.g. step 5 is odd, so the light goes off for 600 ms, the gap before the O.
			handler.postDelayed(this, STEPS[step]);
			step = (step + 1) % STEPS.length;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("SOS");
		text.setTextSize(96);
		setContentView(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting here makes every return to the screen start the message from its first dot.
		step = 0;
		signal.run();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(signal);
		MainActivity.closeLight();
	}
}
