package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketQuoteQueryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new third market ("1-21-8"): intent, fixed-price and confirmed buy and sell, the agreement
 * quotes, the entrust query and the cancel, on the stand-in server's third-market shares (430002
 * 中科软, held 1000 in account 0900001001) and agreement quotes.
 */
@RunWith(FreshProcessRunner.class)
public class NewThirdMarketJobTest {

	/** Logs in, opens the third-market menu and clicks its row for the page. */
	private static Activity openFromMenu(AppDriver app, String key) {
		app.loginTrade("10001001", "123456");
		app.open("1-21-8");
		app.current().getWindow().getDecorView().findViewWithTag(key).performClick();
		return app.idle(1000);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** Types an order on an intent or fixed-price page, clicks OK and confirms; the result dialog's text. */
	private static String order(AppDriver app, String price, String amount) {
		app.type(R.id.code_et, "430002");
		app.idle(1000);
		app.type(R.id.price_et, price);
		app.type(R.id.amount_et, amount);
		app.click(R.id.trade_ok_btn);
		String confirm = AppDriver.dialog();
		assertTrue(confirm, confirm.contains("股东代码：0900001001") && confirm.contains("证券代码：430002"));
		confirm();
		app.idle(1000);
		return AppDriver.dialog();
	}

	/** The first shown view in the tree whose text is this one. */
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

	private static void clickText(AppDriver app, String text) {
		View v = find(app.current().findViewById(android.R.id.list), text);
		assertTrue(app.screen(), v != null);
		v.performClick();
		app.idle(1000);
	}

	/** Picks the first agreement of the picker, types the other side's seat and submits; the result dialog's text. */
	private static String confirmOrder(AppDriver app, String amount) {
		String picker = AppDriver.dialog();
		assertTrue(app.screen(), picker.contains("请选择要交易的协议编号!"));
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		app.idle(1000);
		if (amount != null) {
			app.type(R.id.number_et, amount);
		}
		app.type(R.id.duifangxiwei_et, "091002");
		app.click(R.id.submit_button);
		String confirm = AppDriver.dialog();
		assertTrue(confirm, confirm.contains("股东代码：0900001001") && confirm.contains("证券代码：430002"));
		confirm();
		app.idle(1000);
		return AppDriver.dialog();
	}

	@Test
	public void intentBuyShowsBuyableAmountAndOrderNumber() {
		AppDriver app = AppDriver.startApp();
		Activity buy = openFromMenu(app, "1-21-8-1");
		assertTrue(app.screen(), buy instanceof NewthridmarketIntentBuyActivity);
		app.type(R.id.code_et, "430002");
		app.idle(1000);
		assertEquals("中科软", text(buy, R.id.name_et));
		assertTrue(app.screen(), app.screen().contains("0900001001"));
		app.type(R.id.price_et, "8.50");
		app.idle(500);
		// 100000.00 of money buys 11700 shares at 8.50 in lots of 100
		assertEquals("11700", text(buy, R.id.enableamouunt_tv));
		String result = order(app, "8.50", "1000");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void intentSellShowsSellableAmountAndOrderNumber() {
		AppDriver app = AppDriver.startApp();
		Activity sell = openFromMenu(app, "1-21-8-2");
		assertTrue(app.screen(), sell instanceof NewthridmarketIntentSellActivity);
		app.type(R.id.code_et, "430002");
		app.idle(1000);
		assertEquals("1000", text(sell, R.id.enableamouunt_tv));
		String result = order(app, "8.60", "500");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void fixedPriceBuyOrder() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.screen(), openFromMenu(app, "1-21-8-3") instanceof NewthridmarketFixPriceBuyActivity);
		String result = order(app, "8.40", "1000");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void fixedPriceSellOrder() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.screen(), openFromMenu(app, "1-21-8-4") instanceof NewthridmarketFixPriceSellActivity);
		String result = order(app, "8.60", "300");
		assertTrue(result, result.matches("(?s).*委托提交成功！ 委托号：\\d+.*"));
	}

