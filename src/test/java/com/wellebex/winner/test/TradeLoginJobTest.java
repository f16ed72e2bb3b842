/*
 * Exercises trade login and the account session kept by the app's data handler. It covers both
 * login pages and their checks, switching and logging out between two logged-in accounts, the
 * trade password change and the idle timeout. current() reads the handler's current account, and
 * the tests check it beside the screen: null after a refused login, a logout or the timeout, and
 * the fund account after a success. The captcha is read from its own view, so a test can type the
 * right one or a value sure to differ.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.activity.FzzqLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.AccountInfo;

/**
 * Trade login ("1-21-1": LoginActivity, and FzzqLoginActivity for that app type), the logged-in
 * accounts ("1-21-10"), the password change ("1-21-2"), logout and the session timeout, on the
 * stand-in server's accounts.
 */
@RunWith(FreshProcessRunner.class)
public class TradeLoginJobTest {

	/**
	 * Null while no trade account is logged in, as the refusal tests expect.
	 */
	private static AccountInfo current() {
		return WinnerApplication.getInstance().getDataHandler().getCurrentAccount();
	}

	private static String captcha(Activity login) {
		// Reads the text the captcha view displays, so the test needs no knowledge of how it is
		// made.
		return ((ImageAffix) login.findViewById(R.id.captcha_view)).getCaptchaText();
	}

	@Test
	public void loginWithCaptchaOpensTradeMenu() {
		AppDriver app = AppDriver.startApp();
		Activity login = app.open("1-21-1");
		assertTrue(app.screen(), login instanceof LoginActivity);
		app.type(R.id.accountedit, "10001001");
		app.type(R.id.password, "123456");
		app.type(R.id.safety_password, captcha(login));
		app.click(R.id.login_btn);
		app.idle(1000);
		assertTrue(app.screen(), app.current() instanceof StockTradeActivity);
		// Only the last four digits of the account are shown.
		assertTrue(app.screen(), app.screen().contains("****1001"));
		assertEquals("10001001", current().getFundAccount());
	}

	@Test
	public void loginByShanghaiStockAccountType() {
		AppDriver app = AppDriver.startApp("1-21-1");
		// A Shanghai stock account number logs in once its type is chosen, and it maps to the same
		// fund account.
		app.select(R.id.account_type, "上证A股");
		app.submitLogin("A100001001", "123456");
		app.idle(1000);
		assertTrue(app.screen(), app.current() instanceof StockTradeActivity);
		assertEquals("10001001", current().getFundAccount());
	}

