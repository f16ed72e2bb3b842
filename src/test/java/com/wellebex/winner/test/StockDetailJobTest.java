package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;
import com.wellebex.winner.application.hsactivity.quote.hisstock.HistoryActivity;
import com.wellebex.winner.application.hsactivity.quote.kline.KlineActivity;
import com.wellebex.winner.application.hsactivity.quote.tick.ChengjiaomingxiActivity;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;


/**
 * The stock detail pages: "1-6-1" ColligateActivity (a stock, an index, a future),
 * "1-6-2" FenshiActivity, "1-6-3" KlineActivity, "1-6-4" ChengjiaomingxiActivity and the
 * browse history (HistoryActivity).
 */
@RunWith(FreshProcessRunner.class)
public class StockDetailJobTest {

	/** The head of a stock page: the last price, the change and the change in percent. */
	private static final String HEAD = "\\s\\d+\\.\\d{2}\\s+-?\\d+\\.\\d{2}\\s+-?\\d+\\.\\d{2}%\\s+加自选\\s";

	@Test
	public void colligateShowsStockQuoteAndFivePricesAndAddsToMyStocks() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.openStock("1-6-1", "600000", 0x1101, "浦发银行") instanceof ColligateActivity);
		String screen = app.screen();
		assertTrue(screen, screen.matches("(?s).*浦发银行\\s+600000\\s.*" + HEAD + ".*昨收\\s+7\\.02\\s.*"));
		assertTrue(screen, screen.matches("(?s).*卖五\\s+\\d+\\.\\d{2}\\s+\\d+\\s.*卖一\\s+\\d+\\.\\d{2}\\s+\\d+\\s+买一\\s+\\d+\\.\\d{2}\\s+\\d+\\s.*买五\\s.*"));
		app.clickText("加自选");
		assertTrue(WinnerApplication.getInstance().getPreferences().containsStock("600000"));
	}

	@Test
	public void colligateTradeMenuOpensBuyWithTheCodeFilled() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		app.openStock("1-6-1", "600036", 0x1101, "招商银行");
		app.clickText("买卖");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("买入"));
		Activity buy = app.clickText("买入");
		assertTrue(String.valueOf(buy), buy instanceof StockBuyActivity);
		assertTrue(app.screen(), app.screen().matches("(?s).*证券代码\\s+600036\\s+证券名称\\s+招商银行\\s.*"));
	}

	@Test
	public void colligateOfIndexShowsRisingAndFallingCounts() {
		AppDriver app = AppDriver.startApp();
		app.openStock("1-6-1", "1A0001", 0x1100, "上证指数");
		String screen = app.screen();
		assertTrue(screen, screen.matches("(?s).*上证指数\\s+1A0001\\s.*" + HEAD + ".*上涨\\s+\\d+\\s.*下跌\\s+\\d+\\s.*"));
		assertTrue(screen, screen.contains("A股成交"));
	}

	@Test
	public void colligateOfFutureShowsOpenInterestAndSettlement() {
		AppDriver app = AppDriver.startApp();
		app.openStock("1-6-1", "IF0001", 0x4501, "IF当月连续");
		String screen = app.screen();
		assertTrue(screen, screen.matches("(?s).*IF当月连续\\s+IF0001\\s.*" + HEAD + ".*结算\\s+\\d+\\.\\d{2}\\s+前结\\s+\\d+\\.\\d{2}\\s+持仓\\s+\\d+\\s.*"));
	}

	@Test
	public void fenshiDrawsTheServerTrendOfTheDay() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.openStock("1-6-2", "600000", 0x1101, "浦发银行") instanceof FenshiActivity);
		String chart = AppDriver.drawnTexts(app.current().findViewById(R.id.fenshi_view));
		// the price axis starts at the previous close; the time axis spans the trading day
		assertTrue(chart, chart.startsWith("7.02\n0.00%\n"));
		assertTrue(chart, chart.contains("9:30\n11:30/13:00\n15:00"));
	}

	@Test
	public void klineSwitchesPeriodsAndZooms() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.openStock("1-6-3", "600000", 0x1101, "浦发银行") instanceof KlineActivity);
		View kline = app.current().findViewById(R.id.kline_view);
		String daily = AppDriver.drawnTexts(kline);
		assertTrue(daily, daily.startsWith("MA5"));
		app.clickText("周线");
		String weekly = AppDriver.drawnTexts(kline);
		assertTrue(weekly, weekly.startsWith("MA5"));
		// weekly bars reach back further than the same number of daily bars
		assertTrue(daily + weekly, firstDate(weekly) < firstDate(daily));
		app.clickText("日线");
		assertEquals(firstDate(daily), firstDate(AppDriver.drawnTexts(kline)));
		// the zoom-in button widens the bars: fewer days fit
		View zoomIn = ((android.view.ViewGroup) kline.getParent()).findViewById(1);
		zoomIn.performClick();
		app.idle(500);
		assertTrue(firstDate(AppDriver.drawnTexts(kline)) > firstDate(daily));
	}

	@Test
	public void klineSettingsChangeTheMovingAverage() {
		AppDriver app = AppDriver.startApp();
		app.openStock("1-6-3", "600000", 0x1101, "浦发银行");
		app.click(R.id.kline_set);
		Dialog settings = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("K线设置"));
		app.clickText(settings.findViewById(R.id.kline_set_ma_first), "+");
		app.clickText("关闭");
		String chart = AppDriver.drawnTexts(app.current().findViewById(R.id.kline_view));
		assertTrue(chart, chart.startsWith("MA6"));
		assertEquals(6, WinnerApplication.getInstance().getPreferences().getInt("kline_set_ma1"));
	}

	@Test
	public void klineSelectedDayShowsItsHistoryTrend() {
		AppDriver app = AppDriver.startApp();
		// the date picker starts at the selected day
		DatePickerDialog picker = historyPicker(app);
		String date = String.format("%04d-%02d-%02d", picker.getDatePicker().getYear(), picker.getDatePicker().getMonth() + 1,
				picker.getDatePicker().getDayOfMonth());
		app.confirm();
		assertTrue(date + "\n" + AppDriver.dialog(), AppDriver.dialog().contains("前一日\n  " + date + "\n  后一日"));
		// the trend of that day from the server, around its previous close (0.00%)
		String trend = AppDriver.drawnTexts(ShadowDialog.getLatestDialog().findViewById(R.id.fenshi_view));
		assertTrue(trend, trend.matches("(?s).*\\d+\\.\\d{2}\n0\\.00%\n.*"));
	}

	@Test
	public void klineDayBeforeTheFirstBarIsRefused() {
		AppDriver app = AppDriver.startApp();
		DatePickerDialog picker = historyPicker(app);
		picker.updateDate(2000, 0, 3);
		app.confirm();
		assertEquals("所选日期早于K线的第一天", AppDriver.toast());
	}

	@Test
	public void ticksShowLatestDealsAndPageFromAStartTime() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.openStock("1-6-4", "600000", 0x1101, "浦发银行") instanceof ChengjiaomingxiActivity);
		View ticks = app.current().findViewById(R.id.chengjiaogmingxi_view);
		String latest = AppDriver.drawnTexts(ticks);
		// one deal a minute up to the close
		assertTrue(latest, latest.matches("(?s).*14:59\n\\d+\\.\\d{2}\n\\d+\n15:00\n\\d+\\.\\d{2}\n\\d+\n"));
		((EditText) app.current().findViewById(R.id.ET_start_time)).setText("10:00");
		app.click(R.id.BTN_trade_detail_query);
		String page = AppDriver.drawnTexts(ticks);
		assertTrue(page, page.startsWith("10:01\n"));
		// a fling up shows the next page
		long t = SystemClock.uptimeMillis();
		float x = ticks.getWidth() / 2f;
		ticks.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ticks.getHeight() - 5, 0));
		ticks.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, ticks.getHeight() / 2f, 0));
		ticks.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, 5, 0));
		app.idle(1000);
		String next = AppDriver.drawnTexts(ticks);
		assertTrue(next, next.startsWith("10:08\n") && !next.equals(page));
	}

	@Test
	public void historyListsTheStocksBrowsed() {
		AppDriver app = AppDriver.startApp();
		app.openStock("1-6-1", "600036", 0x1101, "招商银行");
		app.openStock("1-6-2", "000001", 0x1201, "平安银行");
		// nothing in the app opens the history page: it is started as the app would start it
		app.start(HistoryActivity.class, new Intent());
		// the list comes with the first timed refresh ("refresh_time", 5 s)
		app.idle(5500);
		String screen = app.screen();
		assertTrue(screen, screen.matches("(?s).*招商银行\\s+600036\\s+\\d+\\.\\d{2}\\s.*平安银行\\s+000001\\s+\\d+\\.\\d{2}\\s.*"));
		// back on it from a stock page, it lists each stock once
		app.openStock("1-6-3", "600000", 0x1101, "浦发银行");
		app.current().onBackPressed();
		app.idle(5500);
		assertEquals(app.screen(), 2, app.screen().split("600036").length);
		// started without a page id, it closes on back
		app.current().onBackPressed();
		assertTrue(app.current().isFinishing());
	}

	/**
	 * On the k-line page of 600000, taps a bar of the chart, which selects it (drawing a frame
	 * before and after as the screen would), and opens the history trend's date picker.
	 */
	private static DatePickerDialog historyPicker(AppDriver app) {
		app.openStock("1-6-3", "600000", 0x1101, "浦发银行");
		View kline = app.current().findViewById(R.id.kline_view);
		AppDriver.drawnTexts(kline);
		long t = SystemClock.uptimeMillis();
		kline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, kline.getWidth() / 2f, kline.getHeight() / 4f, 0));
		kline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, kline.getWidth() / 2f, kline.getHeight() / 4f, 0));
		app.idle(500);
		AppDriver.drawnTexts(kline);
		app.click(R.id.histroy_fenshi);
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	private static long firstDate(String chart) {
		String[] lines = chart.split("\n");
		return Long.parseLong(lines[lines.length - 2].trim());
	}
}
