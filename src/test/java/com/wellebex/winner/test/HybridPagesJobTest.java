/*
 * Drives the app's web pages, opened by menu key or by a home-page label, and checks what each
 * page loads and how the app answers the page's script. The helpers work on the HybridView with id
 * gapview: exec calls the bridge registered under "hybrid" as the page's script would, follow
 * hands a link to the view's WebViewClient, and lastScript reads the script the app last ran in
 * the page. Some calls answer at once in exec's result. Others answer only after the server
 * replies, through a later script call, so tests must idle before reading lastScript.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoHybridActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;

import unnamed.ResourceCipher;

/**
 * The web pages: InfoHybridActivity ("1-24", "1-25", "1-93"), HtmlActivity ("1-90") and
 * HybridBrowserActivity ("1-26"), and the calls and links of a page to WinnerFramePlugin.
 */
@RunWith(FreshProcessRunner.class)
public class HybridPagesJobTest {

	/**
	 * Returns null when the activity has no gapview, and fails with ClassCastException when that
	 * view is not a HybridView.
	 */
	static HybridView page(Activity activity) {
		return (HybridView) activity.findViewById(R.id.gapview);
	}

	/** A call of the page's script: hybrid.exec("WinnerFrame", action, callbackId, args). */
	static JSONObject exec(Activity activity, String action, String args) throws Exception {
		// Robolectric's shadow keeps each object given to addJavascriptInterface under its name;
		// if none was added as "hybrid", the next line throws NullPointerException.
		Object bridge = shadowOf(page(activity)).getJavascriptInterface("hybrid");
		Method exec = bridge.getClass().getMethod("exec", String.class, String.class, String.class, String.class);
		// setAccessible lets the call through even when the bridge's own class is not public,
		// although exec itself is.
		exec.setAccessible(true);
		// The callback id is "cb-" plus the action, so a later answer can be matched, as with
		// "cb-queryStockInfo" in the server-answer test.
		return new JSONObject((String) exec.invoke(bridge, "WinnerFrame", action, "cb-" + action, args));
	}

	/** The page follows a link. */
	static boolean follow(Activity activity, String url) {
		// True means the app handled the link itself and the WebView will not load it; false
		// leaves loading to the WebView.
		return shadowOf(page(activity)).getWebViewClient().shouldOverrideUrlLoading(page(activity), url);
	}

	static String lastScript(Activity activity) {
		// Robolectric records only the most recent evaluated script, so each check must read it
		// before the app runs another.
		return shadowOf(page(activity)).getLastEvaluatedJavascript();
	}

	@Test
	public void homeButtonsOpenTheirPages() throws Exception {
		AppDriver app = AppDriver.startApp();
		String[][] pages = { { "操盘", "caopan" }, { "研究", "research" }, { "数据", "data" } };
		for (String[] p : pages) {
			// Waits before every label click, not only the first, since each pass has just left a
			// page.
			AppDriver.waitOverRelaunchGuard();
			app.clickText(p[0]);
			assertTrue(app.screen(), app.current() instanceof InfoHybridActivity);
			assertEquals(p[0], ((AbstractActivity) app.current()).titleText.getText().toString());
			String url = shadowOf(page(app.current())).getLastLoadedUrl();
			assertEquals("file:///android_asset/www/pazq/ANDROID/" + p[1] + "/index.html", url);
			// Opening the asset proves the file ships with the app; a missing file throws
			// IOException and fails the test.
			app.current().getAssets().open(url.substring("file:///android_asset/".length())).close();
			// Going back home is needed so the next label can be clicked.
			app.click(R.id.home_button);
		}
	}

