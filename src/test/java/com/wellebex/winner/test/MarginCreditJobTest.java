/*
 * Checks margin trading end to end: financing, lending, collateral transfer and the credit
 * queries. Each test logs in, walks menu keys through TradeSteps, and uses MarginTradeJobTest's
 * entrust and back helpers to send orders and step back. It then reads toasts, dialogs and query
 * rows. Most tests log in on the margin account directly. The collateral tests use loginByClientId
 * instead, because the transfer works from the client number. State carries over within a test, so
 * a repayment, return or transfer changes what a later query in the same test shows.
 */
package com.wellebex.winner.test;

import static com.wellebex.winner.test.MarginTradeJobTest.back;
import static com.wellebex.winner.test.MarginTradeJobTest.entrust;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Margin financing ("1-21-9-2-*"), lending ("1-21-9-3-*"), collateral ("1-21-9-4-*") and the
 * credit queries ("1-21-9-5-*"), on the stand-in server's margin account 30001001
 * (client 10001001, whose ordinary account 10001001 holds the collateral).
 */
@RunWith(FreshProcessRunner.class)
public class MarginCreditJobTest {

	/** Logs in to margin trading by client number, so that the collateral login can use it. */
	static AppDriver loginByClientId() {
		// Starting at "1-21-1" opens the trade login page directly instead of the home page.
		AppDriver app = AppDriver.startApp("1-21-1");
		// The trade type and account type must be chosen before submitLogin, or the number is not
		// read as a margin client number.
		app.select(R.id.tradetypespinner, "融资融券");
		app.select(R.id.account_type, "客户编号");
		app.submitLogin("10001001", "123456");
		app.idle(1000);
		assertTrue(app.screen(), app.current() instanceof MarginTradeActivity);
		return app;
	}

