/*
 * Shows a single checkbox bound to the quick_start flag in the "setting" preferences file. It
 * starts from the stored value and writes each change straight back.
 */
package com.elmelix.goodmorni;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** 设置：快速启动（打开应用即开灯） */
public class SetActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Final so the anonymous listener can use it; the file name must match the one other
		// readers open for the flag to be seen.
		final SharePreferenceUtil util = new SharePreferenceUtil(this, "setting");
		CheckBox quickStart = new CheckBox(this);
		quickStart.setText(R.string.quick_start);
		quickStart.setChecked(util.getQickStart());
		quickStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				util.setQickStart(checked);
			}
		});
		setContentView(quickStart);
	}
}
