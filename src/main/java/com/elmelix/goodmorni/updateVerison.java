package com.elmelix.goodmorni;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.checkUpdate;
import com.vivo.libs.scrolleffect.Wave;

import java.net.URL;

/**
 * Asks the app's server for the newest version: its code, then the addresses of its apk and of
 * its update page, a line each. A code above the installed one shows the download button.
 */
public class updateVerison extends Thread {
	@Override
	public void run() {
		Activity app = (Activity) Wave.context;
		try {
			String[] lines = UpdateInterface.get(app, "version").split("\\s+");
			int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
			if (Integer.parseInt(lines[0]) <= installed) {
				return;
			}
			URL base = new URL(app.getString(R.string.server_url));
			checkUpdate.apk = new URL(base, lines[1]).toString();
			checkUpdate.page = new URL(base, lines[2]).toString();
			checkUpdate.update = true;
			checkUpdate.click_down = true;
			app.runOnUiThread(new Runnable() {
				public void run() {
					MainActivity.download_btn.setVisibility(View.VISIBLE);
				}
			});
		} catch (Exception e) { // 无服务器或回复不全：不提示更新
		}
	}
}
