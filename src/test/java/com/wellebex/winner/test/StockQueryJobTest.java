/*
 * Checks how the trade query pages of account 10001001 show its standing records and an order
 * placed by the test. The pages are the withdraw list with its cancel, today's entrusts with a
 * detail popup, today's deals, positions, money, history entrusts and deals, fund flow, check
 * bill, allot numbers and ballots. It also checks the date-range rules of the dated queries. Tests
 * that need the order call loginAndBuy, which leaves the trade menu on top so the next open uses a
 * menu key; the others log in and open one page through TradeSteps.menuPage. Expected dates are
 * counted back from today, so they move with the clock.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The withdraw list ("1-21-4-5") and the stock queries ("1-21-4-6" to "1-21-4-16") on the stand-in
 * server's account 10001001, with an order placed through the buy page.
 */
@RunWith(FreshProcessRunner.class)
public class StockQueryJobTest {

	/** Logs in and buys 100 shares of 600000 at the offered 7.06 through the buy page. */
	private static AppDriver loginAndBuy() {
		// menuPage logs in as 10001001 and opens the buy page in one step.
		AppDriver app = TradeSteps.menuPage("1-21-4-1");
		// A null price keeps the price the page fills in from the quote.
		String result = TradeSteps.order(app, "600000", null, "100");
		assertTrue(result, result.contains("委托号"));
		// Answers the result dialog so that no dialog is left when the page is closed.
		app.confirm();
		TradeSteps.back(app);
		return app;
	}

	/**
	 * Walks the view tree depth first, adding each TextView's text and a newline; other views add
	 * only their children's texts, and a null view yields an empty string.
	 */
	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Opens a dated query and asks again for the given range, as the date pickers would set it. */
	private static String queryRange(AppDriver app, String start, String end) {
		// Typed straight into the date fields; the page runs its own range checks only when search
		// is tapped.
		app.type(R.id.startdateET, start);
		app.type(R.id.enddateET, end);
		app.click(R.id.search_btn);
		return app.screen();
	}

	private static String day(int daysAgo) {
		// The L keeps the product a long: 40 days is 3,456,000,000 ms, which is past the int limit
		// of 2,147,483,647. A negative daysAgo gives a future day.
		return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
	}

	@Test
	public void withdrawCancelsTodaysOrderAndDropsItFromTheList() {
		AppDriver app = loginAndBuy();
		Activity withdraw = app.open("1-21-4-5");
		assertTrue(app.screen(), withdraw instanceof STWithdrawActivity);
		// The row shows the order at the filled price 7.06 as reported, with its cancel button.
		assertTrue(app.screen(), app.screen().contains("浦发银行\n  600000\n  7.06\n  100\n  买入\n  已报\n  撤单"));
		TradeSteps.rowButton(app, 0, "撤单");
		// The confirm dialog must name the share code before it is accepted.
		app.confirm("确定要撤销该委托吗？\n证券代码：600000");
		assertEquals("撤单委托提交成功！", AppDriver.toast());
		// The cancelled order leaves the withdraw list at once.
		assertFalse(app.screen(), app.screen().contains("600000"));

		TradeSteps.back(app);
		app.open("1-21-4-9");
		// Today's entrusts keep the order, now with the cancelled status.
		assertTrue(app.screen(), app.screen().contains("600000\n  7.06\n  100\n  买入\n  已撤"));
	}

	@Test
	public void placedOrderShowsInTodaysEntrustsWithItsDetail() {
		AppDriver app = loginAndBuy();
		app.open("1-21-4-9");
		assertTrue(app.screen(), app.screen().contains("浦发银行\n  600000\n  7.06\n  100\n  买入\n  已报"));
		// a row opens its detail: every field the server gave, with its title
		ListRows.tap(app, 0);
		View detail = AppDriver.popup();
		ListAdapter rows = ((ListView) detail.findViewById(R.id.detail_list)).getAdapter();
		StringBuilder all = new StringBuilder(texts(detail));
		// Builds each adapter row with getView and a null convertView, so every entry is read, not
		// only those laid out in the popup.
		for (int i = 0; i < rows.getCount(); i++) {
			all.append(texts(rows.getView(i, null, null)));
		}
		assertTrue(all.toString(), all.toString().contains("当日委托详情"));
		// Each field's title is followed by its value on the next line; the order number must be
		// digits.
		assertTrue(all.toString(), all.toString().matches("(?s).*委托编号\\s*\\n\\d+\\n.*"));

		TradeSteps.back(app);
		// the order is reported, not filled: today's deals list only the deal the account made before it
		app.open("1-21-4-10");
		assertTrue(app.screen(), app.screen().contains("成交价格/成交数量"));
		// 2920.00 is 5.84 × 500.
		assertTrue(app.screen(), app.screen().contains("工商银行\n  601398\n  5.84\n  500\n  买入\n  2920.00"));
		assertFalse(app.screen(), app.screen().contains("600000"));
	}

