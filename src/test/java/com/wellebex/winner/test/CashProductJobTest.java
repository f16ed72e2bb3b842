/*
 * Drives the cash product pages through AppDriver and TradeSteps and checks what each page shows,
 * which toasts and dialogs appear, and how the server's data reads after an operation. Every test
 * starts from TradeSteps.menuPage with the menu key and the page key. Where a test checks the
 * effect of one page on another, it goes back with TradeSteps.back and opens the other page's row
 * with TradeSteps.row. Expected cells joined by a newline and two spaces are matched as substrings
 * of app.screen(), so the cells must appear next to each other and in that order.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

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

	/** On the cash product query, opens the row's operations and clicks the one with this text. */
	private static void operate(AppDriver app, String operation) {
		// Row 0 is the only registration on the query page; its "操作" button opens a popup of
		// operations.
		TradeSteps.rowButton(app, 0, "操作");
		// The popup comes from CashQueryActivity's static getter, and the text is looked up only
		// inside the popup's content view.
		app.clickText(CashQueryActivity.getOperationPopup((CashQueryActivity) app.current()).getContentView(), operation);
	}

	@Test
	public void earningRateListsMoneyFundIncome() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-1");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  0.6512\n  2.386"));
	}

	@Test
	public void positionAndBenefitListsMoneyFundShares() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-2");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  20000.00\n  20000.00\n  1.0000\n  20000.00"));
		// the stock fund held is no cash product
		assertFalse(app.screen(), app.screen().contains("000011"));
	}

	@Test
	public void historyBenefitListsDailyIncome() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-3");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  2.31"));
	}

	@Test
	public void agreementIsPaused() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-4");
		((Spinner) app.current().findViewById(R.id.spinner1)).setSelection(1);
		app.click(R.id.btn_sheding);
		app.confirm("确认暂停协议?");
		assertEquals("操作成功", AppDriver.toast());
		TradeSteps.back(app);
		// The query page then shows the registration as stopped, with its reserved amount of
		// 10000.00 unchanged.
		TradeSteps.row(app, "1-21-17-8");
		assertTrue(app.screen(), app.screen().contains("000330\n  10000.00\n  停止"));
	}

	@Test
	public void reservedWithdrawalIsListed() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-5");
		app.click(R.id.btn_reservew_withdraw);
		String ask = AppDriver.dialog();
		assertTrue(ask, ask.contains("取款日期") && ask.contains("取款金额"));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_reserve_withdraw_money_amount)).setText("3000");
		app.confirm();
		assertEquals("提交成功", AppDriver.toast());
		// The typed 3000 comes back formatted as 3000.00 and is listed with its change and cancel
		// buttons.
		assertTrue(app.screen(), app.screen().contains("3000.00\n  修改\n  取消"));
	}

	@Test
	public void reservedAmountIsSet() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-6");
		assertTrue(app.screen(), app.screen().contains("现有保留额度\n  10000.00"));
		app.type(R.id.et_funds_reserve_position, "20000");
		app.click(R.id.btn_sheding);
		app.confirm("保留金额：20000");
		assertEquals("操作成功", AppDriver.toast());
		assertTrue(app.screen(), app.screen().contains("现有保留额度\n  20000.00"));
	}

	@Test
	public void registerAfterCancellingTheRegistration() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-8");
		operate(app, "撤销");
		app.confirm("是否进行注销？");
		// Once the registration is cancelled, no 000330 row is left on the query page, so the
		// register page lists the product again.
		assertFalse(app.screen(), app.screen().contains("000330"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-17-7");
		assertTrue(app.screen(), app.screen().contains("000330\n  产品名称\n  汇添富现金宝"));
		app.type(R.id.cash_register_money, "5000");
		app.click(R.id.ok_btn);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托成功"));
		// The result dialog needs no confirmation, so it is closed before going back.
		ShadowDialog.getLatestDialog().dismiss();
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-17-8");
		// The registered amount is listed as typed (5000), not as 5000.00.
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  5000"));
	}

	@Test
	public void registerRefusedOrWithoutAmountShowsMessage() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-7");
		// The checks run in order: an empty amount and the non-number "abc" are refused with
		// toasts before any request, and only 5000 reaches the server.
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
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-8");
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  10000.00\n  正常"));
		// The change dialog reuses the register page's field id for the new amount.
		operate(app, "修改");
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cash_register_money)).setText("12000");
		app.confirm();
		assertEquals("修改成功", AppDriver.toast());
		// The amount is now 12000 as typed, and the status stays normal.
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  000330\n  12000\n  正常"));
	}

	@Test
	public void redeemShowsRedeemableSharesAndIsEntrusted() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-9");
		app.type(R.id.cash_register_code, "000330");
		// Waits a second so the code lookup can fill in the name and the redeemable shares.
		app.idle(1000);
		// The redeemable 20000.00 equals the shares held.
		assertTrue(app.screen(), app.screen().contains("汇添富现金宝\n  可赎回数量\n  20000.00"));
		app.type(R.id.cash_redeem_amount, "1000");
		app.click(R.id.ok_btn);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托成功"));
	}

	@Test
	public void redeemBeyondSharesShowsServerError() {
		AppDriver app = TradeSteps.menuPage("1-21-17", "1-21-17-9");
		// The null takes the place of a price, which this form lacks; 900000 is far above the
		// 20000.00 shares, so the server refuses and its message is shown as a toast.
		TradeSteps.enter(app, R.id.cash_register_code, "000330", null, R.id.cash_redeem_amount, "900000", R.id.ok_btn);
		assertEquals("可用份额不足", AppDriver.toast());
	}
}
