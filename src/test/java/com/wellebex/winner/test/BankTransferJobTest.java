/*
 * Each test opens a transfer page through TradeSteps, acts on it with AppDriver, then checks a
 * toast, the latest dialog's text, or the rows of a listing page reached after going back to the
 * menu.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * Bank transfer ("1-21-6": bank to securities and back, the day's and earlier transfers, the bank
 * balance) and multi-bank ("1-21-7": the fund accounts, transfers with a sub account's bank, the
 * master-slave transfer, collecting all, the money and transfer details, the balances), on the
 * stand-in server's account 10001001 (bank 工商银行 with bank password, sub account 10001002 with
 * bank 建设银行 and fund password).
 */
@RunWith(FreshProcessRunner.class)
public class BankTransferJobTest {

	/**
	 * The password field differs by page (bank password on bank transfers, securities password on
	 * multi-bank), so its id is passed in; the password typed is always 123456.
	 */
	private static void transfer(AppDriver app, int password, String amount) {
		app.type(password, "123456");
		app.type(R.id.balance, amount);
		app.click(R.id.submit_ok_button);
	}

	@Test
	public void bankToSecuritiesIsListedInTheDaysTransfers() {
		AppDriver app = TradeSteps.menuPage("1-21-6");
		assertTrue(TradeSteps.row(app, "1-21-6-1") instanceof BankSecuritiesActivity);
		assertTrue(app.screen(), app.screen().contains("银行转证券"));
		transfer(app, R.id.bankpwd, "100");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账申请已提交！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-6-3");
		// Only the first row is matched, against the bank and the amount just sent.
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).get(0).matches(".*银行转证券 工商银行 100.00 成功.*"));
	}

	@Test
	public void securitiesToBankRaisesTheBankBalance() {
		AppDriver app = TradeSteps.menuPage("1-21-6", "1-21-6-2");
		assertTrue(app.screen(), app.screen().contains("证券转银行"));
		transfer(app, R.id.bankpwd, "30");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账申请已提交！"));
		TradeSteps.back(app);
		assertTrue(TradeSteps.row(app, "1-21-6-4") instanceof BankPostBalanceActivity);
		app.type(R.id.bankpwd, "123456");
		app.click(R.id.submit_ok_button);
		// The expected balance is 200000.00 plus the 30 just moved from securities to the bank.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("银行余额为：200030.00"));
	}

	@Test
	public void earlierTransfersAreListed() {
		AppDriver app = TradeSteps.menuPage("1-21-6", "1-21-6-5");
		String rows = ListRows.text(app);
		assertTrue(rows, rows.contains("银行转证券 工商银行 150000.00 成功 701"));
	}

	@Test
	public void transferChecksItsInputBeforeSending() {
		AppDriver app = TradeSteps.menuPage("1-21-6", "1-21-6-1");
		app.type(R.id.balance, "100");
		app.click(R.id.submit_ok_button);
		// An empty bank password is caught first and shown as a toast; the amount is checked only
		// once a password is given, and its error comes as a dialog.
		assertTrue(AppDriver.toast(), "银行密码不能为空！".equals(AppDriver.toast()));
		app.type(R.id.bankpwd, "123456");
		// "1o0" holds the letter o, so the amount is not a number.
		app.type(R.id.balance, "1o0");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账金额不正确！"));
	}

	@Test
	public void refusedTransferShowsTheServersError() {
		AppDriver app = TradeSteps.menuPage("1-21-6", "1-21-6-1");
		// 654321 is not the bank password, so the refusal comes as a toast and no submitted dialog
		// shows.
		app.type(R.id.bankpwd, "654321");
		app.type(R.id.balance, "100");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.toast(), "银行密码错误".equals(AppDriver.toast()));
		assertFalse(AppDriver.dialog(), AppDriver.dialog().contains("转账申请已提交"));
	}

	@Test
	public void multiBankTransferMovesMoneyIntoTheSubAccount() {
		AppDriver app = TradeSteps.menuPage("1-21-7", "1-21-7-2");
		// the mixed account's banks, the main account's first
		TradeSteps.select(app, R.id.bankTypeSpinner, 1);
		assertTrue(app.screen(), app.screen().contains("建设银行"));
		transfer(app, R.id.securitiespwd, "100");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账申请已提交！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-7-1");
		// Row 1 is the sub account 10001002: 5100.00 is its 5000.00 plus the 100 just moved in.
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).get(1).matches("10001002 辅资金账号 建设银行 5100.00 5100.00 人民币"));
	}

	@Test
	public void multiBankBalanceOfTheSubAccountsBank() {
		AppDriver app = TradeSteps.menuPage("1-21-7", "1-21-7-8");
		TradeSteps.select(app, R.id.bankTypeSpinner, 1);
		app.type(R.id.securitiespwd, "123456");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("银行余额为：50000.00"));
	}

	@Test
	public void masterSlaveTransferIsListedInTheDaysMoneyDetail() {
		AppDriver app = TradeSteps.menuPage("1-21-7", "1-21-7-4");
		TradeSteps.select(app, R.id.inAccountSpinner, 1);
		app.type(R.id.balance, "300");
		app.click(R.id.submit_ok_button);
		app.confirm("确定要转金额数量为300");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("划转成功！"));
		String screen = app.screen();
		// 300 moves from the main account to the sub: 100000.00 - 300 = 99700.00 out and 5000.00 +
		// 300 = 5300.00 in; (?s) lets .* cross the line breaks between screen texts.
		assertTrue(screen, screen.matches("(?s).*转出余额\\s+99700.00.*转入余额\\s+5300.00.*"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-7-6");
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).get(0).matches(".*10001001 10001002 300.00.*"));
	}

	@Test
	public void masterSlaveTransferChecksItsAccountsAndAmount() {
		AppDriver app = TradeSteps.menuPage("1-21-7", "1-21-7-4");
		// With the incoming account left at its first item, the transfer is refused as a
		// same-account transfer before the amount is looked at.
		app.type(R.id.balance, "300");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账账户不能是同一个"));
		// Dismissed so that a later dialog() cannot still read this message if no new dialog
		// shows.
		ShadowDialog.getLatestDialog().dismiss();
		TradeSteps.select(app, R.id.inAccountSpinner, 1);
		// 0.001 is below the 0.01 minimum.
		app.type(R.id.balance, "0.001");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账金额不能小于0.01元"));
	}

	@Test
	public void collectAllMovesTheSubAccountsMoneyToTheMainAccount() {
		AppDriver app = TradeSteps.menuPage("1-21-7");
		assertTrue(TradeSteps.row(app, "1-21-7-5") instanceof MultiBankFastTransferActivity);
		// Tapping row 1 selects the sub account; with nothing selected, collecting is refused, as
		// the last test shows.
		ListRows.tap(app, 1);
		app.click(R.id.huiji);
		app.confirm("确定要归集选择的账号?");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账成功"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-7-7");
		// The 5000.00 leaves 10001002 for 10001001.
		assertTrue(ListRows.text(app), ListRows.rows(app.current()).get(0).matches(".*10001002 10001001 5000.00.*"));
	}

	@Test
	public void collectAllWithoutAnAccountAsksForOne() {
		AppDriver app = TradeSteps.menuPage("1-21-7", "1-21-7-5");
		app.click(R.id.huiji);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("请选择需要归集可用资金大于零的账号"));
	}
}
