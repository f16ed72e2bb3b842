/*
 * Drives the ETF menu's pages through AppDriver and TradeSteps and checks the confirmation
 * dialogs, the results and the query lists that each entrust leaves behind. Most tests go through
 * the entrust helper, confirm the dialog, then return to the menu with TradeSteps.back and open a
 * query row with TradeSteps.row. On the query lists, ListRows.text gives each row's cells joined
 * by spaces, so a check matches the name, code, kind, amount and status in that order. A cancel
 * goes through the row's "撤单" button and is checked on the same list, which shows the new status
 * without being reopened.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * ETF trade ("1-21-13"): the code information, subscribe, purchase, redeem and their query and
 * cancel, the cross-market share swap and cash subscription, the cross-border and money-fund
 * menus; on the stand-in server's ETFs (510050 and 159915, creation unit 10000; the client holds
 * 10000 510050 and 2000 600000, one of its components).
 */
@RunWith(FreshProcessRunner.class)
public class EtfTradeJobTest {

	/** Types the code, waits for the ETF, types the amount and taps OK. */
	private static void entrust(AppDriver app, String code, String amount) {
		// No price is passed, since these forms have only a code and an amount; TradeSteps.enter
		// waits for the code's lookup before typing the amount.
		TradeSteps.enter(app, R.id.code_et, code, null, R.id.price_amount, amount, R.id.trade_ok_btn);
	}

	@Test
	public void menuListsTheEtfPagesAndTheCodeInformation() {
		AppDriver app = TradeSteps.menuPage("1-21-13");
		// The ETF menu is itself an ETFActivity, not a list activity in front of one.
		assertTrue(app.current() instanceof ETFActivity);
		String screen = app.screen();
		assertTrue(screen, screen.contains("ETF交易\n") && screen.contains("跨市股份换购") && screen.contains("货币基金申赎查撤"));
		// No menu entry may show a resource path as its text.
		assertFalse(screen, screen.contains("res/drawable"));
		TradeSteps.row(app, "1-21-13-1-1");
		// The code information row lists 510050 together with its creation unit of 10000.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("上证50ETF 510050 上海A 10000 50000 5000000"));
	}

	@Test
	public void purchaseIsListedAndCancelled() {
		AppDriver app = TradeSteps.menuPage("1-21-13", "1-21-13-1-3");
		entrust(app, "510050", "10000");
		// (?s) lets .* run across line breaks, so the name and the amount may be on different
		// lines of the dialog.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().matches("(?s).*股票名称:上证50ETF.*申购数量:10000.*"));
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托提交成功！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-13-1-5");
		// 已报 is the status of a reported entrust; after the cancel, the same row reads 已撤.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("上证50ETF 510050 申购 10000 已报"));
		TradeSteps.rowButton(app, 0, "撤单");
		app.confirm();
		assertEquals("撤单委托提交成功！", AppDriver.toast());
		assertTrue(ListRows.text(app), ListRows.text(app).contains("上证50ETF 510050 申购 10000 已撤"));
	}

	@Test
	public void redemptionHoldsTheEtfShares() {
		AppDriver app = TradeSteps.menuPage("1-21-13", "1-21-13-1-4");
		entrust(app, "510050", "10000");
		app.confirm("赎回数量:10000");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托提交成功！"));
		// the holding list below the form: 10000 held, none left to sell
		assertTrue(app.screen(), app.screen().matches("(?s).*510050\\s+10000\\s+0\\s.*"));
	}

	@Test
	public void subscription() {
		AppDriver app = TradeSteps.menuPage("1-21-13", "1-21-13-1-2");
		entrust(app, "510050", "1000");
		app.confirm("认购金额:1000");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托提交成功！"));
	}

	@Test
	public void entrustChecksItsAmountAndShowsTheServersRefusal() {
		AppDriver app = TradeSteps.menuPage("1-21-13", "1-21-13-1-3");
		// An empty amount is refused on the client with the amountisnull string; 5000 passes that
		// check, but the server refuses it after the confirmation because it is not a multiple of
		// the 10000 unit.
		entrust(app, "510050", "");
		assertEquals(app.current().getString(R.string.amountisnull), AppDriver.toast());
		app.type(R.id.price_amount, "5000");
		app.click(R.id.trade_ok_btn);
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("申赎数量须为10000的整数倍"));
	}

	@Test
	public void shareSwapOfAComponentStock() {
		AppDriver app = TradeSteps.menuPage("1-21-13", "1-21-13-2-5");
		((EditText) app.current().findViewById(R.id.rengouLinkedGroup).findViewById(R.id.code_et)).setText("510050");
		app.idle(1500);
		((EditText) app.current().findViewById(R.id.stockLinkedGroup).findViewById(R.id.code_et)).setText("600000");
		app.idle(1500);
		app.type(R.id.price_amount, "1000");
		app.click(R.id.trade_ok_btn);
		// The confirmation names the component stock 600000, not the ETF.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().matches("(?s).*股票代码：600000.*换购数量:1000.*"));
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托提交成功！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-13-2-7");
		assertTrue(ListRows.text(app), ListRows.text(app).contains("上证50ETF 510050 股份换购 1000 已报"));
	}

	@Test
	public void cashSubscriptionIsCancelled() {
		AppDriver app = TradeSteps.menuPage("1-21-13", "1-21-13-2-6");
		entrust(app, "510050", "20000");
		app.confirm("认购金额:20000");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托提交成功！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-13-2-8");
		assertTrue(ListRows.text(app), ListRows.text(app).contains("上证50ETF 510050 现金认购 20000 已报"));
		TradeSteps.rowButton(app, 0, "撤单");
		app.confirm();
		// No toast is checked here; the list's status changing to 已撤 is the proof of the cancel.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("上证50ETF 510050 现金认购 20000 已撤"));
	}

	@Test
	public void crossBorderAndMoneyFundMenusTrade() {
		AppDriver app = TradeSteps.menuPage("1-21-13", "1-21-13-3-1");
		// 159915 is ordered on the cross-border page and 510050 on the money-fund page; the
		// money-fund query then lists both, the second one as a redemption.
		entrust(app, "159915", "10000");
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托提交成功！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-13-4-2");
		entrust(app, "510050", "10000");
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托提交成功！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-13-4-3");
		assertTrue(ListRows.text(app), ListRows.text(app).contains("创业板ETF 159915 申购 10000 已报"));
		assertTrue(ListRows.text(app), ListRows.text(app).contains("上证50ETF 510050 赎回 10000 已报"));
	}
}
