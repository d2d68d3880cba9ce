// Stand-in for Umeng's update SDK (not served by any registry): the flags the app reads, and on
// message 101 the download of the new version's apk through Android's DownloadManager.
package com.umeng.analytics;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class checkUpdate {
	public static boolean update = false;
	public static boolean click_down = false;
	/** The new version's apk and update page, handed in by the app's version check. */
	public static String apk;
	public static String page;
	public static Handler handlerUpdate;
	private static Activity activity;

	public static void init(Activity a) {
		activity = a;
		if (handlerUpdate == null) {
			handlerUpdate = new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 101) {
						DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
						dm.enqueue(new DownloadManager.Request(Uri.parse(apk)));
					}
				}
			};
		}
	}
}
