package com.wellebex.winner.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import com.wellebex.stockwinner.hxzq.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FreshProcessRunner.class)
public class ScratchH37Test {
	static void p(AppDriver app, String s) { System.out.println("=== " + s + "\n" + app.screen() + "toast " + AppDriver.toast()); }
	static void ok(AppDriver app) {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d instanceof AlertDialog && d.isShowing()) { ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); app.idle(1500); }
		else System.out.println("no dialog to ok");
	}
	static void tag(AppDriver app, String t) { app.current().getWindow().getDecorView().findViewWithTag(t).performClick(); app.idle(1500); }

	static void select(android.widget.Spinner sp, String text) {
		for (int i = 0; i < sp.getCount(); i++) if (text.equals(sp.getItemAtPosition(i).toString())) sp.setSelection(i);
	}
	static boolean clickButton(View v) {
		if (v instanceof android.widget.Button) { v.performClick(); return true; }
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (clickButton(((android.view.ViewGroup) v).getChildAt(i))) return true;
		return false;
	}
	public void buy() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("30001001", "123456");
		try {
			tag(app, "1-21-9-1-1");
			app.type(R.id.code_et, "600036"); app.idle(1500);
			p(app, "code");
			app.type(R.id.price_et, "33.00"); app.type(R.id.amount_et, "100"); app.idle(500);
			app.click(R.id.trade_ok_btn); p(app, "ok"); ok(app); p(app, "confirmed"); ok(app);
			app.current().finish(); app.idle(500);
			tag(app, "1-21-9-1-2");
			app.type(R.id.code_et, "000002"); app.idle(1500);
			app.type(R.id.price_et, "7.40"); app.type(R.id.amount_et, "200"); app.idle(500);
			app.click(R.id.trade_ok_btn); p(app, "sell ok"); ok(app); p(app, "sell confirmed"); ok(app);
			app.current().finish(); app.idle(500);
			tag(app, "1-21-9-1-8"); p(app, "today");
			app.current().finish(); app.idle(500);
			tag(app, "1-21-9-1-5"); p(app, "withdraw");
			android.widget.AbsListView l = ListRows.list(app.current());
			View row = l.getChildAt(l.getChildCount() - 1); System.out.println("row: " + AppDriver.texts(row));
			clickButton(row); app.idle(1000); p(app, "tap1");
			ok(app); p(app, "after ok"); ok(app); p(app, "after ok2");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}

	static void futuresBuild() throws Exception {
		java.lang.reflect.Field f = unnamed.FunctionConfig.class.getDeclaredField("appType");
		f.setAccessible(true);
		f.set(com.wellebex.winner.application.base.WinnerApplication.getInstance().getManager(), "future");
	}
	static void row(AppDriver app, int strId) { app.current().findViewById(strId).performClick(); app.idle(1500); }
	public void futures() throws Exception {
		futuresBuild();
		AppDriver app = AppDriver.startApp();
		try {
			Activity a = app.loginTrade("20001001", "123456");
			p(app, "login");
			int[] rows = { R.string.ftt_chacheweituo, R.string.ftt_dangriweituo, R.string.ftt_dangrichengjiao, R.string.ftt_chaxunzijin, R.string.ftt_chaxunchicang, R.string.ftt_lishiweituo, R.string.ftt_lishichengjiao, R.string.ftt_putongweituo };
			for (int r : rows) {
				try { row(app, r); p(app, "row " + app.current().getResources().getString(r)); } catch (Throwable t) { System.out.println("THROWS"); t.printStackTrace(System.out); }
				if (app.current() != a) { app.current().finish(); app.idle(300); }
			}
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}

	public void futuresOrder() throws Exception {
		futuresBuild();
		AppDriver app = AppDriver.startApp();
		try {
			Activity a = app.loginTrade("20001001", "123456");
			row(app, R.string.ftt_putongweituo);
			app.type(R.id.heyue_code_name_et, "IF0001"); app.idle(2000);
			p(app, "code");
			app.type(R.id.price_et, "3540"); app.type(R.id.weituo_amount_et, "2"); app.idle(300);
			app.click(R.id.buy_open); p(app, "buy_open"); ok(app); p(app, "confirmed"); ok(app);
			app.current().finish(); app.idle(500);
			row(app, R.string.ftt_chacheweituo); p(app, "chache");
			android.widget.AbsListView l = ListRows.list(app.current());
			System.out.println("rowclass " + l.getChildAt(l.getChildCount() - 1).getClass() + " " + l.getCount());
			clickButton(l.getChildAt(l.getChildCount() - 1)); app.idle(1500); p(app, "tap");
			ok(app); p(app, "ok");
			app.current().finish(); app.idle(500);
			row(app, R.string.ftt_chaxunchicang); p(app, "chicang");
			l = ListRows.list(app.current());
			System.out.println("rowclass " + l.getChildAt(l.getChildCount() - 1).getClass() + " " + l.getCount() + " " + l.getAdapter().getClass());
			clickButton(l.getChildAt(l.getChildCount() - 1)); app.idle(1500); p(app, "tap hold"); ok(app); p(app, "hold ok");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}

	public void futuresMore() throws Exception {
		futuresBuild();
		AppDriver app = AppDriver.startApp();
		try {
			System.setProperty("h37trace", "1");
			Activity a = app.loginTrade("20001001", "123456");
			p(app, "menu");
			row(app, R.string.ftt_zhangdan); p(app, "bill");
			app.click(R.id.search_btn); app.idle(1000);
			System.out.println("BILL " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) app.current().findViewById(R.id.contents)).getLastLoadDataWithBaseURL().data);
			app.current().finish(); app.idle(500);
			row(app, R.string.ftt_kuaisuweituo); p(app, "kuaisu");
			app.click(R.id.buyprice_buy_btn); p(app, "kuaisu buy");
			app.current().finish(); app.idle(500);
			if (app.current() != a) { app.current().finish(); app.idle(500); }
			app.click(R.string.mt_YinZheng); p(app, "bank");
			tag(app, "1-21-6-1"); p(app, "b2s");
			app.type(R.id.balance, "1000"); app.type(R.id.bankpwd, "123456"); app.type(R.id.securitiespwd, "123456");
			app.click(R.id.submit_ok_button); p(app, "b2s submit"); ok(app); p(app, "b2s ok"); ok(app);
			app.current().finish(); app.idle(500);
			if (app.current() != a) { app.current().finish(); app.idle(500); }
			app.click(R.string.mt_MiMa); p(app, "pwd");
			app.type(R.id.oldpwd, "123456"); app.type(R.id.newpwd, "654321"); app.type(R.id.checkpwd, "654321");
			app.click(R.id.submit_ok_button); p(app, "pwd submit");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}

	static void entrust(AppDriver app, String key, String code, String price, String amount) {
		System.out.println("########## " + key);
		try {
			tag(app, key);
			app.type(R.id.code_et, code); app.idle(1500);
			if (price != null) app.type(R.id.price_et, price);
			app.type(R.id.amount_et, amount); app.idle(500);
			app.click(R.id.trade_ok_btn); p(app, key + " ok"); ok(app); p(app, key + " confirmed"); ok(app);
		} catch (Throwable t) { t.printStackTrace(System.out); }
		while (!(app.current() instanceof com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity)) { app.current().finish(); app.idle(500); }
	}
	public void credit() throws Exception {
		AppDriver app = AppDriver.startApp();
		System.setProperty("h37trace", "1");
		app.loginTrade("30001001", "123456");
		app.clickText("融资交易");
		entrust(app, "1-21-9-2-1", "600036", "33.00", "100");
		entrust(app, "1-21-9-2-2", "600036", "33.60", "100");
		try {
			tag(app, "1-21-9-2-3"); p(app, "xjhk");
			app.type(R.id.balance_et, "1000"); app.click(R.id.ok_button); p(app, "xjhk ok"); ok(app); p(app, "xjhk confirmed"); ok(app);
		} catch (Throwable t) { t.printStackTrace(System.out); }
		while (!(app.current() instanceof com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity)) { app.current().finish(); app.idle(500); }
		app.clickText("融券交易");
		entrust(app, "1-21-9-3-1", "600000", "7.06", "100");
		entrust(app, "1-21-9-3-2", "600000", "7.10", "100");
		entrust(app, "1-21-9-3-3", "600000", null, "100");
		app.clickText("其他业务");
		tag(app, "1-21-9-5-9"); p(app, "credit money");
	}

	@Test public void collateral() throws Exception {
		AppDriver app = AppDriver.startApp();
		System.setProperty("h37trace", "1");
		try {
			Activity login = app.open("1-21-1");
			select((android.widget.Spinner) login.findViewById(R.id.tradetypespinner), "融资融券"); app.idle(200);
			select((android.widget.Spinner) login.findViewById(R.id.account_type), "客户编号"); app.idle(200);
			app.type(R.id.accountedit, "10001001"); app.type(R.id.password, "123456");
			app.type(R.id.safety_password, ((com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix) login.findViewById(R.id.captcha_view)).getCaptchaText());
			app.click(R.id.login_btn); app.idle(1000); p(app, "margin login");
			app.clickText("担保品划转"); p(app, "tab");
			tag(app, "1-21-9-4-1"); p(app, "submit tap");
			ok(app); p(app, "dbw login");
			app.type(R.id.code_et, "600000"); app.idle(1500); p(app, "code");
			app.type(R.id.shuLiang, "100"); app.click(R.id.ok_button); p(app, "ok"); ok(app); p(app, "confirmed"); ok(app);
			while (!(app.current() instanceof com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginTradeActivity)) { app.current().finish(); app.idle(500); }
			tag(app, "1-21-9-4-3"); p(app, "chedan");
			android.widget.AbsListView l = ListRows.list(app.current());
			clickButton(l.getChildAt(l.getChildCount() - 1)); app.idle(1000); p(app, "chedan tap"); ok(app); p(app, "chedan ok"); ok(app);
			app.current().finish(); app.idle(500);
			tag(app, "1-21-9-4-5"); p(app, "feijy");
			app.current().finish(); app.idle(500);
			tag(app, "1-21-9-4-2"); p(app, "return");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}
}
