/*
 * Drives the fund trade pages through AppDriver and TradeSteps and checks the confirmation texts,
 * the client-side input checks, the server's refusals and the query lists that each order leaves
 * behind. The order helper fills a fund form; the tests then confirm and go back to open a query
 * row, sometimes under the "查询" tab. The risk test depends on its order of steps: a purchase above
 * the client's risk level warns, the questionnaire raises the level, and the same purchase then
 * goes through. answerAll walks the questionnaire's view tree and picks one answer in every radio
 * group. Amounts in the lists follow the 000011 net value of 12.3560 shown on the shares page.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskQuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Fund trade ("1-21-5"): subscribe, purchase, redeem, dividend setting, withdraw, convert, the
 * shares, applications, deals, accounts and fund information, opening an account with a fund
 * company, and the risk questionnaire whose level the purchase's risk check then uses; on the
 * stand-in server's funds (007001 in issue, 000011 held, both of 华夏基金, where the client has an
 * account; 易方达基金 has none).
 */
@RunWith(FreshProcessRunner.class)
public class FundTradeJobTest {

	/** Types a fund code and waits for the fund's name, then the amount, and taps OK. */
	private static void order(AppDriver app, String code, String amount) {
		// No price is passed; TradeSteps.enter waits for the fund name after the code before
		// typing the amount.
		TradeSteps.enter(app, R.id.fund_code, code, null, R.id.balance, amount, R.id.fund_ok_button);
	}