	@Test
	public void financingBuyIsHeldInTheFinancingQuota() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		TradeSteps.row(app, "融资交易", "1-21-9-2-1");
		app.type(R.id.code_et, "600036");
		app.idle(1500);
		// 464100.00 of quota left (35900.00 used by the financing contracts) at 33.55, in lots of 100
		assertEquals("13800", app.text(R.id.enableamouunt_tv));
		back(app);
		// A null-free price and amount are typed; entrust returns the dialog text after
		// submitting.
		assertTrue(entrust(app, "1-21-9-2-1", "600036", "33.00", "100").contains("委托提交成功！"));
		back(app);
		app.clickText("其他业务");
		// A 100-share buy at 33.00 adds 3300.00 to the 35900.00 already used, giving 39200.00,
		// which leaves 500000.00 − 39200.00 = 460800.00.
		assertTrue(TradeSteps.screenOf(app, "1-21-9-5-8").contains("已用融资额度\n  39200.00\n  可用融资额度\n  460800.00"));
	}

	@Test
	public void sellToRepayAndShortSellThenBuyToReturn() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		app.clickText("融资交易");
		assertTrue(entrust(app, "1-21-9-2-2", "600036", "33.60", "100").contains("委托提交成功！"));
		back(app);
		app.clickText("融券交易");
		assertTrue(entrust(app, "1-21-9-3-1", "600000", "7.06", "100").contains("委托提交成功！"));
		back(app);
		TradeSteps.row(app, "1-21-9-3-2");
		app.type(R.id.code_et, "600000");
		app.idle(1500);
		// The short position due back is 2000 shares before any buy-back, matching contract 502 in
		// the lending queries.
		assertTrue(app.screen(), app.screen().contains("应还数量\n  2000"));
		back(app);
		assertTrue(entrust(app, "1-21-9-3-2", "600000", "7.10", "100").contains("委托提交成功！"));
	}

	@Test
	public void returnOfSharesFromTheHoldingLowersTheDebt() {
		AppDriver app = loginByClientId();
		app.clickText("融券交易");
		// Before any collateral moves, there are no shares to return, so the order is refused as
		// short of available quantity.
		assertTrue(entrust(app, "1-21-9-3-3", "600000", null, "100").contains("可用数量不足"));
		back(app);
		// 200 shares of 600000 come over from the ordinary account as collateral, then go back to the lender
		TradeSteps.row(app, "担保品划转", "1-21-9-4-1");
		// The first visit to the transfer row shows a prompt that must be confirmed before the
		// page takes input; once logged in, later visits skip it.
		app.confirm();
		TradeSteps.enter(app, R.id.code_et, "600000", null, R.id.shuLiang, "200", R.id.ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("担保品提交成功!"));
		back(app);
		app.clickText("融券交易");
		assertTrue(entrust(app, "1-21-9-3-3", "600000", null, "200").contains("委托提交成功！ 委托号："));
		back(app);
		// Returning 200 of 2000 shares leaves 1800, and the debt falls in proportion: 14400.00 ×
		// 1800 / 2000 = 12960.00.
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-3-5").contains("浦发银行 600000 融券 12960.00 1800"));
	}

	@Test
	public void cashRepaymentOfTheWholeDebtFinishesTheContract() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		TradeSteps.row(app, "融资交易", "1-21-9-2-3");
		app.click(R.id.ok_button);
		// An empty amount is caught before anything is sent and only a toast appears.
		assertEquals("还款金额不能为空", AppDriver.toast());
		// Typing exactly the amount due repays the whole debt, so the contract shows 0.00 and
		// leaves the open-contract list.
		String due = app.text(R.id.yinhuan_tv);
		app.type(R.id.balance_et, due);
		app.click(R.id.ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("还款成功！"));
		back(app);
		app.clickText("其他业务");
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-5-4").contains("招商银行 600036 融资 0.00"));
		assertFalse(TradeSteps.rowsOf(app, "1-21-9-5-5").contains("招商银行"));
	}

	@Test
	public void financingAndLendingQueries() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		app.clickText("融资交易");
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-2-4").contains("浦发银行 600000 1.00 正常 上海A"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-2-5").contains("招商银行 600036 融资 30100.00"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-2-6").contains("招商银行 600036 融资 30100.00"));
		assertTrue(TradeSteps.screenOf(app, "1-21-9-2-7").contains("融资负债\n  35900.00"));
		app.clickText("融券交易");
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-3-4").contains("贵州茅台 600519 0.60 正常 上海A"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-3-5").contains("浦发银行 600000 融券 14400.00 2000"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-3-6").contains("浦发银行 600000 融券 14400.00 2000"));
		// The market value is the 2000 borrowed shares at 7.06: 2000 × 7.06 = 14120.00.
		assertTrue(TradeSteps.screenOf(app, "1-21-9-3-7").contains("融券市值\n  14120.00"));
		// 185600.00 of lending quota left (14400.00 used by contract 502) at 7.06, in lots of 100
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-3-8").contains("浦发银行 600000 0.50 正常 上海A 26200"));
	}

	@Test
	public void creditQueries() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		app.clickText("其他业务");
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-5-1").contains("直接还款 5000.00"));
		assertTrue(TradeSteps.screenOf(app, "1-21-9-5-6").contains("总资产\n  343310.00"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-5-2").contains("浦发银行 600000 融券 14400.00 2000"));
		assertTrue(TradeSteps.screenOf(app, "1-21-9-5-3").contains("500000.00"));
		assertTrue(TradeSteps.screenOf(app, "1-21-9-5-9").contains("资金余额\n  200000.00"));
		assertTrue(TradeSteps.screenOf(app, "1-21-9-5-8").contains("融券额度\n  200000.00\n  已用融券额度\n  14400.00"));
		// grouped by the contracts' dates
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-5-5").contains(TradeSteps.day(5) + ", 招商银行 600036 融资 30100.00"));
		assertTrue(TradeSteps.screenOf(app, "1-21-9-5-15").contains("融资年利率\n  8.35"));
		String rates = TradeSteps.screenOf(app, "1-21-9-5-11");
		assertTrue(rates, rates.contains("融资年利率\n  8.35\n  融券年费率\n  10.35\n  罚息年利率\n  16.70"));
		// Comparing the whole list proves this query returns exactly one row.
		assertEquals("[工商银行 601398 融资 5800.00 0 " + TradeSteps.day(0) + "]", TradeSteps.rowsOf(app, "1-21-9-5-14"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-5-12").contains("上海A E100001001 20002 是"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-5-16").contains("融资买入 -30100.00"));
	}

	@Test
	public void collateralSubmitThenCancel() {
		AppDriver app = loginByClientId();
		TradeSteps.row(app, "担保品划转", "1-21-9-4-1");
		app.confirm();
		app.type(R.id.code_et, "600000");
		app.idle(1500);
		app.click(R.id.ok_button);
		// Submitting without a quantity only raises a toast; the order goes through once the
		// quantity is filled in.
		assertEquals("请输入数量", AppDriver.toast());
		app.type(R.id.shuLiang, "100");
		app.click(R.id.ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("担保品提交成功!"));
		back(app);
		TradeSteps.row(app, "1-21-9-4-3");
		// Cancels the newest entrust, in row 0, which the history then shows as cancelled.
		TradeSteps.rowButton(app, 0, "撤单");
		app.confirm("确定要撤销该委托吗?");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("撤单委托已提交！"));
		back(app);
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-4-5").contains("浦发银行 600000 担保品划入 100 已撤"));
	}

	@Test
	public void collateralReturnAndTargets() {
		AppDriver app = loginByClientId();
		TradeSteps.row(app, "担保品划转", "1-21-9-4-1");
		app.confirm();
		back(app);
		TradeSteps.row(app, "1-21-9-4-2");
		// The return page is told apart from the submit page by its title text.
		assertTrue(app.screen(), app.screen().contains("担保物的返回"));
		TradeSteps.enter(app, R.id.code_et, "600036", null, R.id.shuLiang, "100", R.id.ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托编号"));
		back(app);
		// logged in now, the menu's submit row opens the submit page itself
		assertTrue(TradeSteps.screenOf(app, "1-21-9-4-1").contains("担保物的提交"));
		assertTrue(TradeSteps.rowsOf(app, "1-21-9-4-4").contains("贵州茅台 600519 0.65 正常 上海A"));
	}
}
