package com.wellebex.winner.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.quote.sort.PaimingStockActivity;
import com.wellebex.winner.application.hsactivity.setting.UserSetActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesPuTongWeiTuoActivity;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesTradeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.TimeZone;

import unnamed.FunctionConfig;
import unnamed.FunctionInfo;

/**
 * Futures trade ("2-6") on the stand-in server's futures account 20001001: the futures
 * login, the ordinary and quick orders, the cancel, positions, funds, today's and history entrusts
 * and deals, the bill, an entrust's detail, the password and the bank transfer; and the futures
 * build's home buttons.
 */
@RunWith(FreshProcessRunner.class)
public class FuturesTradeJobTest {

	/**
	 * Makes the app a futures build (app type "future" in res/raw/requirementscfg.xml, which
	 * ships "stock": only a futures build offers the futures login) on a device in the zone in
	 * which the server counts days (the day bill asks for the device's day); its configuration.
	 */
	static FunctionConfig futuresBuild() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		Field appType = FunctionConfig.class.getDeclaredField("appType");
		appType.setAccessible(true);
		appType.set(WinnerApplication.getInstance().getManager(), "future");
		return WinnerApplication.getInstance().getManager();
	}

	/** Starts the app as a futures build and logs in to futures. */
	static AppDriver futuresLogin() throws Exception {
		futuresBuild();
		AppDriver app = AppDriver.startApp();
		assertTrue(app.loginTrade("20001001", "123456") instanceof FuturesTradeActivity);
		return app;
	}

	/** Taps the futures menu's row (its title string is its id). */
	static Activity row(AppDriver app, int title) {
		return app.click(title);
	}

	static void back(AppDriver app) {
		TradeSteps.backTo(app, FuturesTradeActivity.class);
	}

	/** Orders IF0001 on the ordinary order page and confirms; returns the answer's dialog. */
	static String order(AppDriver app, String price, String lots, int button) {
		row(app, R.string.ftt_putongweituo);
		return TradeSteps.entrust(app, R.id.heyue_code_name_et, "IF0001", price, R.id.weituo_amount_et, lots, button, "委托数量：" + lots);
	}

	@Test
	public void loginOpensTheFuturesMenuAndFunds() throws Exception {
		AppDriver app = futuresLogin();
		assertTrue(app.screen(), app.screen().contains("期货交易"));
		assertEquals("20001001", WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getFundAccount());
		// the login's session number goes with the account's requests
		assertNotNull(WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("SessionNo"));
		row(app, R.string.ftt_chaxunzijin);
		assertTrue(app.screen(), app.screen().contains("可用资金\n  373280.00"));
	}

	@Test
	public void homeButtonsOpenSettingsAndRanking() throws Exception {
		FunctionConfig config = futuresBuild();
		// as a futures build's configuration has them: 设置 on its home page, 综合排名 turned on
		FunctionInfo settings = new FunctionInfo(config);
		settings.setName("设置");
		config.getDesktops().put("2-3", settings);
		config.getAddedFunctions().put("2-11", "综合排名");
		AppDriver app = AppDriver.startApp();
		assertTrue(app.screen(), app.clickText("综合排名") instanceof PaimingStockActivity);
		TradeSteps.back(app);
		assertTrue(app.screen(), app.clickText("设置") instanceof UserSetActivity);
	}

	@Test
	public void orderIsListedThenCancelled() throws Exception {
		AppDriver app = futuresLogin();
		row(app, R.string.ftt_putongweituo);
		// a price that is only a dot is left as it is by the price step buttons
		app.type(R.id.price_et, ".");
		app.click(R.id.ImageButton01);
		app.click(R.id.ImageButton02);
		assertEquals(".", app.text(R.id.price_et));
		app.type(R.id.heyue_code_name_et, "IF0001");
		app.idle(2000);
		assertTrue(app.screen(), app.screen().contains("多头持仓\n  1.0"));
		app.type(R.id.price_et, "3540");
		app.click(R.id.buy_open);
		assertEquals("请输入数量", AppDriver.toast());
		back(app);
		assertTrue(order(app, "3540", "2", R.id.buy_open).contains("委托成功,委托编号："));
		back(app);
		row(app, R.string.ftt_dangriweituo);
		List<String> rows = ListRows.rows(app.current());
		assertTrue(rows.toString(), rows.contains("IF当月连续 IF0001 买入 开仓 3540 2"));
		// the row's detail
		ListRows.tap(app, rows.indexOf("IF当月连续 IF0001 买入 开仓 3540 2"));
		PopupWindow detail = shadowOf(app.current().getApplication()).getLatestPopupWindow();
		assertTrue(AppDriver.texts(detail.getContentView()), AppDriver.texts(detail.getContentView()).contains("3540"));
		detail.dismiss();
		back(app);
		row(app, R.string.ftt_chacheweituo);
		TradeSteps.rowButton(app, 0, "撤单");
		app.confirm("确定要撤销该委托吗?");
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("撤单成功！"));
	}

	@Test
	public void orderTappedBeforeTheContractHasLoadedAsksToWait() throws Exception {
		AppDriver app = futuresLogin();
		row(app, R.string.ftt_putongweituo);
		app.type(R.id.heyue_code_name_et, "IF0001");
		app.type(R.id.price_et, "3540");
		app.type(R.id.weituo_amount_et, "1");
		app.click(R.id.buy_open);
		assertEquals("期货账户信息尚未返回,请稍后再试!", AppDriver.toast());
	}

	@Test
	public void closingAHoldingOpensTheOrderForItsLots() throws Exception {
		AppDriver app = futuresLogin();
		row(app, R.string.ftt_chaxunchicang);
		assertEquals("[IF当月连续 IF0001 多头 1 1 11418.00 平仓]", ListRows.text(app));
		TradeSteps.rowButton(app, 0, "平仓");
		app.confirm("确定要平仓吗?");
		assertTrue(app.screen(), app.current() instanceof FuturesPuTongWeiTuoActivity);
		app.idle(1000);
		assertEquals("1", app.text(R.id.weituo_amount_et));
		app.click(R.id.sale_close);
		app.confirm();
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("委托成功"));
	}

	@Test
	public void todaysDealsAndHistory() throws Exception {
		AppDriver app = futuresLogin();
		row(app, R.string.ftt_dangrichengjiao);
		assertEquals("[沪铜连续 cu0001 买入 开仓 77900 1, 沪铜连续 cu0001 卖出 平仓 78050 1]", ListRows.text(app));
		back(app);
		// the history lists are grouped by date
		row(app, R.string.ftt_lishiweituo);
		assertEquals("[" + TradeSteps.day(2) + ", IF当月连续 IF0001 买入 开仓 3520.0 1]", ListRows.text(app));
		back(app);
		row(app, R.string.ftt_lishichengjiao);
		assertEquals("[" + TradeSteps.day(2) + ", IF当月连续 IF0001 买入 开仓 3520.0 1]", ListRows.text(app));
	}

	@Test
	public void passwordChange() throws Exception {
		AppDriver app = futuresLogin();
		app.click(R.string.mt_MiMa);
		app.type(R.id.oldpwd, "123456");
		app.type(R.id.newpwd, "654321");
		app.type(R.id.checkpwd, "654321");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("交易密码修改成功"));
	}

	@Test
	public void quickOrderAndBill() throws Exception {
		AppDriver app = futuresLogin();
		row(app, R.string.ftt_kuaisuweituo);
		app.click(R.id.buyprice_buy_btn);
		assertTrue(app.screen(), app.current() instanceof FuturesPuTongWeiTuoActivity);
		back(app);
		row(app, R.string.ftt_zhangdan);
		assertTrue(((RadioButton) app.current().findViewById(R.id.dayrb)).isChecked());
		app.click(R.id.search_btn);
		ShadowWebView contents = shadowOf((WebView) app.current().findViewById(R.id.contents));
		String bill = contents.getLastLoadDataWithBaseURL().data;
		assertTrue(bill, bill.contains("<td>手续费</td><td>-12.50</td>"));
		// the confirmed bill is shown again
		Object shown = contents.getLastLoadDataWithBaseURL();
		app.click(R.id.confirmzhangdan_btn);
		assertTrue(AppDriver.toast(), shown != contents.getLastLoadDataWithBaseURL());
		assertEquals(bill, contents.getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void bankTransferToTheFuturesAccount() throws Exception {
		AppDriver app = futuresLogin();
		app.click(R.string.mt_YinZheng);
		// the futures account's page asks the securities system nothing
		assertNull(AppDriver.toast());
		TradeSteps.row(app, "1-21-6-1");
		assertTrue(app.screen(), app.screen().contains("工商银行"));
		app.type(R.id.balance, "1000");
		app.type(R.id.bankpwd, "123456");
		app.click(R.id.submit_ok_button);
		assertTrue(AppDriver.dialog(), AppDriver.dialog().contains("转账申请已提交！"));
		back(app);
		row(app, R.string.ftt_chaxunzijin);
		assertTrue(app.screen(), app.screen().contains("可用资金\n  374280.00"));
	}
}
