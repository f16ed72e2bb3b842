/*
 * Drives the e-contract pages of the fund menu and checks signing, cancelling, the contract
 * queries, the reserved cash, the Shanghai TA account opening and the e-signature agreement. The
 * contracts helper logs in and opens a page by its key under the "电子合同" tab, so each test starts
 * on one page. Signing and cancelling are then checked on the day's contract entrusts
 * ("1-21-15-3") after going back. tickAll walks a dialog's view tree and ticks every checkbox,
 * which the signing dialog requires before its OK button is enabled. One test edits the server's
 * account data before any page asks for it.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.hxzq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import unnamed.WinnerDialog;

/**
 * Fund e-contracts (the "电子合同" tab of "1-21-5"): signing ("1-21-15-1") after agreeing to each
 * contract the platform names, cancelling one ("1-21-15-6"), the day's and earlier contract
 * entrusts, the reserved cash, opening the Shanghai TA fund account and signing the e-signature
 * agreement; on the stand-in server's account 10001001 (one contract signed five days ago).
 */
@RunWith(FreshProcessRunner.class)
public class FundContractJobTest {

	/** Logs in, opens the fund menu and taps its e-contract tab's row of the page key. */
	private static AppDriver contracts(String key) {
		AppDriver app = TradeSteps.menuPage("1-21-5");
		// The tab text is passed first, so the row is looked up under that tab.
		TradeSteps.row(app, "电子合同", key);
		return app;
	}

	/**
	 * Recurses depth first; the loop condition checks for ViewGroup on each pass, so a leaf view
	 * ends the loop at once.
	 */
	private static void tickAll(View v) {
		if (v instanceof CheckBox) {
			((CheckBox) v).setChecked(true);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			tickAll(((ViewGroup) v).getChildAt(i));
		}
	}

	@Test
	public void signingNeedsEveryContractAgreedAndListsTheFund() {
		AppDriver app = contracts("1-21-15-1");
		// 000011 is not yet signed, so it is listed with a "签署" button.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("000011 华夏大盘精选 华夏基金 12.3560 普通基金 签署"));
		// rows 0 and 1 are the list's two title rows
		TradeSteps.rowButton(app, 2, "签署");
		// The cast to WinnerDialog gives access to its positive button.
		WinnerDialog dialog = (WinnerDialog) ShadowDialog.getLatestDialog();
		String texts = AppDriver.texts(dialog.getWindow().getDecorView());
		assertTrue(texts, texts.contains("基金合同") && texts.contains("招募说明书"));
		// OK stays disabled until each contract's checkbox is ticked.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		tickAll(dialog.getWindow().getDecorView());
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		app.confirm();
		assertEquals("签署成功！", AppDriver.toast());
		// A signed fund drops off the signing list.
		assertFalse(ListRows.text(app), ListRows.text(app).contains("000011"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-15-3");
		assertTrue(ListRows.text(app), ListRows.text(app).contains("华夏大盘精选 000011 华夏基金 已签约"));
	}

	@Test
	public void cancellingAContract() {
		AppDriver app = contracts("1-21-15-6");
		// 000330, signed earlier, is the one contract that can be cancelled.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("汇添富现金宝 000330 汇添富基金 已签约"));
		TradeSteps.rowButton(app, 0, "解约");
		app.confirm("确认进行合同解约？");
		assertEquals("解约成功！", AppDriver.toast());
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-15-3");
		assertTrue(ListRows.text(app), ListRows.text(app).contains("汇添富现金宝 000330 汇添富基金 已解约"));
	}

	@Test
	public void earlierContractEntrusts() {
		AppDriver app = contracts("1-21-15-4");
		assertTrue(ListRows.text(app), ListRows.text(app).contains("汇添富现金宝 000330 汇添富基金 已签约"));
	}

	@Test
	public void reservedCashSetting() {
		AppDriver app = contracts("1-21-15-5");
		// \\s+ accepts any spacing or line break between the label and the amount.
		assertTrue(app.screen(), app.screen().matches("(?s).*当前预留\\s+10000.00.*"));
		app.click(R.id.ok_btn);
		assertEquals("请输入预留资金", AppDriver.toast());
		// "5a" is refused as an amount; only the valid 5000 is saved and then shown as 5000.00.
		app.type(R.id.modify_edit, "5a");
		app.click(R.id.ok_btn);
		assertEquals("资金错误", AppDriver.toast());
		app.type(R.id.modify_edit, "5000");
		app.click(R.id.ok_btn);
		assertEquals("预留资金设置成功！", AppDriver.toast());
		assertTrue(app.screen(), app.screen().matches("(?s).*当前预留\\s+5000.00.*"));
	}

	@Test
	public void openingTheShanghaiTaFundAccount() {
		AppDriver app = contracts("1-21-15-7");
		app.click(R.id.ok_btn);
		// The confirmation lists the client's Shanghai holder account before the request is sent.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().matches("(?s).*股东账号:A100001001.*证件号码:110101198001011234.*"));
		app.confirm();
		// The second confirm accepts the result dialog and expects its success text.
		app.confirm("开户请求发送成功");
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-15-7");
		// Reopening the page reports the account as already opened.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("沪市TA账号已开"));
	}

	@Test
	public void openingTheShanghaiTaFundAccountWithoutAShanghaiHolder() throws Exception {
		// Removes the first holder of the first account before the app asks for anything, so the
		// opening runs without a Shanghai holder and the request is still sent.
		StandInServer.getInstance().data().getJSONObject("trade").getJSONArray("accounts").getJSONObject(0)
				.getJSONArray("holders").remove(0);
		AppDriver app = contracts("1-21-15-7");
		app.click(R.id.ok_btn);
		app.confirm();
		app.confirm("开户请求发送成功");
	}

	@Test
	public void signingTheAgreement() {
		AppDriver app = contracts("1-21-15-8");
		assertTrue(app.screen(), app.screen().contains("未签署"));
		// Submitting stays disabled until the agreement checkbox is ticked.
		assertFalse(app.current().findViewById(R.id.agreement_submit).isEnabled());
		app.click(R.id.agreement_check);
		app.click(R.id.agreement_submit);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("签署成功"));
		assertTrue(app.screen(), app.screen().contains("已签署"));
	}
}
