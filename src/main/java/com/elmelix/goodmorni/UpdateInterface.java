package com.elmelix.goodmorni;

import android.content.Context;
import android.os.Handler;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Asks the app's server for the ad id: message 2 with the id, or 0 when there is none. */
public class UpdateInterface extends Thread {
	private final Context context;
	private final Handler handler;

	public UpdateInterface(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** The server's reply to path, or "" when it can't be reached. */
	static String get(Context context, String path) {
		try (InputStream in = new URL(new URL(context.getString(R.string.server_url)), path).openStream()) {
			Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
			return s.hasNext() ? s.next().trim() : "";
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void run() {
		String id = get(context, "adid?device_id=" + MainActivity.toURLEncoded(MainActivity.device_id)
				+ "&s_br=" + MainActivity.s_br + "&s_md=" + MainActivity.s_md
				+ "&device_density=" + MainActivity.device_density);
		if (id.isEmpty()) {
			handler.sendEmptyMessage(0);
		} else {
			handler.obtainMessage(2, id).sendToTarget();
		}
	}
}
