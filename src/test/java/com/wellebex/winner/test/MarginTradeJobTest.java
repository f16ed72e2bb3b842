package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Margin trading ("1-21-9", issue 37): the margin menu after the login, the ordinary orders
 * ("1-21-9-1-1".."1-21-9-1-5"), the account queries ("1-21-9-1-6".."1-21-9-1-12") and the
 * collateral account's login (DBWLoginActivity), on the stand-in server's margin account 30001001.
 */
@RunWith(FreshProcessRunner.class)
public class MarginTradeJobTest {

	/** Taps the margin menu's row of this function code, as the user does. */
	static Activity tap(AppDriver app, String code) {
		View row = app.current().getWindow().getDecorView().findViewWithTag(code);
		assertTrue(code + " on " + app.screen(), row != null && row.isShown());
		row.performClick();
		return app.idle(1500);
	}

	static void confirm(AppDriver app) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.idle(1500);
	}

	/** Goes back to the margin menu. */
	static void back(AppDriver app) {
		ShadowDialog.reset();
		while (!(app.current() instanceof MarginTradeActivity)) {
			app.current().finish();
			app.idle(500);
		}
		// the launcher ignores a page opened again within 500 ms
		app.idle(500);
	}

	/** Types an order into the entrust page of this code and confirms it; returns the answer's dialog. */
	static String entrust(AppDriver app, String code, String stock, String price, String amount) {
		tap(app, code);
		app.type(R.id.code_et, stock);
		app.idle(1500);
		if (price != null) {
			app.type(R.id.price_et, price);
		}
		app.type(R.id.amount_et, amount);
		app.click(R.id.trade_ok_btn);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托数量：" + amount));
		confirm(app);
		return AppDriver.dialog();
	}

	/** Taps the button of the list row at this position (a withdraw's "撤单"). */
	static void rowButton(AppDriver app, int position) {
		AbsListView list = ListRows.list(app.current());
		list.setSelection(position);
		app.idle(100);
		assertTrue(clickButton(list.getChildAt(position - list.getFirstVisiblePosition())));
		app.idle(1000);
	}

	private static boolean clickButton(View v) {
		if (v instanceof Button && v.isShown()) {
			return v.performClick();
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				if (clickButton(((ViewGroup) v).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void buyIsListedAsTodaysEntrust() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.loginTrade("30001001", "123456") instanceof MarginTradeActivity);
		assertTrue(entrust(app, "1-21-9-1-1", "600036", "33.00", "100").contains("委托提交成功！ 委托号："));
		back(app);
		tap(app, "1-21-9-1-8");
		assertTrue(ListRows.rows(app.current()).contains("招商银行 600036 33.00 100 买入 已报"));
	}

	@Test
	public void sellOfHeldStockHoldsItsShares() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("30001001", "123456");
		tap(app, "1-21-9-1-2");
		app.type(R.id.code_et, "000002");
		app.idle(1500);
		assertEquals("5000", ((android.widget.TextView) app.current().findViewById(R.id.enableamouunt_tv)).getText().toString());
		back(app);
		assertTrue(entrust(app, "1-21-9-1-2", "000002", "7.40", "200").contains("委托成功"));
		back(app);
		tap(app, "1-21-9-1-7");
		assertTrue(ListRows.rows(app.current()).toString(), ListRows.rows(app.current()).contains("万科A 000002 5000 4800 7.36 -3200.00"));
	}

	@Test
	public void marketBuyAndSellSendMarketOrders() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("30001001", "123456");
		assertTrue(entrust(app, "1-21-9-1-3", "600036", null, "100").contains("委托号"));
		back(app);
		assertTrue(entrust(app, "1-21-9-1-4", "600036", null, "100").contains("委托"));
		back(app);
		tap(app, "1-21-9-1-8");
		List<String> rows = ListRows.rows(app.current());
		assertEquals(rows.toString(), 3, rows.size());
	}

	@Test
	public void withdrawListsOpenOrdersOnlyAndCancelsOne() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("30001001", "123456");
		entrust(app, "1-21-9-1-1", "600036", "33.00", "100");
		back(app);
		tap(app, "1-21-9-1-5");
		assertEquals("[招商银行 600036 33.00 100 买入 已报 撤单]", ListRows.rows(app.current()).toString());
		rowButton(app, 0);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("确定要撤销该委托吗？"));
		confirm(app);
		assertEquals("撤单委托提交成功！", AppDriver.toast());
		back(app);
		tap(app, "1-21-9-1-8");
		assertTrue(ListRows.rows(app.current()).toString(), ListRows.rows(app.current()).contains("招商银行 600036 33.00 100 买入 已撤"));
	}

	@Test
	public void moneyPositionsAndTodaysDealsShowTheAccount() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("30001001", "123456");
		tap(app, "1-21-9-1-6");
		assertTrue(app.screen(), app.screen().contains("可用资金\n  200000.00"));
		back(app);
		tap(app, "1-21-9-1-7");
		assertTrue(ListRows.rows(app.current()).contains("招商银行 600036 3000 3000 33.55 10350.00"));
		back(app);
		tap(app, "1-21-9-1-9");
		assertEquals("[工商银行 601398 5.80 1000 买入 5800.00]", ListRows.rows(app.current()).toString());
	}

	@Test
	public void historyEntrustsDealsAndBillOfLastWeek() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("30001001", "123456");
		tap(app, "1-21-9-1-10");
		assertTrue(ListRows.rows(app.current()).toString(), ListRows.rows(app.current()).contains("万科A 000002 8.00 1000 买入 已成"));
		back(app);
		tap(app, "1-21-9-1-11");
		assertTrue(ListRows.rows(app.current()).toString(), ListRows.rows(app.current()).contains("万科A 000002 8.00 1000 买入 8000.00"));
		back(app);
		tap(app, "1-21-9-1-12");
		assertTrue(ListRows.rows(app.current()).toString(), ListRows.rows(app.current()).toString().contains("证券买入 -8000.00"));
	}

	@Test
	public void collateralLoginLinksTheOrdinaryAccount() {
		AppDriver app = AppDriver.startApp();
		MarginCreditJobTest.loginByClientId(app);
		app.clickText("担保品划转");
		tap(app, "1-21-9-4-1");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("请先登录担保物账户"));
		confirm(app);
		assertTrue(app.screen(), app.current() instanceof DanBWDActivity);
		assertEquals("登录成功！", AppDriver.toast());
		assertEquals("10001001", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount().getFundAccount());
		assertTrue(app.screen(), app.screen().contains("担保物的提交"));
	}

	@Test
	public void collateralLoginRefusedKeepsTheLoginPage() {
		AppDriver app = AppDriver.startApp();
		// logged in by fund account, whose number is no client number: the collateral login is refused
		app.loginTrade("30001001", "123456");
		app.clickText("担保品划转");
		tap(app, "1-21-9-4-2");
		confirm(app);
		// the login is sent at once with the margin login's account and password; the refusal clears the password
		assertTrue(app.screen(), app.current() instanceof DBWLoginActivity);
		assertTrue(app.screen(), app.screen().contains("返还担保物\n  客户号\n  30001001"));
		assertEquals("", ((android.widget.TextView) app.current().findViewById(R.id.passwordet)).getText().toString());
		assertNull(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getLinkedAccount());
	}

	@Test
	public void marginPasswordChangeOffersTheMarginPasswords() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("30001001", "123456");
		app.click(R.string.mt_MiMa);
		android.widget.Spinner types = (android.widget.Spinner) app.current().findViewById(R.id.pwdTypeSpinner);
		assertEquals(3, types.getCount());
		app.type(R.id.oldpwd, "123456");
		app.type(R.id.newpwd, "654321");
		app.type(R.id.checkpwd, "654321");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("交易密码修改成功"));
	}
}