	@Test
	public void subscriptionIsListedForCancelAndCancelled() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-1");
		order(app, "007001", "2000");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().matches("(?s).*基金名称：华夏新锦程.*认购金额：2000.*"));
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("基金认购已提交！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-5-5");
		// The subscription is listed with 2000.00 in money and 0 shares while it is only reported.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("华夏新锦程 007001 认购 2000.00 0 已报"));
		TradeSteps.rowButton(app, 0, "撤单");
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("基金撤单成功！"));
	}

	@Test
	public void purchaseAboveTheRiskLevelWarnsUntilTheQuestionnaireRaisesIt() {
		// The first purchase happens before the questionnaire, so it must be refused for risk.
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-2");
		order(app, "000011", "2000");
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("该产品的风险等级超过您的风险承受能力"));
		TradeSteps.back(app);
		// TradeSteps.row returns the activity it opened, which must be the questionnaire.
		assertTrue(TradeSteps.row(app, "1-21-5-16") instanceof FundRiskQuestionActivity);
		// The same answer index is picked in every question, which gives the 激进型 (aggressive)
		// level checked below.
		answerAll(app.current().findViewById(R.id.fund_risk_question_linear), 2);
		app.clickText("确定");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("您的风险等级为激进型"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-5-2");
		order(app, "000011", "2000");
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("基金申购已提交！"));
	}

	/** Picks the answer of this index in every question. */
	private static void answerAll(View v, int answer) {
		// RadioGroup.check takes a view id, so the index works only if the questionnaire gives its
		// buttons their index as id.
		if (v instanceof RadioGroup) {
			((RadioGroup) v).check(answer);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			answerAll(((ViewGroup) v).getChildAt(i), answer);
		}
	}

	@Test
	public void unansweredQuestionnaireIsNotSent() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-16");
		app.clickText("确定");
		// With nothing picked, the toast names question 1, the first one unanswered.
		assertEquals("第1题没有选择", AppDriver.toast());
	}

	@Test
	public void redemptionIsListedInTheDaysApplications() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-3");
		order(app, "000011", "100");
		app.confirm("赎回数量：100");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("基金赎回已提交！"));
		TradeSteps.back(app);
		TradeSteps.row(app, "查询", "1-21-5-7");
		// 1235.60 is 100 shares × 12.3560.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("华夏大盘精选 000011 赎回 1235.60 100.00 已报"));
	}

	@Test
	public void dividendSetting() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-4");
		app.type(R.id.fund_code, "000011");
		// Waits for the fund's lookup before choosing the dividend method.
		app.idle(1500);
		// Cash dividends are chosen, which the confirmation then shows.
		app.click(R.id.fenhong_xianjin_rb);
		app.click(R.id.fund_ok_button);
		app.confirm("分红方式：现金分红");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("基金分红设置成功！"));
	}

	@Test
	public void dividendSettingNeedsAnAccountWithTheFundsCompany() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-4");
		// 110022 belongs to 易方达基金, where the client has no account, so the server refuses after
		// the confirmation.
		app.type(R.id.fund_code, "110022");
		app.idle(1500);
		app.click(R.id.fund_ok_button);
		app.confirm();
		assertEquals("您没有该基金代码所对应的基金账号", AppDriver.toast());
	}

	@Test
	public void conversionHoldsTheSharesItConverts() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-12");
		app.type(R.id.outcode_et, "000011");
		app.idle(1500);
		// The out code's lookup shows 5000.00 of 000011 shares available.
		assertTrue(app.screen(), app.screen().matches("(?s).*可用份额\\s+5000.00.*"));
		TradeSteps.enter(app, R.id.incode_et, "007001", null, R.id.amount_et, "100", R.id.submit_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托成功!"));
		TradeSteps.back(app);
		TradeSteps.row(app, "1-21-5-5");
		// The conversion appears on the cancel list, again valued at 100 × 12.3560 = 1235.60.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("华夏大盘精选 000011 转换 1235.60 100.00 已报"));
	}

	@Test
	public void conversionNeedsBothCodes() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-12");
		app.type(R.id.incode_et, "007001");
		app.click(R.id.submit_button);
		// The in code alone is not enough; the missing out code is reported in a dialog.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转出代码不能为空！"));
	}

	@Test
	public void orderChecksItsInputBeforeSending() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-1");
		// No code gives the codeisnull toast; "20a0" passes the code lookup but fails as an
		// amount.
		app.click(R.id.fund_ok_button);
		assertEquals(app.current().getString(R.string.codeisnull), AppDriver.toast());
		order(app, "007001", "20a0");
		assertEquals("认购金额错误", AppDriver.toast());
	}

	@Test
	public void refusedSubscriptionShowsTheServersError() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-1");
		// 500 passes the client's checks, but the server sets a minimum of 1000.
		order(app, "007001", "500");
		app.confirm();
		assertEquals("认购金额不能低于1000元", AppDriver.toast());
	}

	@Test
	public void sharesAccountsAndFundInformation() {
		AppDriver app = TradeSteps.menuPage("1-21-5");
		// Opens the query tab so that rowsOf can reach each page by its key.
		app.clickText("查询");
		String rows = TradeSteps.rowsOf(app, "1-21-5-6");
		// 61780.00 is 5000.00 shares × 12.3560.
		assertTrue(rows, rows.contains("华夏大盘精选 000011 5000.00 5000.00 12.3560 61780.00"));
		rows = TradeSteps.rowsOf(app, "1-21-5-10");
		assertTrue(rows, rows.contains("华夏基金 0100001001 20120301"));
		rows = TradeSteps.rowsOf(app, "1-21-5-11");
		assertTrue(rows, rows.contains("易方达消费行业 110022 3.1250 正常 易方达基金 积极型"));
	}

	@Test
	public void historyApplicationsAndDeals() {
		AppDriver app = TradeSteps.menuPage("1-21-5");
		app.clickText("查询");
		String rows = TradeSteps.rowsOf(app, "1-21-5-8");
		// The same purchase appears both among the history applications and among the deals.
		assertTrue(rows, rows.contains("华夏大盘精选 000011 申购 56000.00 5000 已成"));
		rows = TradeSteps.rowsOf(app, "1-21-5-9");
		assertTrue(rows, rows.contains("华夏大盘精选 000011 申购 56000.00 5000 已成"));
	}

	@Test
	public void openingAnAccountWithAFundCompany() {
		AppDriver app = TradeSteps.menuPage("1-21-5", "1-21-5-15");
		// 易方达基金 is the second row, index 1, and has no account yet.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("易方达基金 02 未开户"));
		TradeSteps.rowButton(app, 1, "开户");
		app.confirm("确定要在该基金公司开户吗？");
		assertEquals("开户成功！", AppDriver.toast());
		TradeSteps.back(app);
		TradeSteps.row(app, "查询", "1-21-5-10");
		// After opening, the fund accounts list the new 易方达基金 account.
		assertTrue(ListRows.text(app), ListRows.text(app).contains("易方达基金 0210001001"));
	}
}
