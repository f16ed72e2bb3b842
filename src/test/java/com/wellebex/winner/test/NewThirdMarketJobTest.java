/*
 * Drives the new third market trade pages through AppDriver and TradeSteps: every test opens its
 * page with TradeSteps.menuPage, types a code, price and amount, and checks the result dialog or
 * toast against fixed text. Two helpers carry the order flow: order fills an intent or fixed-price
 * page and passes the lines its confirm dialog must show, and confirmOrder finishes a confirmed
 * buy or sell once the agreement picker is up. The entrust query and cancel tests place a sell
 * themselves first, then go back to the menu, so their lists depend on that order.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketQuoteQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new third market ("1-21-8"): intent, fixed-price and confirmed buy and sell, the agreement
 * quotes, the entrust query and the cancel, on the stand-in server's third-market shares (430002
 * 中科软, held 1000 in account 0900001001) and agreement quotes.
 */
@RunWith(FreshProcessRunner.class)
public class NewThirdMarketJobTest {

	/** Types an order of 430002 on an intent or fixed-price page, taps OK and confirms; the result dialog's text. */
	private static String order(AppDriver app, String price, String amount) {
		// The two trailing strings are lines the confirm dialog must contain before it is
		// accepted; the fixed-price tests pass the trade direction line instead of the holder
		// code.
		return TradeSteps.order(app, "430002", price, amount, "股东代码：0900001001", "证券代码：430002");
	}

	/** Picks the first agreement of the picker, types the other side's seat and submits; the result dialog's text. */
	private static String confirmOrder(AppDriver app, String amount) {
		// Precondition: the agreement picker must already be showing, which needs the code typed
		// and the page idled (or a quote row opened) before this call.
		assertTrue(app.screen(), AppDriver.dialog().contains("请选择要交易的协议编号!"));
		// Item 0 is the first agreement in the picker; the tests never choose another one.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		app.idle(1000);
		// A null amount keeps what the page already holds, such as the 5000 filled in from a quote
		// row.
		if (amount != null) {
			app.type(R.id.number_et, amount);
		}
		// The other side's seat is always the same value, so every confirmed order in this class
		// goes to that seat.
		app.type(R.id.duifangxiwei_et, "091002");
		app.click(R.id.submit_button);
		return app.confirm("股东代码：0900001001", "证券代码：430002");
	}

	@Test
	public void intentBuyShowsBuyableAmountAndOrderNumber() {
		// The first argument is the parent menu and the second is the entry opened under it; the
		// other tests pick their page the same way.
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-1");
		assertTrue(app.screen(), app.current() instanceof NewthridmarketIntentBuyActivity);
		app.type(R.id.code_et, "430002");
		app.idle(1000);
		assertEquals("中科软", app.text(R.id.name_et));
		assertTrue(app.screen(), app.screen().contains("0900001001"));
		app.type(R.id.price_et, "8.50");
		// The buyable amount is recomputed from the price, so the page needs this idle before it
		// is read.
		app.idle(500);
		// 100000.00 of money buys 11700 shares at 8.50 in lots of 100
		assertEquals("11700", app.text(R.id.enableamouunt_tv));
		String result = order(app, "8.50", "1000");
		// (?s) lets .* run across line breaks, so the success text with its order number can sit
		// anywhere in the dialog.
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void intentSellShowsSellableAmountAndOrderNumber() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-2");
		assertTrue(app.screen(), app.current() instanceof NewthridmarketIntentSellActivity);
		app.type(R.id.code_et, "430002");
		app.idle(1000);
		// The sellable amount equals the whole holding of 1000; the intent sell below then takes
		// 500 of it.
		assertEquals("1000", app.text(R.id.enableamouunt_tv));
		String result = order(app, "8.60", "500");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void fixedPriceBuyOrder() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-3");
		assertTrue(app.screen(), app.current() instanceof NewthridmarketFixPriceBuyActivity);
		String result = TradeSteps.order(app, "430002", "8.40", "1000", "证券代码：430002", "买卖方向：定价买入");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void fixedPriceSellOrder() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-4");
		assertTrue(app.screen(), app.current() instanceof NewthridmarketFixPriceSellActivity);
		String result = TradeSteps.order(app, "430002", "8.60", "300", "证券代码：430002", "买卖方向：定价卖出");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void quoteQueryOpensConfirmedBuyOfTheAgreement() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-8");
		assertTrue(app.screen(), app.current() instanceof NewthridmarketQuoteQueryActivity);
		String screen = app.screen();
		// Screen rows are joined with a line break and two spaces, so this checks one whole quote
		// row in column order.
		assertTrue(screen, screen.contains("中科软\n  430002\n  8.60\n  5000\n  OS\n  100001\n  定买"));
		assertTrue(screen, screen.contains("原子高科\n  430005\n  12.50\n  2000\n  HS\n  100003"));
		// a fixed-price sell offer is taken by a confirmed buy of its code, price and amount
		TradeSteps.rowButton(app, 0, "定买");
		assertTrue(app.screen(), app.current() instanceof NewthridmarketConfirmBuySellActivity);
		assertEquals("430002", app.text(R.id.stockcode_et));
		assertEquals("8.60", app.text(R.id.price_et));
		assertEquals("5000", app.text(R.id.number_et));
		String result = confirmOrder(app, null);
		// A confirmed order answers with a different success text than the intent and fixed-price
		// pages do, so this uses its own pattern.
		assertTrue(result, result.matches("(?s).*委托成功\\.\\s+委托编号：\\d+.*"));
	}

