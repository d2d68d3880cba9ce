/*
 * Fills a title-less window with one plain view at forced full brightness, and on each horizontal
 * swipe moves its background to the next colour in COLORS, wrapping back to the first.
 */
package com.elmelix.goodmorni;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** 大照明：整屏一种亮色，最高亮度；划屏幕换下一种颜色 */
public class ColorActivity extends Activity {
	static final int[] COLORS = {0xFFFFFFFF, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00};
	private View screen;
	private int color = 0;
	private float downX;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which is why the view is
		// attached last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
		getWindow().setAttributes(lp);
		screen = new View(this);
		screen.setBackgroundColor(COLORS[color]);
		setContentView(screen);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A swipe counts only when finger-up lands more than 100 pixels left or right of
		// finger-down; e.g. down at x 20 and up at x 400 differ by 380, so white becomes red.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > 100) {
			// The modulo wraps the index, so after index 4 the next swipe returns to index 0.
			color = (color + 1) % COLORS.length;
			screen.setBackgroundColor(COLORS[color]);
		}
		return true;
	}
}
