/*
 * Exercises the quote repurchase pages: every test opens its page with TradeSteps.menuPage and
 * checks either the rows or the toast that an action leaves. newRepurchase is the shared purchase
 * flow (amount 10000, submit, confirm with three expected lines) and returns the toast, which the
 * entrust query test also uses to create the entry it then withdraws. One test edits the server's
 * product data before opening the page, so that change has to come first. Rows are matched as
 * screen text with each column on its own line.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Quote repurchase ("1-21-11"): new repurchases, early buy-back, renewal, reservations and their
 * cancel, the pledge register and the entrust and deal queries, on the stand-in server's products
 * (205001 7 days, 205030 30 days) and the account's open contract of 205030.
 */
@RunWith(FreshProcessRunner.class)
public class QuoteRepurchaseJobTest {

	/** Buys 10000 of the first product (205001) on the new repurchase page; the result message. */
	private static String newRepurchase(AppDriver app) {
		// 10000 is a whole multiple of the trade unit of 1000 and below the 100000.00 available,
		// so it passes every check that the next test triggers.
		app.type(R.id.bjhg_amouunt_money_tv, "10000");
		app.click(R.id.submit_button);
		app.confirm("品种代码：205001", "股东账号：A100001001", "回购金额：10000");
		return AppDriver.toast();
	}

	@Test
	public void newRepurchaseShowsEntrustNumber() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-1");
		assertTrue(app.screen(), app.current() instanceof XinKaiHuiGouActivity);
		String screen = app.screen();
		assertTrue(screen, screen.contains("205001\n  品种名称\n  报价回购7天"));
		assertTrue(screen, screen.contains("到期利率\n  2.80\n  提前购回利率\n  0.72\n  可用资金\n  100000.00"));
		String result = newRepurchase(app);
		// No leading .*: the toast has to begin with the success text and end with the digits of
		// the number.
		assertTrue(result, result.matches("(?s)委托成功！\\s+委托编号：\\d+"));
	}

	@Test
	public void amountOffTheUnitOrAboveTheMoneyShowsMessage() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-1");
		assertTrue(app.screen(), app.screen().contains("交易单位\n  1000"));
		// An empty amount is checked first, before the unit and the money.
		app.click(R.id.submit_button);
		assertEquals("回购金额不能为空", AppDriver.toast());
		// 2500 is not a multiple of 1000, so the unit check refuses it before the funds are looked
		// at.
		app.type(R.id.bjhg_amouunt_money_tv, "2500");
		app.click(R.id.submit_button);
		assertEquals("回购金额应该是交易单位的整数倍！", AppDriver.toast());
		// 200000 is a multiple of 1000 but above the 100000.00 available.
		app.type(R.id.bjhg_amouunt_money_tv, "200000");
		app.click(R.id.submit_button);
		assertEquals("可用金额不足！", AppDriver.toast());
		assertEquals("", AppDriver.dialog());
	}

	@Test
	public void amountAboveTheMoneyWithoutTradeUnitShowsMessage() throws Exception {
		// Runs before the page opens so that the product the page loads no longer has a trade
		// unit; the funds check still has to refuse the amount.
		StandInServer.getInstance().data().getJSONObject("trade").getJSONArray("repo_codes").getJSONObject(0)
				.remove("buy_unit");
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-1");
		app.type(R.id.bjhg_amouunt_money_tv, "200000");
		app.click(R.id.submit_button);
		assertEquals("可用金额不足！", AppDriver.toast());
		assertEquals("", AppDriver.dialog());
	}

	@Test
	public void earlyBuyBackEndsTheContract() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-2");
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030\n  20000.00\n  3.20"));
		// The button label holds a line break, matching how the row shows it.
		TradeSteps.rowButton(app, 0, "立即\n购回");
		app.confirm("确定要进行立即购回操作?");
		assertEquals("请求提交成功！", AppDriver.toast());
		// The contract leaves the list once it is bought back.
		assertFalse(app.screen(), app.screen().contains("205030"));
	}

	@Test
	public void renewalChangeIsSubmitted() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-5");
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030"));
		TradeSteps.rowButton(app, 0, "续约");
		// 205030 lets the renewal choose its end date
		app.confirm("请选择时间:");
		assertEquals("委托提交成功！", AppDriver.toast());
	}

	@Test
	public void notExpiredListsOpenContracts() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-6");
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030\n  20000.00\n  3.20"));
		assertTrue(app.screen(), app.screen().contains("未到期"));
	}

	@Test
	public void reservationMovesToTheCancelListAndBack() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-3");
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030"));
		TradeSteps.rowButton(app, 0, "预约");
		app.confirm("您确定要进行提前预约操作吗？");
		// A reserved contract leaves the reservation list and shows on the cancel list; cancelling
		// it brings it back, which the last check confirms.
		assertFalse(app.screen(), app.screen().contains("205030"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-11-4");
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030"));
		TradeSteps.rowButton(app, 0, "撤销");
		app.confirm("您确定要进行撤销预约操作吗？");
		assertFalse(app.screen(), app.screen().contains("205030"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-11-3");
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030"));
	}

	@Test
	public void pledgeDetailListsRegisteredBonds() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-7");
		assertTrue(app.screen(), app.screen().contains("23国债10\n  019703\n  200"));
		assertTrue(app.screen(), app.screen().contains("A100001001"));
	}

	@Test
	public void todayEntrustListsAndWithdrawsThePurchase() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-1");
		newRepurchase(app);
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-11-8");
		assertTrue(app.screen(), app.screen().contains("报价回购7天\n  205001\n  10000.00\n  2.80"));
		// The row's 操作 button opens a popup window held by the row item, and withdraw is clicked
		// inside that window.
		TradeSteps.rowButton(app, 0, "操作");
		BjhgTradeViewItem row = (BjhgTradeViewItem) ListRows.list(app.current()).getChildAt(0);
		app.clickText(row.popupWindow.getContentView(), "撤单");
		app.confirm("确定要进行撤单操作?");
		assertEquals("委托提交成功！", AppDriver.toast());
		// The withdrawn entry stays in the list, now marked as withdrawn.
		assertTrue(app.screen(), app.screen().contains("205001\n  10000.00\n  2.80"));
		assertTrue(app.screen(), app.screen().contains("已撤单"));
	}

	@Test
	public void historyEntrustListsContractsOfTheDates() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-9");
		// The start date is set 20 days before today in the yyyyMMdd form the field takes; the end
		// date is left as the page sets it.
		Calendar start = Calendar.getInstance();
		start.add(Calendar.DAY_OF_MONTH, -20);
		app.type(R.id.startdateET, new SimpleDateFormat("yyyyMMdd").format(start.getTime()));
		app.click(R.id.search_btn);
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030\n  20000.00\n  3.20"));
	}

	@Test
	public void historyDealListsContracts() {
		AppDriver app = TradeSteps.menuPage("1-21-11", "1-21-11-10");
		assertTrue(app.screen(), app.screen().contains("报价回购30天\n  205030\n  20000.00\n  3.20"));
	}
}