	@Test
	public void confirmedSellPicksAgreementOfTheCode() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-6");
		assertTrue(app.screen(), app.current() instanceof NewthridmarketConfirmBuySellActivity);
		assertTrue(app.screen(), app.screen().contains("确定卖出"));
		app.type(R.id.stockcode_et, "430002");
		app.idle(1000);
		String result = confirmOrder(app, "500");
		assertTrue(result, result.matches("(?s).*委托成功\\.\\s+委托编号：\\d+.*"));
	}

	@Test
	public void confirmedSellBeyondHoldingShowsServerError() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-6");
		app.type(R.id.stockcode_et, "430002");
		app.idle(1000);
		// 3000 is more than the 1000 held, so the server refuses it; the dialog text is ignored
		// and only the toast is checked.
		confirmOrder(app, "3000");
		assertEquals("可用数量不足", AppDriver.toast());
	}

	@Test
	public void entrustQueryListsTheOrder() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-2");
		order(app, "8.60", "500");
		// The result dialog is closed first so that going back reaches the menu.
		ShadowDialog.getLatestDialog().dismiss();
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-8-7");
		assertTrue(app.screen(), app.screen().contains("中科软\n  430002\n  8.60\n  500\n  卖出\n  已报"));
	}

	@Test
	public void cancelWithdrawsTheOrder() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-2");
		order(app, "8.60", "500");
		ShadowDialog.getLatestDialog().dismiss();
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-8-9");
		assertTrue(app.screen(), app.screen().contains("中科软\n  430002\n  8.60\n  500"));
		TradeSteps.rowButton(app, 0, "撤单");
		app.confirm("股东账号：0900001001", "确定要撤销该委托吗?");
		// Once the only order is withdrawn the cancel list is empty, which the page reports with a
		// toast; the row is also gone from the screen.
		assertEquals("今天没有可以撤单委托！", AppDriver.toast());
		assertTrue(app.screen(), !app.screen().contains("430002"));
	}

	@Test
	public void codeOutsideTheThirdMarketShowsFormatMessage() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-1");
		// 600000 does not start with 43, so the page refuses it before any confirm dialog opens.
		TradeSteps.enter(app, R.id.code_et, "600000", "7.00", R.id.amount_et, "100", R.id.trade_ok_btn);
		assertEquals("代码输入有误，新三版代码格式：43xxxx", AppDriver.toast());
		assertEquals("", AppDriver.dialog());
	}

	@Test
	public void confirmedBuyWithoutPriceShowsMessage() {
		AppDriver app = TradeSteps.menuPage("1-21-8", "1-21-8-5");
		app.type(R.id.stockcode_et, "430002");
		app.idle(1000);
		// Entering a code brings up the agreement picker, as in confirmOrder; it is closed so that
		// the amount field can be typed into.
		ShadowDialog.getLatestDialog().dismiss();
		// letters pasted into the amount are dropped, however many
		app.type(R.id.number_et, "10a0b");
		assertEquals("100", app.text(R.id.number_et));
		// The amount is retyped clean so that the only thing missing at submit is the price.
		app.type(R.id.number_et, "100");
		app.click(R.id.submit_button);
		assertEquals("请输入价格", AppDriver.toast());
	}
}
