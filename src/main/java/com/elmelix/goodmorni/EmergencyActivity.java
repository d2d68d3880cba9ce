/*
 * Shows the help string as a single centred TextView at size 64 that fills the screen; it keeps no
 * state and handles no input.
 */
package com.elmelix.goodmorni;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** 紧急广播：大字显示求救信息，给周围的人看 */
public class EmergencyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(R.string.help);
		text.setTextSize(64);
		text.setGravity(Gravity.CENTER);
		setContentView(text);
	}
}
