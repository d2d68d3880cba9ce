// Stand-in for Baidu's ad SDK (not served by any registry): a plain view; no ad network, so it shows no ad.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, String placeId) {
		super(context);
	}

	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}
}