	@Test
	public void pageCallsAnswerFromAppAndServer() throws Exception {
		AppDriver app = AppDriver.startApp();
		Activity data = app.open("1-93");
		exec(data, "setTitle", "[\"行情数据\"]");
		app.idle(100);
		assertEquals("行情数据", ((AbstractActivity) data).titleText.getText().toString());
		exec(data, "hideBottomMenu", "[]");
		app.idle(100);
		assertEquals(View.GONE, data.findViewById(R.id.main_down_layout).getVisibility());
		// Synchronous actions put their answer in the result's "message" field.
		assertEquals("5.3.4.13", exec(data, "getClientInfo", "[\"version\"]").getString("message"));
		assertEquals("示例科技有限公司", exec(data, "getConfigParam", "[\"copy_right\"]").getJSONObject("message").getString("copy_right"));
		exec(data, "setConfigParam", "[{\"copy_right\":\"新版权\"}]");
		assertEquals("新版权", WinnerApplication.getInstance().getConfigService().getValue("copy_right"));
		// Only known trade types pass; "other" is refused with a status and message, and no page
		// opens.
		JSONObject refused = exec(data, "openFundTrade", "[{\"code\":\"000001\",\"type\":\"other\"}]");
		assertEquals("ILLEGAL_ACCESS_EXCEPTION", refused.getString("status"));
		assertEquals("illegal arguments:unknow type", refused.getString("message"));

		// code search and quotes answer later, from the server, to the page's callback
		assertEquals("NO_RESULT", exec(data, "queryStockInfo", "[\"1,6000\"]").getString("status"));
		app.idle(1000);
		// Deferred answers reach the page through window.onHybridResult, called with the callback
		// id that exec sent.
		assertTrue(lastScript(data), lastScript(data).startsWith("window.onHybridResult && window.onHybridResult(\"cb-queryStockInfo\""));
		assertTrue(lastScript(data), lastScript(data).contains("\"stock_name\":\"浦发银行\""));
		exec(data, "getStocksQuote", "[\"mine#4353-600036\"]");
		app.idle(1000);
		assertTrue(lastScript(data), lastScript(data).contains("\"codeName\":\"招商银行\""));
		// The text before "#" in the argument comes back unchanged as extarArgs.
		assertTrue(lastScript(data), lastScript(data).contains("\"extarArgs\":\"mine\""));
	}

	@Test
	public void accountInfoGivesTheLoggedInAccount() throws Exception {
		AppDriver app = AppDriver.startApp();
		// Before any trade login the account answer has no fund_account key.
		assertFalse(exec(app.open("1-25"), "getAccountInfo", "[]").getJSONObject("message").has("fund_account"));
		app.loginTrade("10001001", "123456");
		AppDriver.waitOverRelaunchGuard();
		JSONObject account = exec(app.open("1-25"), "getAccountInfo", "[]").getJSONObject("message");
		assertEquals("1001", account.getString("branch_no"));
		// The account number is not handed out in plain text; the test derives the expected value
		// with the same cipher and key.
		assertEquals(ResourceCipher.encryptTextWithKey("10001001", "info_wellebex_20130124"), account.getString("fund_account"));
	}

	@Test
	public void openHtmlPageOpensWebPageAndBrowser() throws Exception {
		AppDriver app = AppDriver.startApp();
		Activity data = app.open("1-93");
		// Type "2" opens HtmlActivity, while type "3" below opens HybridBrowserActivity.
		exec(data, "openHtmlPage", "[{\"url\":\"file:///android_asset/shortcut_key.html\",\"type\":\"2\"}]");
		Activity html = app.idle(500);
		assertTrue(app.screen(), html instanceof HtmlActivity);
		WebView web = (WebView) html.findViewById(R.id.help_contents);
		assertEquals("file:///android_asset/shortcut_key.html", shadowOf(web).getLastLoadedUrl());
		// The progress indicator stays up until the page reports onPageFinished.
		assertTrue(((AbstractActivity) html).isProgressShowing());
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/shortcut_key.html");
		assertFalse(((AbstractActivity) html).isProgressShowing());
		app.click(R.id.home_button);

		exec(data, "openHtmlPage", "[{\"url\":\"localhost:///pazq/ANDROID/data/index.html\",\"type\":\"3\"}]");
		Activity browser = app.idle(500);
		assertTrue(app.screen(), browser instanceof HybridBrowserActivity);
		assertEquals("file:///android_asset/www/pazq/ANDROID/data/index.html", shadowOf(page(browser)).getLastLoadedUrl());
	}

	@Test
	public void hspageLinksOpenAppPages() throws Exception {
		AppDriver app = AppDriver.startApp();
		Activity research = app.open("1-25");
		// Ordinary file links are left to the WebView (false); only hspage links are handled by
		// the app (true).
		assertFalse(follow(research, "file:///android_asset/www/pazq/ANDROID/data/index.html"));
		assertTrue(follow(research, "hspage://ref?url=file:///android_asset/shortcut_key.html"));
		Activity browser = app.idle(500);
		assertTrue(app.screen(), browser instanceof HybridBrowserActivity);
		assertEquals("file:///android_asset/shortcut_key.html", shadowOf(page(browser)).getLastLoadedUrl());
		app.click(R.id.home_button);

		// An open link with operation=trend opens the time-sharing page for the stock given in
		// curstock.
		assertTrue(follow(research, "hspage://open?operation=trend&curstock=600000"));
		app.idle(1000);
		assertTrue(app.screen(), app.current() instanceof FenshiActivity);
		assertTrue(app.screen(), app.screen().contains("600000"));
	}
}