	@Test
	public void quoteQueryOpensConfirmedBuyOfTheAgreement() {
		AppDriver app = AppDriver.startApp();
		assertTrue(app.screen(), openFromMenu(app, "1-21-8-8") instanceof NewthridmarketQuoteQueryActivity);
		String screen = app.screen();
		assertTrue(screen, screen.contains("中科软\n  430002\n  8.60\n  5000\n  OS\n  100001\n  定买"));
		assertTrue(screen, screen.contains("原子高科\n  430005\n  12.50\n  2000\n  HS\n  100003"));
		// a fixed-price sell offer is taken by a confirmed buy of its code, price and amount
		clickText(app, "定买");
		Activity buy = app.current();
		assertTrue(app.screen(), buy instanceof NewthridmarketConfirmBuySellActivity);
		assertEquals("430002", text(buy, R.id.stockcode_et));
		assertEquals("8.60", text(buy, R.id.price_et));
		assertEquals("5000", text(buy, R.id.number_et));
		String result = confirmOrder(app, null);
		assertTrue(result, result.matches("(?s).*委托成功\\.\\s+委托编号：\\d+.*"));
	}

	@Test
	public void confirmedSellPicksAgreementOfTheCode() {
		AppDriver app = AppDriver.startApp();
		Activity sell = openFromMenu(app, "1-21-8-6");
		assertTrue(app.screen(), sell instanceof NewthridmarketConfirmBuySellActivity);
		assertTrue(app.screen(), app.screen().contains("确定卖出"));
		app.type(R.id.stockcode_et, "430002");
		app.idle(1000);
		String result = confirmOrder(app, "500");
		assertTrue(result, result.matches("(?s).*委托成功\\.\\s+委托编号：\\d+.*"));
	}

	@Test
	public void confirmedSellBeyondHoldingShowsServerError() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-8-6");
		app.type(R.id.stockcode_et, "430002");
		app.idle(1000);
		confirmOrder(app, "3000");
		assertEquals("可用数量不足", AppDriver.toast());
	}

	@Test
	public void entrustQueryListsTheOrder() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-8-2");
		order(app, "8.60", "500");
		ShadowDialog.getLatestDialog().dismiss();
		app.current().finish();
		app.idle(500);
		app.current().getWindow().getDecorView().findViewWithTag("1-21-8-7").performClick();
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("中科软\n  430002\n  8.60\n  500\n  卖出\n  已报"));
	}

	@Test
	public void cancelWithdrawsTheOrder() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-8-2");
		order(app, "8.60", "500");
		ShadowDialog.getLatestDialog().dismiss();
		app.current().finish();
		app.idle(500);
		app.current().getWindow().getDecorView().findViewWithTag("1-21-8-9").performClick();
		app.idle(1000);
		assertTrue(app.screen(), app.screen().contains("中科软\n  430002\n  8.60\n  500"));
		clickText(app, "撤单");
		String ask = AppDriver.dialog();
		assertTrue(ask, ask.contains("股东账号：0900001001") && ask.contains("确定要撤销该委托吗?"));
		confirm();
		app.idle(1000);
		assertEquals("今天没有可以撤单委托！", AppDriver.toast());
		assertTrue(app.screen(), !app.screen().contains("430002"));
	}

	@Test
	public void codeOutsideTheThirdMarketShowsFormatMessage() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-8-1");
		app.type(R.id.code_et, "600000");
		app.idle(1000);
		app.type(R.id.price_et, "7.00");
		app.type(R.id.amount_et, "100");
		app.click(R.id.trade_ok_btn);
		assertEquals("代码输入有误，新三版代码格式：43xxxx", AppDriver.toast());
		assertEquals("", AppDriver.dialog());
	}

	@Test
	public void confirmedBuyWithoutPriceShowsMessage() {
		AppDriver app = AppDriver.startApp();
		openFromMenu(app, "1-21-8-5");
		app.type(R.id.stockcode_et, "430002");
		app.idle(1000);
		ShadowDialog.getLatestDialog().dismiss();
		app.type(R.id.number_et, "100");
		app.click(R.id.submit_button);
		assertEquals("请输入价格", AppDriver.toast());
	}
}