	@Test
	public void wrongPasswordShowsServerError() {
		AppDriver app = AppDriver.startApp("1-21-1");
		app.submitLogin("10001001", "111111");
		app.idle(1000);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("账号或密码错误"));
		assertTrue(app.current() instanceof LoginActivity);
		// A refused login leaves no current account.
		assertNull(current());
	}

	@Test
	public void emptyFieldOrWrongCaptchaShowsCodesMessage() {
		AppDriver app = AppDriver.startApp();
		Activity login = app.open("1-21-1");
		app.type(R.id.accountedit, "10001001");
		// The password is left empty to trigger the completeness check.
		app.type(R.id.safety_password, captcha(login));
		app.click(R.id.login_btn);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("请输入完整的登录信息"));
		// Dismissed so the next dialog check reads the new dialog.
		ShadowDialog.getLatestDialog().dismiss();

		app.type(R.id.password, "123456");
		// Picks a value that cannot equal the shown captcha.
		app.type(R.id.safety_password, captcha(login).equals("0000") ? "1111" : "0000");
		app.click(R.id.login_btn);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("验证码输入错误，请重新输入"));
		// A wrong captcha clears the typed password.
		assertEquals("", ((TextView) login.findViewById(R.id.password)).getText().toString());
		assertNull(current());
	}

	@Test
	public void fzzqLoginRefusesWrongPasswordThenOpensTradeMenu() {
		// Set before the app starts so that the login key opens the other login page.
		WinnerApplication.getInstance().getConfigService().setValue("app_type", "fzzq");
		AppDriver app = AppDriver.startApp();
		Activity login = app.open("1-21-1");
		assertTrue(app.screen(), login instanceof FzzqLoginActivity);
		app.type(R.id.fzzq_login_account, "10001001");
		app.type(R.id.fzzq_login_pass, "111111");
		// the soft keyboard's last field turns its next key into "登录"
		login.findViewById(R.id.fzzq_login_pass).requestFocus();
		app.click(R.id.next_btn);
		app.idle(500);
		// This page reports the refusal as a toast, not a dialog.
		assertEquals("账号或密码错误", AppDriver.toast());
		assertNull(current());

		app.type(R.id.fzzq_login_pass, "123456");
		// Focus leaves the password field and returns, so it gains focus anew and the next key
		// turns into login again.
		login.findViewById(R.id.fzzq_login_account).requestFocus();
		login.findViewById(R.id.fzzq_login_pass).requestFocus();
		app.click(R.id.next_btn);
		app.idle(1000);
		assertTrue(app.screen(), app.current() instanceof StockTradeActivity);
		assertEquals("10001001", current().getFundAccount());
	}

	@Test
	public void switchBetweenTwoLoggedInAccounts() {
		AppDriver app = TradeSteps.menuPage("1-21-10");
		app.click(R.id.add_account_btn);
		assertTrue(app.current() instanceof LoginActivity);
		TradeSteps.back(app);
		// The margin account lands on the margin trade page, not the stock trade page.
		assertTrue(app.loginTrade("30001001", "123456") instanceof MarginTradeActivity);

		assertTrue(app.screen(), app.open("1-21-10") instanceof SwitchSessionActivity);
		String screen = app.screen();
		assertTrue(screen, screen.contains("普通交易  10001001  (已登录)"));
		assertTrue(screen, screen.contains("融资融券  30001001  (已登录)"));
		// The first row is the 10001001 session; switching must be confirmed before it becomes
		// current.
		ListRows.tap(app, 0);
		app.confirm("是否切换至");
		assertTrue(app.screen(), app.current() instanceof StockTradeActivity);
		assertEquals("10001001", current().getFundAccount());
	}

	@Test
	public void logoutOfOneOfTwoAccountsKeepsTheOther() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		app.loginTrade("30001001", "123456");
		app.click(R.string.mt_ZhuXiao);
		app.confirm("是否注销当前账号");
		assertEquals("注销成功", AppDriver.toast());
		// Only the remaining account stays in the list.
		assertEquals(1, WinnerApplication.getInstance().getDataHandler().getAccountList().size());
		// Logging out the current account makes the other one current.
		assertEquals("10001001", current().getFundAccount());
		assertTrue(app.screen(), app.current() instanceof StockTradeActivity);
	}

	@Test
	public void changedTradePasswordIsTheOneTheNextLoginNeeds() {
		AppDriver app = TradeSteps.menuPage("1-21-2");
		assertTrue(app.screen(), app.current() instanceof PasswordActivity);
		assertTrue(app.screen(), app.screen().contains("交易密码"));
		app.type(R.id.oldpwd, "123456");
		app.type(R.id.newpwd, "654321");
		app.type(R.id.checkpwd, "654321");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("交易密码修改成功"));
		ShadowDialog.getLatestDialog().dismiss();
		TradeSteps.back(app);

		app.click(R.string.mt_ZhuXiao);
		app.confirm();
		assertNull(current());
		assertTrue(app.screen(), app.current() instanceof LoginActivity);
		// loginTrade is expected to fail with an AssertionError carrying the refusal. If it
		// returns, the IllegalStateException is not caught here and fails the test.
		try {
			app.loginTrade("10001001", "123456");
			throw new IllegalStateException("the old password still logs in");
		} catch (AssertionError refused) {
			assertTrue(refused.getMessage(), refused.getMessage().contains("账号或密码错误"));
		}
		assertTrue(app.loginTrade("10001001", "654321") instanceof StockTradeActivity);
	}

	@Test
	public void passwordChangeChecksFieldsAndShowsServerRefusal() {
		AppDriver app = TradeSteps.menuPage("1-21-2");
		app.type(R.id.newpwd, "654321");
		app.click(R.id.submit_ok_button);
		// The old password is checked first, before the other two fields.
		assertEquals("请输入旧密码!", AppDriver.toast());
		app.type(R.id.oldpwd, "123456");
		app.type(R.id.checkpwd, "654320");
		app.click(R.id.submit_ok_button);
		// The mismatch is caught before anything is sent.
		assertEquals("密码输入不一致,请重试!", AppDriver.toast());
		app.type(R.id.newpwd, "123456");
		app.type(R.id.checkpwd, "123456");
		app.click(R.id.submit_ok_button);
		// A new password equal to the old one is refused locally.
		assertEquals("新旧密码不能相同,请重试!", AppDriver.toast());

		app.type(R.id.oldpwd, "111111");
		app.type(R.id.newpwd, "654321");
		app.type(R.id.checkpwd, "654321");
		app.click(R.id.submit_ok_button);
		// Only a wrong old password reaches the server, which refuses it.
		assertEquals("原密码错误", AppDriver.toast());
		// After the refusal the old-password field is cleared.
		assertEquals("", app.text(R.id.oldpwd));
	}

	@Test
	public void idleSessionTimesOutToLoginWithNotice() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		// trade_timeinterval: 600 s without a touch
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
		app.idle(500);
		assertNull(current());
		assertTrue(app.screen(), app.current() instanceof LoginActivity);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("交易超时，请重新登录"));
		assertFalse(WinnerApplication.getInstance().getDataHandler().hasCurrentAccount());
	}
}
