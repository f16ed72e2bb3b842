/*
 * Tests drive the trade screens through AppDriver and TradeSteps. Most log in as 10001001, open a
 * menu row by tab label and page id, fill in and send an order, then read the resulting dialog,
 * toast, screen text or query listing. Two tests change the server's JSON data before logging in,
 * one by emptying the holders and one by moving the assessment end date. One test sets a config
 * value between two rounds of buys. The private helper repeats a buy to show that the agreement
 * dialog comes only on the first buy.
 */
package com.wellebex.winner.test;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.wellebex.armo.server.StandInServer;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;
import com.wellebex.winner.application.hsactivity.trade.stock.BondActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BondRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The special stock business of the trade menu ("1-21-4"): bond repurchases, LOF purchase and
 * redemption, graded fund split and merge, the suitability questionnaire and query
 * ("1-21-4-27"), and the risk prompts of the buy screen, on the stand-in server's account 10001001.
 */
@RunWith(FreshProcessRunner.class)
public class SpecialStockBusinessJobTest {

	@Test
	public void warrantExercise() {
		// loggedIn gives a driver already logged in as the given account, so each test starts its
		// own session.
		AppDriver app = TradeSteps.loggedIn("10001001");
		// The returned activity is kept so its views can still be checked after the order has gone
		// through.
		Activity exercise = TradeSteps.row(app, "交易", "1-21-4-15");
		app.type(R.id.quanzheng_code_et, "580999");
		// The idle lets the reply to the code lookup arrive before the screen is read.
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("可行权数量\n  5000"));
		app.type(R.id.amount_et, "1000");
		app.click(R.id.ok_button);
		// The expected confirmation text repeats the warrant name, the code and the amount exactly
		// as typed.
		app.confirm("权证名称：茅台认购\n行权代码：580999\n行权数量：1000");
		assertTrue(AppDriver.toast(), AppDriver.toast().matches("委托成功！ 委托号：\\d+"));
		// The check is only that the row is not VISIBLE, so GONE and INVISIBLE both pass.
		assertTrue(exercise.findViewById(R.id.amountableRow).getVisibility() != View.VISIBLE);
	}

	@Test
	public void warrantCodeOnAnAccountWithoutHoldersKeepsThePage() throws Exception {
		// The holders of the first account are emptied before the login, so the session sees an
		// account with no holders.
		StandInServer.getInstance().data().getJSONObject("trade").getJSONArray("accounts").getJSONObject(0)
				.put("holders", new JSONArray());
		AppDriver app = TradeSteps.loggedIn("10001001");
		Activity exercise = TradeSteps.row(app, "交易", "1-21-4-15");
		app.type(R.id.quanzheng_code_et, "580999");
		app.idle(1000);
		// assertSame requires the very same activity instance: the code lookup must neither finish
		// this page nor open another.
		assertSame(exercise, app.current());
	}

	@Test
	public void bondRepurchaseOrderListsItsRate() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		assertTrue(TradeSteps.row(app, "交易", "1-21-4-28") instanceof BondRepurchaseActivity);
		String result = TradeSteps.order(app, "131810", "2.100", "100", "131810", "委托价格：2.100");
		// The (?s) at the front applies to both branches of the |, so either label for the entrust
		// number may sit on any line.
		assertTrue(result, result.matches("(?s).*委托编号：\\d+.*|.*委托号：\\d+.*"));
		app.confirm();
		TradeSteps.back(app);

		app.clickText("查询");
		// After going back, the query tab's page 1-21-4-9 must list the order as reported (已报)
		// under the name R-001.
		String rows = TradeSteps.rowsOf(app, "1-21-4-9");
		assertTrue(rows, rows.contains("R-001 131810 2.100 100 买入 已报"));
	}

	@Test
	public void reverseRepurchaseOrderAndPledgedBonds() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		assertTrue(TradeSteps.row(app, "交易", "1-21-4-26") instanceof BondActivity);
		String result = TradeSteps.order(app, "204001", "2.250", "100", "204001", "委托价格：2.250");
		assertTrue(result, result.matches("(?s).*委托编号：\\d+.*|.*委托号：\\d+.*"));
		app.confirm();
		TradeSteps.back(app);

		app.clickText("查询");
		String rows = TradeSteps.rowsOf(app, "1-21-4-9");
		// The reverse repurchase of 204001 is listed as a sell (卖出), unlike the 131810 repurchase
		// above, which is a buy.
		assertTrue(rows, rows.contains("GC001 204001 2.250 100 卖出 已报"));
		TradeSteps.row(app, "1-21-4-26-1");
		// Page 1-21-4-26-1 lists the pledged bonds; the name, code and two quantities of 200 must
		// be on consecutive lines.
		assertTrue(app.screen(), app.screen().contains("23国债10\n  019703\n  200\n  200"));
	}

	@Test
	public void lofPurchaseAndRedemption() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		assertTrue(TradeSteps.row(app, "其他", "1-21-4-17") instanceof OTLofFundPurchaseRedeemActivity);
		String result = TradeSteps.entrust(app, R.id.ot_loffund_purchase_stockCode_ET, "160105", null,
				R.id.ot_loffund_purchase_purchaseBalance_ET, "1000", R.id.ot_loffund_purchase_entrust_Btn, "160105");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
		app.confirm();
		TradeSteps.back(app);

		// The redemption page reuses the purchase form's view ids, which is why the same ids are
		// typed into below.
		TradeSteps.row(app, "其他", "1-21-4-18");
		assertTrue(app.screen(), app.screen().contains("可赎份额"));
		result = TradeSteps.entrust(app, R.id.ot_loffund_purchase_stockCode_ET, "161718", null,
				R.id.ot_loffund_purchase_purchaseBalance_ET, "1000", R.id.ot_loffund_purchase_entrust_Btn, "161718");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void etfPurchaseAndRedemptionShowInTheEtfEntrusts() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "其他", "1-21-4-19");
		app.type(R.id.ot_loffund_purchase_stockCode_ET, "510050");
		app.idle(1000);
		// 100000.00 buys 30000 units at 2.573 in creation units of 10000
		assertTrue(app.screen(), app.screen().contains("申购上限\n  30000"));
		String result = TradeSteps.entrust(app, R.id.ot_loffund_purchase_stockCode_ET, "510050", null,
				R.id.ot_loffund_purchase_purchaseBalance_ET, "10000", R.id.ot_loffund_purchase_entrust_Btn, "510050");
		assertTrue(result, result.matches("(?s).*委托成功,委托编号：\\d+.*"));
		app.confirm();
		TradeSteps.back(app);

		TradeSteps.row(app, "其他", "1-21-4-20");
		app.type(R.id.ot_loffund_purchase_stockCode_ET, "510050");
		app.idle(1000);
		// The redeemable units are expected to equal the 10000 just entered in the purchase.
		assertTrue(app.screen(), app.screen().contains("可赎份额\n  10000"));
		result = TradeSteps.entrust(app, R.id.ot_loffund_purchase_stockCode_ET, "510050", null,
				R.id.ot_loffund_purchase_purchaseBalance_ET, "10000", R.id.ot_loffund_purchase_entrust_Btn, "510050");
		assertTrue(result, result.matches("(?s).*委托成功,委托编号：\\d+.*"));
		app.confirm();
		TradeSteps.back(app);

		TradeSteps.row(app, "查询", "1-21-4-22");
		// The same 510050 purchase appears twice: in 1-21-4-22 as a buy at 2.573 still reported,
		// in 1-21-4-23 as a creation (申购) already done (已成).
		assertTrue(app.screen(), app.screen().contains("上证50ETF\n  510050\n  2.573\n  10000\n  买入\n  已报"));
		TradeSteps.back(app);
		TradeSteps.row(app, "查询", "1-21-4-23");
		assertTrue(app.screen(), app.screen().contains("上证50ETF\n  510050\n  申购\n  10000\n  已成"));
	}

	@Test
	public void gradedFundSplitAndMerge() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		assertTrue(TradeSteps.row(app, "其他", "1-21-4-24") instanceof FundSplitActivity);
		app.type(R.id.fundcode_et, "161718");
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("分级母基"));
		app.type(R.id.amount_et, "1000");
		app.click(R.id.submit_button);
		// The split result comes as a dialog, not a toast, and its text uses an ASCII '!' and ': '
		// unlike the other orders.
		assertTrue(AppDriver.dialog(), AppDriver.dialog().matches("(?s).*委托成功! 委托号: \\d+.*"));
		app.confirm();
		TradeSteps.back(app);

		assertTrue(TradeSteps.row(app, "其他", "1-21-4-25") instanceof FundMergeActivity);
		// enter fills and submits the form like entrust but returns nothing, so the result is read
		// from the latest dialog.
		TradeSteps.enter(app, R.id.fundcode_et, "150100", null, R.id.amount_et, "1000", R.id.submit_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().matches("(?s).*委托成功! 委托号: \\d+.*"));
	}

	@Test
	public void questionnaireAnswersSetTheRiskLevelTheQueryShows() {
		AppDriver app = TradeSteps.menuPage("1-21-4-27");
		Activity questionnaire = TradeSteps.row(app, "1-21-4-27-1");
		assertTrue(app.screen(), questionnaire instanceof STAdequacyQuestionnaire);
		assertTrue(app.screen(), app.screen().contains("1.您的年龄是？"));
		ViewGroup questions = (ViewGroup) questionnaire.findViewById(R.id.ade_question_lin);
		// question counts only the RadioGroup children; other children of the list are skipped, so
		// it lags behind i.
		int question = 0;
		for (int i = 0; i < questions.getChildCount(); i++) {
			if (questions.getChildAt(i) instanceof RadioGroup) {
				// the last choices of the first two questions and the second of the third: 15 + 25 + 20
				RadioGroup group = (RadioGroup) questions.getChildAt(i);
				// question++ compares before incrementing: the groups see 0, 1 and 2, so the first
				// two take their last child and every later group takes child 1.
				group.check(group.getChildAt(question++ < 2 ? group.getChildCount() - 1 : 1).getId());
			}
		}
		// The click is scoped to the question list, so the 确定 found there is the one pressed.
		app.clickText(questions, "确定");
		String result = AppDriver.dialog();
		assertTrue(result, result.contains("风险测评结果") && result.contains("您的得分为60分，风险等级为进取型。"));
		app.confirm();
		TradeSteps.back(app);

		// The level from the 60-point result must then be what query page 1-21-4-27-2 shows.
		TradeSteps.row(app, "1-21-4-27-2");
		assertTrue(app.screen(), app.screen().contains("等级名称\n  进取型"));
	}

	@Test
	public void expiredAssessmentSendsTheBuyerToTheQuestionnaire() throws Exception {
		JSONObject account = StandInServer.getInstance().data().getJSONObject("trade").getJSONArray("accounts")
				.getJSONObject(0);
		// The end date is moved into the past before the login, so the session reads an expired
		// assessment.
		account.put("corp_end_date", "20200101");
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "1-21-4-1");
		// Confirming the expiry notice must lead to the questionnaire instead of the buy page.
		app.confirm("您的风险承受能力评测已经过期，请重新评测！");
		assertTrue(app.screen(), app.current() instanceof STAdequacyQuestionnaire);
	}

	@Test
	public void delistingStockBuyIsRefusedWithNotice() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "交易", "1-21-4-1");
		String notice = TradeSteps.order(app, "600999", "1.25", "100", "600999");
		assertTrue(notice, notice.contains("最后交易日：20991231") && notice.contains("不允许进行委托！"));
		app.confirm();
		// After the refusal is confirmed, the dialog that follows must not carry an order number.
		assertTrue(AppDriver.dialog(), !AppDriver.dialog().contains("委托号"));
	}

	@Test
	public void riskWarningAndDelistingBuysAskForTheAgreementOnce() {
		AppDriver app = TradeSteps.loggedIn("10001001");
		TradeSteps.row(app, "交易", "1-21-4-1");
		buyTwiceSigningOnce(app, "000999", "2.18", "该股票为风险警示股票", "风险警示协议签署");
		// With trade_enable_delist set to "true", the 600999 buy that
		// delistingStockBuyIsRefusedWithNotice sees refused goes through after the agreement.
		WinnerApplication.getInstance().getConfigService().setValue("trade_enable_delist", "true");
		buyTwiceSigningOnce(app, "600999", "1.25", "该股票处于退市整理期", "风险协议签署");
	}

	/** Buys 100 twice: each buy shows the notice, the first one the agreement with its text. */
	private static void buyTwiceSigningOnce(AppDriver app, String code, String price, String notice, String agreement) {
		// Both rounds run in the same session: round 0 must meet the agreement and sign it, and
		// round 1 must go from the notice straight to the result.
		for (int buy = 0; buy < 2; buy++) {
			String shown = TradeSteps.order(app, code, price, "100", code);
			assertTrue(shown, shown.contains(notice));
			// confirm returns the text shown next, so shown moves from the notice to the agreement
			// or to the result.
			shown = app.confirm();
			if (buy == 0) {
				assertTrue(shown, shown.contains(agreement) && shown.contains("签署协议请点 “确定”，不签请点“取消”。"));
				shown = app.confirm();
			}
			assertTrue(shown, shown.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
			app.confirm();
		}
	}
}
