package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.browser.HtmlActivity;
import com.wellebex.winner.application.hsactivity.home.DesktopWebPageActivity;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.home.HybridHomeActivity;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;
import com.wellebex.winner.application.hsactivity.info.activity.DisplayContent;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.widget.HsTabView4NinePatch;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.HomeNoticeManager;

/**
 * The home page ("1-4"), the home settings ("1-4-1") and the URL page ("2-15"), run
 * from the launcher on the stand-in server.
 */
@RunWith(FreshProcessRunner.class)
public class HomeJobTest {

	/** The home page: index cards with the server's quotes, the my-stock card, news tabs, announcements. */
	@Test
	public void homePageShowsQuotesMyStockNewsAndAnnouncements() {
		WinnerApplication.getInstance().getPreferences().addStock(new CodeInfo("600000", 0x1101));
		AppDriver app = AppDriver.startApp();
		String screen = app.screen();
		assertTrue(screen, screen.matches("(?s).*上证指数\\s+3034\\.04\\s.*深证成指\\s+9409\\.69\\s.*"));
		assertTrue(screen, screen.matches("(?s).*我的自选.*浦发银行\\s+600000\\s+7\\.06\\s.*"));
		assertTrue(screen, screen.contains("平安银行：业绩快报"));
		// the second news tab lists the server's column 4050
		HsTabView4NinePatch tabs = (HsTabView4NinePatch) app.current().findViewById(R.id.tabview);
		clickables(tabs).get(1).performClick();
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("众家论市：新能源车产业链"));
		// a title opens its article in the reading popup
		ListRows.tap(app, 0);
		assertTrue(AppDriver.texts(AppDriver.popup()), AppDriver.texts(AppDriver.popup()).contains("新能源车销量延续增长"));
		// the third, 全球股指, lists column 4060
		clickables(tabs).get(2).performClick();
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("全球股指：欧洲主要股指收高"));
	}

	/** Function buttons open their pages; the web button opens the URL page alone. */
	@Test
	public void functionButtonsOpenTheirPages() {
		AppDriver app = AppDriver.startApp();
		Activity home = app.current();
		functionButton(home, "自选股").performClick();
		assertTrue(app.idle(1000) instanceof MyStockActivity);
		app.current().finish();
		app.idle(300);
		assertSame(home, app.current());
		functionButton(home, "网页").performClick();
		assertTrue(app.idle(1000) instanceof DesktopWebPageActivity);
		app.current().finish();
		assertSame("no second page under the URL page", home, app.idle(300));
	}

	/** An index card opens the index's quote page. */
	@Test
	public void indexCardOpensItsQuote() {
		AppDriver app = AppDriver.startApp();
		((ViewGroup) app.current().findViewById(R.id.home_index_vf)).getChildAt(1).performClick();
		Activity page = app.idle(1000);
		assertTrue(page.toString(), page instanceof ColligateActivity);
		assertTrue(app.screen(), app.screen().matches("(?s).*深证成指\\s+2A01\\s.*\\s9409\\.69\\s.*"));
	}

	/** The announcement opens its text; the advertisement opens the configured portal. */
	@Test
	public void announcementAndAdvertisementOpenTheirPages() {
		AppDriver app = AppDriver.startApp();
		Activity home = app.current();
		((ViewGroup) home.findViewById(R.id.container)).getChildAt(0).performClick();
		assertTrue(app.idle(1000) instanceof DisplayContent);
		assertTrue(app.screen(), app.screen().contains("本公司发布年度业绩快报"));
		app.current().finish();
		app.idle(300);
		home.findViewById(R.id.flipper).performClick();
		Activity page = app.idle(1000);
		assertTrue(page instanceof HtmlActivity);
		assertEquals("http://www.portal.example", page.getIntent().getStringExtra("key_url"));
		assertTrue(app.screen(), app.screen().contains("投资赢家"));
	}

	/** Back on the home page asks to exit; OK closes the app. */
	@Test
	public void backAsksToExitAndOkCloses() {
		AppDriver app = AppDriver.startApp();
		Activity home = app.current();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.confirm("确定退出股票赢家?");
		assertTrue(home.isFinishing());
	}

	/** The index bar stays off on the home page; pages that switch it on show the server's quotes. */
	@Test
	public void indexBarShowsQuotesOnPagesThatSwitchItOn() throws Exception {
		AppDriver app = AppDriver.startApp();
		assertEquals(View.GONE, app.current().findViewById(R.id.index_bar_marqueen).getVisibility());
		// the first page asks the server; a later page shows what it answered
		for (String key : new String[] { "1-7", "1-8" }) {
			AppDriver.waitOverRelaunchGuard();
			View bar = app.open(key).findViewById(R.id.index_bar_marqueen);
			app.idle(500);
			assertTrue(AppDriver.texts(bar), AppDriver.texts(bar).matches("(?s)\\s*上证指数\\s+3034\\.04\\s.*"));
			app.current().finish();
			app.idle(300);
		}
	}

	/** The server's notice in force today shows over the home page once its page has loaded; 关闭 takes it off. */
	@Test
	public void homeNoticeFromServerShowsAndCloses() throws Exception {
		AppDriver app = AppDriver.startApp();
		// the step a device takes after onResume (the driver's activities stop at onResume): the window turns active
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(app.current(), "onPostResume");
		WebView notice = noticePage();
		assertEquals("http://www.broker.example/notice/1.html", shadowOf(notice).getLastLoadedUrl());
		shadowOf(notice).getWebViewClient().onPageFinished(notice, shadowOf(notice).getLastLoadedUrl());
		app.idle(100);
		assertTrue(notice.isAttachedToWindow());
		View window = notice.getRootView();
		assertTrue(AppDriver.texts(window), AppDriver.texts(window).contains("公告"));
		window.findViewById(R.id.BTN_close).performClick();
		app.idle(100);
		assertFalse(notice.isAttachedToWindow());
	}

	/** With the settings' 公告通知 switched off, the notice is not shown. */
	@Test
	public void homeNoticeSwitchedOffShowsNone() throws Exception {
		WinnerApplication.getInstance().getPreferences().saveValue("is_common_notice_switch_open", "false");
		AppDriver.startApp().idle(500);
		assertNull(noticePage());
	}

	private static WebView noticePage() throws Exception {
		java.lang.reflect.Field page = HomeNoticeManager.class.getDeclaredField("webView");
		page.setAccessible(true);
		return (WebView) page.get(WinnerApplication.getInstance().getMonitor());
	}

	/** show_type_home 1: the web home (the page that web_url_home names, shipped) with the index bar and the more-menu. */
	@Test
	public void hybridHomeShowsIndexBarAndMoreMenu() throws Exception {
		WinnerApplication.getInstance().getConfigService().setValue("show_type_home", "1");
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		HybridHomeActivity home = app.idleUntil(HybridHomeActivity.class, 20000);
		assertNotNull(home);
		assertTrue(app.screen(), app.screen().matches("(?s).*上证指数\\s+3034\\.04\\s.*"));
		String url = shadowOf((WebView) home.findViewById(R.id.gapview)).getLastLoadedUrl();
		assertEquals(WinnerApplication.getInstance().getConfigService().getValue("web_url_home"), url);
		home.getAssets().open(url.substring("file:///android_asset/".length())).close();
		ViewGroup bar = (ViewGroup) home.findViewById(R.id.main_down_layout);
		Button more = (Button) bar.getChildAt(bar.getChildCount() - 1);
		assertEquals("更多", more.getText().toString());
		more.performClick();
		app.idle(300);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("港股"));
	}

	/** Home settings: an index is replaced through the search keyboard; the home page then shows it. */
	@Test
	public void homeSettingsReplaceAnIndex() {
		AppDriver app = AppDriver.startApp();
		// the title button of the home page opens the settings
		IndexWidgetSetting setting = (IndexWidgetSetting) app.click(R.id.home_button);
		String screen = app.screen();
		assertTrue(screen, screen.matches("(?s).*上证指数\\s+1A0001\\s.*深证成指\\s+2A01\\s.*"));
		ListView list = (ListView) setting.findViewById(R.id.edit_mystock_list);
		list.getChildAt(0).findViewById(R.id.stock_search).performClick();
		MySoftKeyBoard keyboard = IndexWidgetSetting.getKeyBoard(setting);
		keyboard.codeEdit.setText("399006");
		app.idle(500);
		ListView found = keyboard.stockList;
		assertTrue(found.getCount() > 0);
		found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
		app.idle(1000);
		assertSame(setting, app.current());
		assertTrue(app.screen(), app.screen().matches("(?s).*创业板指\\s+399006\\s+更换\\s+深证成指.*"));
		setting.finish();
		Activity home = app.idle(1000);
		assertTrue(home instanceof HomeConfigActivity);
		assertTrue(app.screen(), app.screen().matches("(?s).*创业板指\\s+\\d+\\.\\d{2}\\s.*深证成指.*"));
		assertTrue(WinnerApplication.getInstance().getConfigService().getValue("home_indexs").startsWith("4608-399006,4608-2A01"));
	}

	/** The URL page loads the configured address under the desktop's title. */
	@Test
	public void urlPageLoadsConfiguredAddress() {
		AppDriver app = AppDriver.startApp();
		DesktopWebPageActivity page = (DesktopWebPageActivity) app.open("2-15");
		assertEquals("网页", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		WebView web = (WebView) page.findViewById(R.id.desktop_webview);
		assertEquals(WinnerApplication.getInstance().getConfigService().getValue("desktop_weburl"),
				shadowOf(web).getLastLoadedUrl());
	}

	private static Button functionButton(Activity home, String name) {
		ViewGroup buttons = (ViewGroup) home.findViewById(R.id.function_buttons);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button b = (Button) buttons.getChildAt(i);
			if (name.equals(b.getText().toString())) {
				return b;
			}
		}
		throw new AssertionError("no button " + name);
	}

	private static java.util.List<View> clickables(View v) {
		java.util.List<View> out = new java.util.ArrayList<View>();
		if (v.isClickable()) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(clickables(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}
}
