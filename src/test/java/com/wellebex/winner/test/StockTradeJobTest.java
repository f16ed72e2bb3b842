package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Stock buy and sell from the trade menu ("1-21-4"): limit orders ("1-21-4-1", "1-21-4-2") and
 * market orders ("1-21-4-3", "1-21-4-4") against the stand-in server's quotes, money and positions.
 */
@RunWith(FreshProcessRunner.class)
public class StockTradeJobTest {

	/** Logs in and clicks the trade menu's button for the page. */
	private static Activity openFromTradeMenu(AppDriver app, String key) {
		Activity menu = app.loginTrade("10001001", "123456");
		View button = menu.getWindow().getDecorView().findViewWithTag(key);
		button.performClick();
		return app.idle(1000);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types the order, clicks OK and answers the confirm dialog; returns the result dialog's text. */
	private static String order(AppDriver app, String code, String price, String amount) {
		app.type(R.id.code_et, code);
		app.idle(1000);
		if (price != null) {
			app.type(R.id.price_et, price);
		}
		app.type(R.id.amount_et, amount);
		app.click(R.id.trade_ok_btn);
		String confirm = AppDriver.dialog();
		assertTrue(confirm, confirm.contains("委托确认") && confirm.contains("证券代码：" + code));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.idle(1000);
		return AppDriver.dialog();
	}

	@Test
	public void buyShowsFivePriceBuyableAmountAndOrderNumber() {
		AppDriver app = AppDriver.startApp();
		Activity buy = openFromTradeMenu(app, "1-21-4-1");
		assertTrue(app.screen(), buy instanceof StockBuyActivity);
		app.type(R.id.code_et, "600000");
		app.idle(1000);
		assertEquals("浦发银行", text(buy, R.id.name_et));
		// the price comes from the server's five prices: sell 1 is 7.06
		assertEquals("7.06", text(buy, R.id.price_et));
		assertTrue(app.screen(), app.screen().contains("卖一\n  7.06\n"));
		// 100000.00 of money buys 14100 shares at 7.06 in lots of 100
		assertEquals("14100", text(buy, R.id.enableamouunt_tv));
		String result = order(app, "600000", null, "100");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void sellShowsSellableAmountAndOrderNumber() {
		AppDriver app = AppDriver.startApp();
		Activity sell = openFromTradeMenu(app, "1-21-4-2");
		assertTrue(app.screen(), sell instanceof StockSellActivity);
		app.type(R.id.code_et, "600000");
		app.idle(1000);
		assertEquals("2000", text(sell, R.id.enableamouunt_tv));
		String result = order(app, "600000", "7.10", "100");
		assertTrue(result, result.matches("(?s).*委托成功\\s+委托编号：\\d+.*"));
	}

	@Test
	public void marketBuyOrder() {
		AppDriver app = AppDriver.startApp();
		Activity buy = openFromTradeMenu(app, "1-21-4-3");
		assertTrue(app.screen(), buy instanceof StockMarketBuyActivity);
		String result = order(app, "600000", null, "100");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void marketSellOrder() {
		AppDriver app = AppDriver.startApp();
		Activity sell = openFromTradeMenu(app, "1-21-4-4");
		assertTrue(app.screen(), sell instanceof StockMarketSellActivity);
		String result = order(app, "000001", null, "100");
		assertTrue(result, result.matches("(?s).*委托成功\\s+委托编号：\\d+.*"));
	}

	@Test
	public void buyBeyondMoneyShowsServerError() {
		AppDriver app = AppDriver.startApp();
		openFromTradeMenu(app, "1-21-4-1");
		String result = order(app, "600000", null, "100000");
		assertTrue(result, result.contains("可用资金不足"));
	}

	@Test
	public void sellWithoutPositionShowsServerError() {
		AppDriver app = AppDriver.startApp();
		openFromTradeMenu(app, "1-21-4-2");
		String result = order(app, "600036", "30.00", "100");
		assertTrue(result, result.contains("可用数量不足"));
	}

	@Test
	public void emptyCodePriceOrAmountShowsCodesMessage() {
		AppDriver app = AppDriver.startApp();
		openFromTradeMenu(app, "1-21-4-1");
		app.type(R.id.amount_et, "100");
		app.click(R.id.trade_ok_btn);
		assertEquals("请输入代码", AppDriver.toast());
		app.type(R.id.code_et, "600000");
		app.idle(1000);
		app.type(R.id.price_et, "");
		app.type(R.id.amount_et, "100");
		app.click(R.id.trade_ok_btn);
		assertEquals("请输入价格", AppDriver.toast());
		app.type(R.id.price_et, "7.00");
		app.type(R.id.amount_et, "");
		app.click(R.id.trade_ok_btn);
		assertEquals("请输入数量", AppDriver.toast());
		assertEquals("", AppDriver.dialog());
	}
}
