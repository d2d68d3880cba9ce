// Stand-in for Umeng's update SDK (not served by any registry): the new version's page in a WebView.
package com.umeng.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class webViewActivity extends Activity {
	/** Set by the app when the download starts. */
	public static boolean download = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(checkUpdate.page);
	}
}
