/*
 * Walks the news pages with AppDriver and the ListRows helpers: openBankingTitles goes from the
 * column list to the first page of one sub-column's titles, and the tests go on from there to the
 * reading popup, paging and font size. Font sizes are checked in pixels through sp, which scales
 * by the system display metrics, so a test's expected sizes follow the device density. The last
 * test switches a config value before start to get the web variant, then checks both the URL that
 * was loaded and that the asset behind it exists.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.hybird.HybridBrowserActivity;
import com.wellebex.winner.application.hsactivity.info.activity.DisplayContent;
import com.wellebex.winner.application.hsactivity.info.activity.InfoSerialsActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/**
 * News: the columns of the info server ("1-18"), a column's sub-columns ("1-18-1"), its titles a
 * page at a time ("1-18-3"), an article in the reading popup (next/previous, font size) and on its
 * own page ("1-18-2"), on the stand-in server's "info" data.
 */
@RunWith(FreshProcessRunner.class)
public class NewsJobTest {

	/** Opens 资讯 and goes 要闻 > 行业新闻 > 银行业: the column lists and the first page of titles. */
	private static AppDriver openBankingTitles() {
		// Opening at the news menu entry lands directly on the first column's sub-columns, without
		// a tap.
		AppDriver app = AppDriver.startApp("1-18");
		// the first column (要闻) opens at once and lists its sub-columns
		assertEquals(Arrays.asList("国内要闻", "国际要闻", "行业新闻"), ListRows.rows(app.current()));
		// Row 2 is 行业新闻, the third sub-column listed above.
		assertTrue(ListRows.tap(app, 2) instanceof InfoServiceListActivity);
		assertEquals(Arrays.asList("银行业", "汽车业"), ListRows.rows(app.current()));
		assertTrue(ListRows.tap(app, 0) instanceof InfoSerialsActivity);
		return app;
	}

	private static void clickInPopup(AppDriver app, int id) {
		// The ID must be inside the current popup; otherwise findViewById gives null and the click
		// fails.
		AppDriver.popup().findViewById(id).performClick();
		app.idle(1000);
	}

	private static float sp(int size) {
		// Converts sp to pixels as TextView reports them, e.g. 18 sp at a scaledDensity of 1.5 is
		// 27.0 px.
		return Resources.getSystem().getDisplayMetrics().scaledDensity * size;
	}

	@Test
	public void columnsTitlesAndArticleWithPagingAndFontSize() {
		AppDriver app = openBankingTitles();
		List<String> titles = ListRows.rows(app.current());
		// a page of 20, newest first
		assertEquals(20, titles.size());
		// 22 articles, newest first, 20 per page: page one runs from 22 down to 03, which leaves
		// 02 and 01 for page two.
		assertEquals("银行业动态22 20240122", titles.get(0));
		assertEquals("银行业动态03 20240103", titles.get(19));

		// Row 1 is article 21, so the popup shows it as 2 of the 20 on this page, and next moves
		// on to the older article 20.
		ListRows.tap(app, 1);
		String article = AppDriver.texts(AppDriver.popup());
		assertTrue(article, article.contains("银行业动态21") && article.contains("20240121")
				&& article.contains("银行业第21期动态。") && article.contains("2/20"));
		clickInPopup(app, R.id.next_page);
		article = AppDriver.texts(AppDriver.popup());
		assertTrue(article, article.contains("银行业第20期动态。") && article.contains("3/20"));
		clickInPopup(app, R.id.previous_page);
		assertTrue(AppDriver.texts(AppDriver.popup()).contains("银行业第21期动态。"));

		// the font grows by 2 up to 24 (from the default 18)
		TextView content = (TextView) AppDriver.popup().findViewById(R.id.contentid);
		assertEquals(sp(18), content.getTextSize(), 0.01);
		// Each tap adds 2: 18 becomes 20, 22 and 24, and the fourth tap stays at 24 because that
		// is the cap; one reduce then gives 22.
		for (int size : new int[] { 20, 22, 24, 24 }) {
			clickInPopup(app, R.id.info_content_add);
			assertEquals(sp(size), content.getTextSize(), 0.01);
		}
		clickInPopup(app, R.id.info_content_reduce);
		assertEquals(sp(22), content.getTextSize(), 0.01);
	}

	@Test
	public void titlesPageForwardAndBackToTheirEnds() {
		AppDriver app = openBankingTitles();
		// true pages forward to older titles and false pages back; a swipe past either end leaves
		// the list and only shows a toast.
		ListRows.swipe(app, true);
		assertEquals(Arrays.asList("银行业动态02 20240102", "银行业动态01 20240101"), ListRows.rows(app.current()));
		ListRows.swipe(app, true);
		assertEquals("已经是最后一页了", AppDriver.toast());
		ListRows.swipe(app, false);
		assertEquals("银行业动态22 20240122", ListRows.rows(app.current()).get(0));
		ListRows.swipe(app, false);
		assertEquals("已经是第一页了", AppDriver.toast());
	}

	@Test
	public void columnWithoutArticlesSaysSo() {
		AppDriver app = AppDriver.startApp("1-18");
		// Row 2 is 行业新闻 again and row 1 under it is 汽车业.
		ListRows.tap(app, 2);
		// 汽车业 has no articles
		ListRows.tap(app, 1);
		assertEquals("无资讯内容！", AppDriver.toast());
	}

	@Test
	public void leafColumnListsTitlesOnTheMainPage() {
		AppDriver app = AppDriver.startApp("1-18");
		// 公司公告 has no sub-columns, so its titles show straight on the main page.
		app.clickText("公司公告");
		assertEquals(Arrays.asList("平安银行：业绩快报 20240110", "招商银行：董事会决议公告 20240105"), ListRows.rows(app.current()));
		ListRows.tap(app, 1);
		String article = AppDriver.texts(AppDriver.popup());
		assertTrue(article, article.contains("本公司董事会审议通过了年度经营计划。") && article.contains("2/2"));
	}

	@Test
	public void homeAnnouncementOpensArticlePage() {
		AppDriver app = AppDriver.startApp();
		Activity page = app.clickText("平安银行：业绩快报");
		assertTrue(page instanceof DisplayContent);
		String screen = app.screen();
		assertTrue(screen, screen.contains("20240110") && screen.contains("本公司发布年度业绩快报，营业收入与净利润同比增长。"));
		// The standalone article page uses the same default 18 sp as the popup.
		assertEquals(sp(18), ((TextView) page.findViewById(R.id.contentid)).getTextSize(), 0.01);
	}

	/** show_type_info 1: 资讯 is the web page that web_url_info names, shipped with the app. */
	@Test
	public void webVariantLoadsShippedInfoPage() throws Exception {
		// Set before the app starts so that opening the news entry already reads it.
		WinnerApplication.getInstance().getConfigService().setValue("show_type_info", "1");
		Activity page = AppDriver.startApp("1-18").current();
		assertTrue(page instanceof HybridBrowserActivity);
		String url = shadowOf((WebView) page.findViewById(R.id.gapview)).getLastLoadedUrl();
		assertEquals("file:///android_asset/www/fzzq/ANDROID/info/index.html", url);
		// open throws if the file named by the URL's asset path is not packaged, which fails the
		// test; the stream is only closed.
		page.getAssets().open(url.substring("file:///android_asset/".length())).close();
	}
}
