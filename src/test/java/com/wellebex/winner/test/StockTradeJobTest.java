/*
 * Places limit and market buy and sell orders for account 10001001 and checks what the order pages
 * fill in and how the server answers. Each test logs in through TradeSteps and taps one row of the
 * trade menu. It then uses the local order helper to type code, price and amount, tap OK, check
 * the confirm dialog and return the result dialog's text. Buy and sell succeed with differently
 * worded texts, so each side matches its own pattern. Server refusals are checked by a phrase of
 * the message, and empty fields by the page's toasts.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Stock buy and sell from the trade menu ("1-21-4"): limit orders ("1-21-4-1", "1-21-4-2") and
 * market orders ("1-21-4-3", "1-21-4-4") against the stand-in server's quotes, money and positions.
 */
@RunWith(FreshProcessRunner.class)
public class StockTradeJobTest {

	/** Types the order, taps OK and answers the confirm dialog; returns the result dialog's text. */
	private static String order(AppDriver app, String code, String price, String amount) {
		// The confirm dialog must show its title and the code line, or the confirm step fails.
		return TradeSteps.order(app, code, price, amount, "委托确认", "证券代码：" + code);
	}

	@Test
	public void buyShowsFivePriceBuyableAmountAndOrderNumber() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-1");
		assertTrue(app.screen(), app.current() instanceof StockBuyActivity);
		app.type(R.id.code_et, "600000");
		app.idle(1000);
		// The one-second wait gives the code lookup time to fill the name and price.
		assertEquals("浦发银行", app.text(R.id.name_et));
		// the price comes from the server's five prices: sell 1 is 7.06
		assertEquals("7.06", app.text(R.id.price_et));
		assertTrue(app.screen(), app.screen().contains("卖一\n  7.06\n"));
		// 100000.00 of money buys 14100 shares at 7.06 in lots of 100
		assertEquals("14100", app.text(R.id.enableamouunt_tv));
		String result = order(app, "600000", null, "100");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void sellShowsSellableAmountAndOrderNumber() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-2");
		assertTrue(app.screen(), app.current() instanceof StockSellActivity);
		app.type(R.id.code_et, "600000");
		app.idle(1000);
		// The sellable amount equals the 2000 shares held.
		assertEquals("2000", app.text(R.id.enableamouunt_tv));
		// An explicit price replaces the one the page filled in.
		String result = order(app, "600000", "7.10", "100");
		assertTrue(result, result.matches("(?s).*委托成功\\s+委托编号：\\d+.*"));
	}

	@Test
	public void marketBuyOrder() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-3");
		assertTrue(app.screen(), app.current() instanceof StockMarketBuyActivity);
		String result = order(app, "600000", null, "100");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void marketSellOrder() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-4");
		assertTrue(app.screen(), app.current() instanceof StockMarketSellActivity);
		String result = order(app, "000001", null, "100");
		assertTrue(result, result.matches("(?s).*委托成功\\s+委托编号：\\d+.*"));
	}

	@Test
	public void buyBeyondMoneyShowsServerError() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-1");
		// 100000 shares at 7.06 need 706000.00, more than the 100000.00 available.
		String result = order(app, "600000", null, "100000");
		assertTrue(result, result.contains("可用资金不足"));
	}

	@Test
	public void sellWithoutPositionShowsServerError() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-2");
		// The account holds no 600036, so nothing is sellable.
		String result = order(app, "600036", "30.00", "100");
		assertTrue(result, result.contains("可用数量不足"));
	}

	@Test
	public void emptyCodePriceOrAmountShowsCodesMessage() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-1");
		app.type(R.id.amount_et, "100");
		app.click(R.id.trade_ok_btn);
		assertEquals("请输入代码", AppDriver.toast());
		// The empty price clears the filled-in price, so only the price is missing.
		TradeSteps.enter(app, R.id.code_et, "600000", "", R.id.amount_et, "100", R.id.trade_ok_btn);
		assertEquals("请输入价格", AppDriver.toast());
		app.type(R.id.price_et, "7.00");
		app.type(R.id.amount_et, "");
		app.click(R.id.trade_ok_btn);
		assertEquals("请输入数量", AppDriver.toast());
		// None of the three refusals may reach a dialog.
		assertEquals("", AppDriver.dialog());
	}
}