	@Test
	public void positionsShowHoldingsWithFloatingProfit() {
		AppDriver app = TradeSteps.menuPage("1-21-4-6");
		// 2000 shares bought at 6.80, now 7.06
		assertTrue(app.screen(), app.screen().contains("浦发银行\n  600000\n  2000\n  2000\n  7.06\n  520.00"));
		// -700.00 over 1000 shares at 10.50 puts the cost at 11.20.
		assertTrue(app.screen(), app.screen().contains("平安银行\n  000001\n  1000\n  1000\n  10.50\n  -700.00"));
	}

	@Test
	public void moneyShowsWhatTheOrderFroze() {
		AppDriver app = loginAndBuy();
		app.open("1-21-4-7");
		String screen = app.screen();
		// The balance is unchanged by a reported order.
		assertTrue(screen, screen.contains("资金余额\n  100000.00"));
		// 99294.00 is 100000.00 − 706.00.
		assertTrue(screen, screen.contains("可用资金\n  99294.00"));
		// 706.00 is the order's 100 × 7.06.
		assertTrue(screen, screen.contains("冻结资金\n  706.00"));
	}

	@Test
	public void historyEntrustsAndDealsOfTheLastWeek() {
		AppDriver app = TradeSteps.menuPage("1-21-4-11");
		assertTrue(app.screen(), app.screen().contains("浦发银行\n  600000\n  6.80\n  2000\n  买入\n  已成"));
		TradeSteps.back(app);
		app.open("1-21-4-12");
		// under the header of its date
		assertTrue(app.screen(), app.screen().contains(TradeSteps.day(3) + "\n  浦发银行\n  600000\n  6.80\n  2000\n  买入\n  13600.00"));
	}

	@Test
	public void historyDateRangeIsChecked() {
		AppDriver app = TradeSteps.menuPage("1-21-4-11");
		// Start two days ago, end five days ago: the end is before the start.
		queryRange(app, day(2), day(5));
		assertEquals("截止时间不能早于起始时间！", AppDriver.toast());
		// Forty days ago to yesterday spans 39 days, past the 30-day limit.
		queryRange(app, day(40), day(1));
		assertEquals("查询间隔不超过30天！", AppDriver.toast());
		// day(-1) is tomorrow, so the end lies in the future.
		queryRange(app, day(2), day(-1));
		assertEquals("截止时间不能晚于当前时间！", AppDriver.toast());
	}

	@Test
	public void fundFlowAndCheckBillListTheMoneyMovements() {
		AppDriver app = TradeSteps.menuPage("1-21-4-8");
		assertTrue(app.screen(), app.screen().contains("银行转存\n  150000.00\n  150000.00"));
		// each under the header of its date
		String bought = TradeSteps.day(3) + "\n  " + TradeSteps.day(3) + "\n  证券买入\n  -13600.00\n  136400.00\n  浦发银行";
		assertTrue(app.screen(), app.screen().contains(bought));
		TradeSteps.back(app);
		app.open("1-21-4-16");
		// The check bill must show the same dated buy line.
		assertTrue(app.screen(), app.screen().contains(bought));
	}

	@Test
	public void allotNumbersAndBallots() {
		AppDriver app = TradeSteps.menuPage("1-21-4-13");
		// each under the header of its date
		assertTrue(app.screen(), app.screen().contains(TradeSteps.day(2) + "\n  新股申购\n  732001\n  100023001\n  10"));
		TradeSteps.back(app);
		app.open("1-21-4-14");
		// The range runs from a week ago to today, so yesterday's ballot falls inside it.
		String screen = queryRange(app, day(7), day(0));
		assertTrue(screen, screen.contains(TradeSteps.day(1) + "\n  新股申购\n  732001\n  500\n  12.50"));
	}
}
