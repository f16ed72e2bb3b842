package com.wellebex.winner.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import com.wellebex.stockwinner.hxzq.R;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FreshProcessRunner.class)
public class ScratchH40cTest {
	void p(AppDriver app, String s) { System.out.println("=== " + s + "\n" + app.screen() + "toast " + AppDriver.toast()); }
	void menu(AppDriver app, String key) { app.current().getWindow().getDecorView().findViewWithTag(key).performClick(); app.idle(1500); }
	void ok() { ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); }
	static View byText(View v, String t) {
		if (v instanceof android.widget.TextView && t.contentEquals(((android.widget.TextView) v).getText())) return v;
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { View f = byText(((android.view.ViewGroup) v).getChildAt(i), t); if (f != null) return f; }
		return null; }
	void back(AppDriver app) { Dialog d = ShadowDialog.getLatestDialog(); if (d != null) d.dismiss(); app.current().finish(); app.idle(500); }
	@Test public void cash() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("10001001", "123456");
		app.open("1-21-17");
		try {
		menu(app, "1-21-17-8");
		ListView lv = (ListView) app.current().findViewById(android.R.id.list);
		byText(lv, "操作").performClick(); app.idle(500);
		android.widget.PopupWindow pw = com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity.getOperationPopup((com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity) app.current());
		System.out.println("POP " + AppDriver.texts(pw.getContentView()));
		byText(pw.getContentView(), "修改").performClick(); app.idle(500);
		p(app, "modify asked");
		((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.cash_register_money)).setText("12000");
		ok(); app.idle(1000);
		p(app, "modify sent");
		lv = (ListView) app.current().findViewById(android.R.id.list);
		byText(lv, "操作").performClick(); app.idle(500);
		pw = com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity.getOperationPopup((com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity) app.current());
		byText(pw.getContentView(), "撤销").performClick(); app.idle(500);
		p(app, "cancel asked");
		ok(); app.idle(1000);
		p(app, "cancel sent");
		back(app);
		menu(app, "1-21-17-7");
		app.type(R.id.cash_register_money, "5000");
		app.click(R.id.ok_btn);
		p(app, "register sent");
		back(app);
		menu(app, "1-21-17-7");
		app.click(R.id.ok_btn);
		p(app, "register empty");
		app.type(R.id.cash_register_money, "abc");
		app.click(R.id.ok_btn);
		p(app, "register bad");
		back(app);
		menu(app, "1-21-17-9");
		app.type(R.id.cash_register_code, "000330"); app.idle(1000);
		app.type(R.id.cash_redeem_amount, "900000");
		app.click(R.id.ok_btn);
		p(app, "redeem too much");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}
}
