/*
 * Runs a small HTTP server on the loopback address at port 8765 and answers each path from the
 * replies map. MainActivity's background requests reach it during start, which runs the main
 * looper for two seconds. The tests then check what the app stored, logged, showed or queued from
 * those replies. stop resets the MainActivity statics the tests change, so later tests start from
 * the same values.
 */
package com.elmelix.goodmorni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.mobads.AdView;
import com.qq.e.ads.banner.BannerView;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.webViewActivity;
import com.vivo.libs.scrolleffect.Constant;
import com.vivo.libs.scrolleffect.Wave;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's server is answered here, at the address of the server_url setting. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	private final Map<String, String> replies = new HashMap<>();
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
		server.createContext("/", exchange -> {
			// The path without its leading slash is the key, e.g. /adid looks up "adid"; a missing
			// key gives a 404 with no body, so the app's reader gets no reply.
			String reply = replies.get(exchange.getRequestURI().getPath().substring(1));
			byte[] body = reply == null ? new byte[0] : reply.getBytes("UTF-8");
			// A length of -1 tells HttpServer that no body follows, whereas 0 would announce a
			// chunked body.
			exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
		// Restores ban_config and b_verison so the next test does not inherit a value set here.
		MainActivity.ban_config = "b";
		MainActivity.b_verison = null;
	}

	private MainActivity start() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Real sleeps between looper runs give the app's threads time to reach the server and post
		// their answers back.
		Start.run(2000);
		return main;
	}

	/** The newest "adid" line: a thread of an earlier test may have logged one before. */
	private static String adLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("adid");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void adIdFromServerIsStoredAndShown() throws Exception {
		// The reply must be stored unchanged under adid in the "setting" file and an AdView put
		// first in the ads container; the log line holds what the app derived from that id.
		replies.put("adid", "12345678ABCDEFGH&2015351");
		MainActivity main = start();
		assertEquals("12345678ABCDEFGH&2015351", main.getSharedPreferences("setting", Context.MODE_PRIVATE).getString("adid", null));
		assertTrue(((ViewGroup) main.findViewById(R.id.ads)).getChildAt(0) instanceof AdView);
		assertEquals("EFGHABCD 2015351", adLog());
	}

	@Test
	public void noServerUsesStoredId() throws Exception {
		// With the server stopped the request fails, and the app falls back to the id stored
		// beforehand in the same preferences file.
		server.stop(0);
		new SharePreferenceUtil(RuntimeEnvironment.getApplication(), "setting").setAdId("sid-0000WXYZ&777");
		MainActivity main = start();
		assertTrue(((ViewGroup) main.findViewById(R.id.ads)).getChildAt(0) instanceof AdView);
		assertEquals("WXYZ0000 777", adLog());
	}

	@Test
	public void tencentBannerAtBottomReportsNoAd() throws Exception {
		// "q" selects the BannerView, added as the content view's last child; with no network it
		// reports NO_NETWORK, logged under AD_DEMO.
		MainActivity.ban_config = "q";
		MainActivity main = start();
		ViewGroup content = main.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BannerView);
		assertEquals("BannerNoAD，eCode=" + BannerView.NO_NETWORK, ShadowLog.getLogsForTag("AD_DEMO").get(0).msg);
	}

	@Test
	public void versionGoesToClipboard() throws Exception {
		// A non-null b_verison is copied to the clipboard at start-up.
		MainActivity.b_verison = "goodmorni 1.0";
		MainActivity main = start();
		ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
		assertEquals("goodmorni 1.0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void newerVersionDownloadsAndOpensPage() throws Exception {
		Constant.enable = true;
		// Code 2 is above the installed code 1, so the button appears; the relative apk line
		// resolves against server_url, while the absolute page address stays as given.
		replies.put("version", "2\nnew.apk\nhttp://localhost:8765/new.html");
		MainActivity main = start();
		View download = main.findViewById(R.id.button_ad);
		assertEquals(View.VISIBLE, download.getVisibility());
		download.performClick();
		// run(0) only idles the main looper once, enough to handle the download message posted by
		// the click.
		Start.run(0);
		DownloadManager dm = main.getSystemService(DownloadManager.class);
		Cursor request = dm.query(new DownloadManager.Query());
		assertTrue(request.moveToFirst());
		assertEquals("http://localhost:8765/new.apk", request.getString(request.getColumnIndex(DownloadManager.COLUMN_URI)));
		assertTrue(webViewActivity.download);
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(webViewActivity.class.getName(), page.getComponent().getClassName());
		webViewActivity web = Robolectric.buildActivity(webViewActivity.class, page).setup().get();
		assertEquals("http://localhost:8765/new.html", shadowOf((WebView) Start.shown(web)).getLastLoadedUrl());
	}

	@Test
	public void sameVersionKeepsDownloadHidden() throws Exception {
		Constant.enable = true;
		// Code 1 equals the installed version code, so the download button stays INVISIBLE.
		replies.put("version", "1\nnew.apk\nnew.html");
		MainActivity main = start();
		assertEquals(View.INVISIBLE, main.findViewById(R.id.button_ad).getVisibility());
	}

	@Test
	public void testSignDigestsSortedJoinedStrings() {
		// Built but not set up, so TestSign runs without onCreate; the expected value is
		// Wave.getData of the fixed joined string.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		assertEquals(Wave.getData("::-1:-1:0:12:133524984858901:17:2:284472:4.2.2:602:69447:GT-P5210:complete:local"), main.TestSign());
	}
}
