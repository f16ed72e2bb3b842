package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;
import com.wellebex.winner.application.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * My stocks: "1-7" MyStockActivity (the list with the server's quotes, sorting, the
 * stock-search keyboard adding a stock, a row opening the stock) and "1-7-1" EditMyStockActivity
 * (delete, reorder, upload to and download from the server).
 */
@RunWith(FreshProcessRunner.class)
public class MyStockJobTest {

	/** 浦发银行 600000, 平安银行 000001 and 招商银行 600036, stored as "codeType-code". */
	private static final String THREE_STOCKS = "4353-600000,4609-000001,4353-600036";

	@Test
	public void searchKeyboardAddsStockThatListShowsWithServerQuoteAndOpens() {
		AppDriver app = AppDriver.startApp("1-7");
		View board = pressKeys(app, R.id.num_6, R.id.num_0, R.id.num_0, R.id.num_0);
		app.idle(1000);
		// the code tips come from the server's code search
		ListView tips = (ListView) board.findViewById(R.id.stock_list);
		assertEquals(3, tips.getAdapter().getCount());
		View row = tips.getAdapter().getView(0, null, tips);
		assertTrue(AppDriver.texts(row), AppDriver.texts(row).contains("600000    浦发银行"));
		row.findViewById(R.id.add_mystock_view).performClick();
		assertTrue(AppDriver.texts(row), AppDriver.texts(row).contains("已加自选"));
		assertEquals("4353-600000", WinnerApplication.getInstance().getPreferences().getStockString());

		board.findViewById(R.id.home_button).performClick();
		app.idle(1000);
		String screen = app.screen();
		assertTrue(screen, screen.matches("(?s).*浦发银行\\s+600000\\s+\\d+\\.\\d{2}\\s.*"));

		assertTrue(ListRows.tap(app, 0) instanceof ColligateActivity);
		assertTrue(app.screen(), app.screen().matches("(?s).*浦发银行\\s+600000\\s.*"));
	}

	/** The H share 01398 beside the A share 601398, whose code ends in it: both stay. */
	@Test
	public void addingAStockKeepsOneWhoseCodeEndsInItsCode() {
		AppDriver app = AppDriver.startApp();
		WinnerApplication.getInstance().getPreferences().setStocks("4353-601398");
		app.open("1-7");
		View board = pressKeys(app, R.id.num_0, R.id.num_1, R.id.num_3, R.id.num_9, R.id.num_8);
		app.idle(1000);
		ListView tips = (ListView) board.findViewById(R.id.stock_list);
		for (int i = 0; i < tips.getAdapter().getCount(); i++) {
			View row = tips.getAdapter().getView(i, null, tips);
			if (AppDriver.texts(row).contains("  01398    ")) { // its own line, not 601398's
				row.findViewById(R.id.add_mystock_view).performClick();
			}
		}
		assertEquals("4353-601398,8451-01398", WinnerApplication.getInstance().getPreferences().getStockString());
	}

	@Test
	public void unknownCodeEnteredOnKeyboardIsRefused() {
		AppDriver app = AppDriver.startApp("1-7");
		pressKeys(app, R.id.num_6, R.id.num_9, R.id.num_9, R.id.num_9, R.id.num_enter);
		app.idle(500);
		assertEquals("代码6999不存在!", AppDriver.toast());
		assertTrue(app.current() instanceof MyStockActivity);
	}

