/*
 * Wraps one private SharedPreferences file named by the caller and reads and writes two keys in
 * it, the string adid and the boolean quick_start. Each setter saves asynchronously through apply.
 */
package com.elmelix.goodmorni;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
	private final SharedPreferences sp;

	public SharePreferenceUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void setAdId(String adId) {
		sp.edit().putString("adid", adId).apply();
	}

	public String getAdId(String defValue) {
		return sp.getString("adid", defValue);
	}

	// 快速启动：打开应用即开灯，默认关闭
	public boolean getQickStart() {
		return sp.getBoolean("quick_start", false);
	}

	public void setQickStart(boolean on) {
		sp.edit().putBoolean("quick_start", on).apply();
	}
}
