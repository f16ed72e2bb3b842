package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cash product ("1-21-17"): earning rates, holding, history income, the agreement, reserved
 * withdrawals, the reserved amount, and registering, changing, cancelling and redeeming the cash
 * product, on the stand-in server's money fund 000330 (汇添富现金宝), registered with 10000.00
 * reserved and 20000.00 shares held.
 */
@RunWith(FreshProcessRunner.class)
public class CashProductJobTest {

	/** Logs in, opens the cash product menu and clicks its row for the page. */
	private static Activity openFromMenu(AppDriver app, String key) {
		app.loginTrade("10001001", "123456");
		app.open("1-21-17");
		return menu(app, key);
	}

	private static Activity menu(AppDriver app, String key) {
		app.current().getWindow().getDecorView().findViewWithTag(key).performClick();
		return app.idle(1000);
	}

	private static void back(AppDriver app) {
		app.current().finish();
		app.idle(500);
	}

	private static void confirm(AppDriver app) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.idle(1000);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** On the cash product query, opens the row's operations and clicks the one with this text. */
	private static void operate(AppDriver app, String operation) {
		find(app.current().findViewById(android.R.id.list), "操作").performClick();
		app.idle(500);
		View popup = CashQueryActivity.getOperationPopup((CashQueryActivity) app.current()).getContentView();
		find(popup, operation).performClick();
		app.idle(500);
	}

	@Test
	public void earningRateListsMoneyFundIncome() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-1");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  0.6512\n  2.386"));
	}

	@Test
	public void positionAndBenefitListsMoneyFundShares() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-2");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  20000.00\n  20000.00\n  1.0000\n  20000.00"));
		// the stock fund held is no cash product
		assertFalse(app.screen(), app.screen().contains("000011"));
	}

	@Test
	public void historyBenefitListsDailyIncome() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-3");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  2.31"));
	}

	@Test
	public void agreementIsPaused() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-4");
		((Spinner) app.current().findViewById(R.id.spinner1)).setSelection(1);
		app.click(R.id.btn_sheding);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("确认暂停协议?"));
		confirm(app);
		assertEquals("操作成功", AppDriver.toast());
		back(app);
		menu(app, "1-21-17-8");
		assertTrue(app.screen(), app.screen().contains("000330\n  10000.00\n  停止"));
	}

	@Test
	public void reservedWithdrawalIsListed() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-5");
		app.click(R.id.btn_reservew_withdraw);
		String ask = AppDriver.dialog();
		assertTrue(ask, ask.contains("取款日期") && ask.contains("取款金额"));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reserve_withdraw_money_amount)).setText("3000");
		confirm(app);
		assertEquals("提交成功", AppDriver.toast());
		assertTrue(app.screen(), app.screen().contains("3000.00\n  修改\n  取消"));
	}

	@Test
	public void reservedAmountIsSet() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-6");
		assertTrue(app.screen(), app.screen().contains("现有保留额度\n  10000.00"));
		app.type(R.id.et_funds_reserve_position, "20000");
		app.click(R.id.btn_sheding);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("保留金额：20000"));
		confirm(app);
		assertEquals("操作成功", AppDriver.toast());
		assertTrue(app.screen(), app.screen().contains("现有保留额度\n  20000.00"));
	}

	@Test
	public void registerAfterCancellingTheRegistration() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-8");
		operate(app, "撤销");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("是否进行注销？"));
		confirm(app);
		assertFalse(app.screen(), app.screen().contains("000330"));
		back(app);
		menu(app, "1-21-17-7");
		assertTrue(app.screen(), app.screen().contains("000330\n  产品名称\n  汇添富现金宝"));
		app.type(R.id.cash_register_money, "5000");
		app.click(R.id.ok_btn);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托成功"));
		ShadowDialog.getLatestDialog().dismiss();
		back(app);
		menu(app, "1-21-17-8");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  5000"));
	}

	@Test
	public void registerRefusedOrWithoutAmountShowsMessage() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-7");
		app.click(R.id.ok_btn);
		assertEquals("预留金额不能为空", AppDriver.toast());
		app.type(R.id.cash_register_money, "abc");
		app.click(R.id.ok_btn);
		assertEquals("预留金额输入错误", AppDriver.toast());
		// the product is registered already: the server refuses
		app.type(R.id.cash_register_money, "5000");
		app.click(R.id.ok_btn);
		assertEquals("已登记该现金产品", AppDriver.toast());
	}

	@Test
	public void queryChangesTheReservedAmount() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-8");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  10000.00\n  正常"));
		operate(app, "修改");
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cash_register_money)).setText("12000");
		confirm(app);
		assertEquals("修改成功", AppDriver.toast());
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  12000\n  正常"));
	}

	@Test
	public void redeemShowsRedeemableSharesAndIsEntrusted() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-9");
		app.type(R.id.cash_register_code, "000330");
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  可赎回数量\n  20000.00"));
		app.type(R.id.cash_redeem_amount, "1000");
		app.click(R.id.ok_btn);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托成功"));
	}

	@Test
	public void redeemBeyondSharesShowsServerError() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-17-9");
		app.type(R.id.cash_register_code, "000330");
		app.idle(1000);
		app.type(R.id.cash_redeem_amount, "900000");
		app.click(R.id.ok_btn);
		assertEquals("可用份额不足", AppDriver.toast());
	}
}