	@Test
	public void clickingColumnTitleSortsMyStocksByIt() {
		AppDriver app = AppDriver.startApp();
		WinnerApplication.getInstance().getPreferences().setStocks(THREE_STOCKS);
		app.open("1-7");
		// unsorted, the list keeps the stored order
		assertEquals(List.of("600000", "000001", "600036"), codes(app.screen()));
		HListView table = (HListView) app.current().findViewById(R.id.HList);
		table.getColumnView(1).performClick();
		app.idle(1000);
		String screen = app.screen();
		assertTrue(screen, screen.contains("最新↓"));
		List<Double> falling = prices(screen);
		assertEquals(3, falling.size());
		assertTrue(falling.toString(), falling.get(0) >= falling.get(1) && falling.get(1) >= falling.get(2));
		table.getColumnView(1).performClick();
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("最新↑"));
		List<Double> rising = prices(app.screen());
		assertTrue(rising.toString(), rising.get(0) <= rising.get(1) && rising.get(1) <= rising.get(2));
	}

	/** 自选资讯: the news of my stocks; a title opens its article in the reading popup. */
	@Test
	public void myStockNewsTitleOpensArticle() {
		AppDriver app = AppDriver.startApp();
		WinnerApplication.getInstance().getPreferences().setStocks(THREE_STOCKS);
		app.open("1-7");
		app.clickText("自选资讯");
		// rows under their dates: 20240110, 平安银行：业绩快报 ...
		ListRows.tap(app, 1);
		assertTrue(AppDriver.texts(AppDriver.popup()), AppDriver.texts(AppDriver.popup()).contains("本公司发布年度业绩快报"));
	}

	/** 自选资讯 by pages of two: the reply's third row only tells that a next page follows. */
	@Test
	public void myStockNewsShowsOnePage() {
		AppDriver app = AppDriver.startApp();
		WinnerApplication.getInstance().getPreferences().setStocks(THREE_STOCKS);
		WinnerApplication.getInstance().getConfigService().setValue("list_size", "2");
		app.open("1-7");
		app.clickText("自选资讯");
		String rows = ListRows.text(app);
		assertTrue(rows, rows.contains("平安银行：业绩快报") && rows.contains("银行板块早盘走强") && !rows.contains("银行股估值修复"));
	}

	@Test
	public void recentBrowseListsTheStocksLastOpenedFirst() {
		AppDriver app = AppDriver.startApp();
		app.openStock("1-6-1", "600036", 0x1101, "招商银行");
		app.openStock("1-6-1", "000001", 0x1201, "平安银行");
		app.clickText("导航");
		// "1-12" with the history type
		assertTrue(app.clickText("最近浏览") instanceof MyStockActivity);
		assertEquals(List.of("000001", "600036"), codes(app.screen()));
	}

	@Test
	public void editPageDeletesAndReordersMyStocks() {
		AppDriver app = AppDriver.startApp();
		WinnerApplication.getInstance().getPreferences().setStocks(THREE_STOCKS);
		app.open("1-7");
		EditMyStockActivity edit = (EditMyStockActivity) app.clickText("自选编辑");
		assertTrue(app.screen(), app.screen().contains("浦发银行\n  600000\n  平安银行\n  000001\n  招商银行\n  600036"));

		// delete 平安银行: its left icon turns the row to delete mode, then its delete button
		ListView list = (ListView) edit.findViewById(R.id.edit_mystock_list);
		list.getChildAt(1).findViewById(R.id.left_id).performClick();
		app.idle(500);
		list.getChildAt(1).findViewById(R.id.delBtn).performClick();
		app.idle(500);
		assertEquals("4353-600000,4353-600036", WinnerApplication.getInstance().getPreferences().getStockString());

		// drag 浦发银行 by its handle below 招商银行
		View first = list.getChildAt(0);
		View handle = first.findViewById(R.id.dragId);
		float x = handle.getLeft() + handle.getWidth() / 2f;
		float from = (first.getTop() + first.getBottom()) / 2f;
		float to = (list.getChildAt(1).getTop() + list.getChildAt(1).getBottom()) / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, to, 0));
		app.idle(500);
		assertEquals("4353-600036,4353-600000", WinnerApplication.getInstance().getPreferences().getStockString());

		edit.onBackPressed();
		app.idle(1000);
		assertTrue(app.current() instanceof MyStockActivity);
		assertEquals(List.of("600036", "600000"), codes(app.screen()));
	}

	@Test
	public void downloadReturnsWhatWasUploaded() {
		AppDriver app = AppDriver.startApp();
		// a registered user: the server keeps the list under the user's telephone number
		WinnerApplication.getInstance().getPreferences().saveValue("user_telephone", "13800000001");
		WinnerApplication.getInstance().getPreferences().setStocks(THREE_STOCKS);
		app.open("1-7-1");
		app.click(R.id.upload_mystock);
		app.confirm("确定上传自选股至服务器？");
		assertEquals("上传成功！", AppDriver.toast());

		WinnerApplication.getInstance().getPreferences().setStocks("4353-600028");
		app.click(R.id.download_mystock);
		app.confirm("确定下载自选股至本地？");
		assertEquals("下载自选完成!", AppDriver.toast());
		assertEquals(THREE_STOCKS, WinnerApplication.getInstance().getPreferences().getStockString());
		assertTrue(app.screen(), app.screen().contains("浦发银行\n  600000\n  平安银行\n  000001\n  招商银行\n  600036"));
	}

	@Test
	public void uploadOfUnregisteredUserShowsServerRefusal() {
		AppDriver app = AppDriver.startApp();
		WinnerApplication.getInstance().getPreferences().setStocks(THREE_STOCKS);
		app.open("1-7-1");
		app.click(R.id.upload_mystock);
		app.confirm();
		assertEquals("客户号为空", AppDriver.toast());
	}

	/** Opens the search keyboard of my stocks and presses these keys; the keyboard. */
	private static View pressKeys(AppDriver app, int... keys) {
		app.click(R.id.search_button);
		View board = AppDriver.popup();
		for (int key : keys) {
			board.findViewById(key).performClick();
		}
		return board;
	}

	/** The codes of the list's rows, in order. */
	private static List<String> codes(String screen) {
		List<String> codes = new ArrayList<String>();
		Matcher m = Pattern.compile("\n  (\\d{6})\n  \\d+\\.\\d+\n").matcher(screen);
		while (m.find()) {
			codes.add(m.group(1));
		}
		return codes;
	}

	/** The last prices of the list's rows, in order. */
	private static List<Double> prices(String screen) {
		List<Double> prices = new ArrayList<Double>();
		Matcher m = Pattern.compile("\n  \\d{6}\n  (\\d+\\.\\d+)\n").matcher(screen);
		while (m.find()) {
			prices.add(Double.valueOf(m.group(1)));
		}
		return prices;
	}
}
