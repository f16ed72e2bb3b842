/*
 * Drives the margin-trading screens end to end, one scenario per test, and checks what the screens
 * and the account data then show. Each test logs in first, either as fund account 30001001 or by
 * client number, which puts it on the margin menu. From there it opens pages by their menu codes
 * with TradeSteps.row and returns with back before opening the next page. Orders placed earlier in
 * a test are then looked up on the query pages. The two collateral tests also read the current
 * account's linked account from WinnerApplication.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/**
 * Margin trading ("1-21-9"): the margin menu after the login, the ordinary orders
 * ("1-21-9-1-1".."1-21-9-1-5"), the account queries ("1-21-9-1-6".."1-21-9-1-12") and the
 * collateral account's login (DBWLoginActivity), on the stand-in server's margin account 30001001.
 */
@RunWith(FreshProcessRunner.class)
public class MarginTradeJobTest {

	/** Goes back to the margin menu. */
	static void back(AppDriver app) {
		// Every later TradeSteps.row call starts from the margin menu, so each page must be left
		// through here before the next one opens.
		TradeSteps.backTo(app, MarginTradeActivity.class);
	}

	/** Types an order into the entrust page of this code and confirms it; returns the answer's dialog. */
	static String entrust(AppDriver app, String code, String stock, String price, String amount) {
		TradeSteps.row(app, code);
		// The last argument is the text the confirm dialog must show. For amount "100" that is
		// "委托数量：100". The market-order test passes null as the price.
		return TradeSteps.order(app, stock, price, amount, "委托数量：" + amount);
	}

	@Test
	public void buyIsListedAsTodaysEntrust() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		assertTrue(app.current() instanceof MarginTradeActivity);
		assertTrue(entrust(app, "1-21-9-1-1", "600036", "33.00", "100").contains("委托提交成功！ 委托号："));
		back(app);
		TradeSteps.row(app, "1-21-9-1-8");
		// A fresh limit buy appears among today's entrusts with status 已报.
		assertTrue(ListRows.rows(app.current()).contains("招商银行 600036 33.00 100 买入 已报"));
	}

	@Test
	public void sellOfHeldStockHoldsItsShares() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		TradeSteps.row(app, "1-21-9-1-2");
		app.type(R.id.code_et, "000002");
		app.idle(1500);
		// Before the sale, 000002 shows 5000 shares available.
		assertEquals("5000", app.text(R.id.enableamouunt_tv));
		back(app);
		assertTrue(entrust(app, "1-21-9-1-2", "000002", "7.40", "200").contains("委托成功"));
		back(app);
		TradeSteps.row(app, "1-21-9-1-7");
		// The position row keeps 5000 held but 4800 available, because the pending sale of 200
		// holds 5000 - 200 = 4800. The list text is the failure message.
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).contains("万科A 000002 5000 4800 7.36 -3200.00"));
	}

	@Test
	public void marketBuyAndSellSendMarketOrders() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		assertTrue(entrust(app, "1-21-9-1-3", "600036", null, "100").contains("委托号"));
		back(app);
		assertTrue(entrust(app, "1-21-9-1-4", "600036", null, "100").contains("委托"));
		back(app);
		TradeSteps.row(app, "1-21-9-1-8");
		List<String> rows = ListRows.rows(app.current());
		// Only the row count is checked here, not the rows' contents.
		assertEquals(rows.toString(), 3, rows.size());
	}

	@Test
	public void withdrawListsOpenOrdersOnlyAndCancelsOne() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		entrust(app, "1-21-9-1-1", "600036", "33.00", "100");
		back(app);
		TradeSteps.row(app, "1-21-9-1-5");
		// The withdraw list holds just the open buy, ending with its 撤单 button text.
		assertEquals("[招商银行 600036 33.00 100 买入 已报 撤单]", ListRows.text(app));
		TradeSteps.rowButton(app, 0, "撤单");
		app.confirm("确定要撤销该委托吗？");
		assertEquals("撤单委托提交成功！", AppDriver.toast());
		back(app);
		TradeSteps.row(app, "1-21-9-1-8");
		// Once cancelled, the same entrust reads 已撤 instead of 已报.
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).contains("招商银行 600036 33.00 100 买入 已撤"));
	}

	@Test
	public void moneyPositionsAndTodaysDealsShowTheAccount() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		TradeSteps.row(app, "1-21-9-1-6");
		// Screen text puts each label and its value on separate indented lines.
		assertTrue(app.screen(), app.screen().contains("可用资金\n  200000.00"));
		back(app);
		TradeSteps.row(app, "1-21-9-1-7");
		assertTrue(ListRows.rows(app.current()).contains("招商银行 600036 3000 3000 33.55 10350.00"));
		back(app);
		TradeSteps.row(app, "1-21-9-1-9");
		// Today's deal amount is price times quantity: 5.80 × 1000 = 5800.00.
		assertEquals("[工商银行 601398 5.80 1000 买入 5800.00]", ListRows.text(app));
	}

	@Test
	public void historyEntrustsDealsAndBillOfLastWeek() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		TradeSteps.row(app, "1-21-9-1-10");
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).contains("万科A 000002 8.00 1000 买入 已成"));
		back(app);
		TradeSteps.row(app, "1-21-9-1-11");
		// The historical deal shows 8.00 × 1000 = 8000.00.
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).contains("万科A 000002 8.00 1000 买入 8000.00"));
		back(app);
		TradeSteps.row(app, "1-21-9-1-12");
		// The bill books the same purchase as an outflow of -8000.00.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("证券买入 -8000.00"));
	}

	@Test
	public void collateralLoginLinksTheOrdinaryAccount() {
		AppDriver app = MarginCreditJobTest.loginByClientId();
		// This overload takes a row title as well as the page code.
		TradeSteps.row(app, "担保品划转", "1-21-9-4-1");
		app.confirm("请先登录担保物账户");
		assertTrue(app.screen(), app.current() instanceof DanBWDActivity);
		assertEquals("登录成功！", AppDriver.toast());
		// A successful collateral login attaches the ordinary account, whose fund account is
		// 10001001, to the current margin account.
		assertEquals("10001001", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount().getFundAccount());
		assertTrue(app.screen(), app.screen().contains("担保物的提交"));
	}

	@Test
	public void collateralLoginRefusedKeepsTheLoginPage() {
		// logged in by fund account, whose number is no client number: the collateral login is refused
		AppDriver app = TradeSteps.loggedIn("30001001");
		TradeSteps.row(app, "担保品划转", "1-21-9-4-2");
		app.confirm();
		// the login is sent at once with the margin login's account and password; the refusal clears the password
		assertTrue(app.screen(), app.current() instanceof DBWLoginActivity);
		assertTrue(app.screen(), app.screen().contains("返还担保物\n  客户号\n  30001001"));
		assertEquals("", app.text(R.id.passwordet));
		// After the refusal no linked account is set.
		assertNull(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount());
	}

	@Test
	public void marginPasswordChangeOffersTheMarginPasswords() {
		AppDriver app = TradeSteps.loggedIn("30001001");
		app.click(R.string.mt_MiMa);
		android.widget.Spinner types = (android.widget.Spinner) app.current().findViewById(R.id.pwdTypeSpinner);
		// The spinner offers exactly three password types on the margin side.
		assertEquals(3, types.getCount());
		app.type(R.id.oldpwd, "123456");
		app.type(R.id.newpwd, "654321");
		app.type(R.id.checkpwd, "654321");
		app.click(R.id.submit_ok_button);
		// The dialog text is also the failure message.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("交易密码修改成功"));
	}
}
