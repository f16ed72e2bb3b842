package com.wellebex.winner.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import com.wellebex.stockwinner.hxzq.R;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FreshProcessRunner.class)
public class ScratchH40Test {
	static class AppDriverFind { static View byText(View v, String t) {
		if (v instanceof android.widget.TextView && t.contentEquals(((android.widget.TextView) v).getText())) return v;
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { View f = byText(((android.view.ViewGroup) v).getChildAt(i), t); if (f != null) return f; }
		return null; } }
	void p(AppDriver app, String s) { System.out.println("=== " + s + "\n" + app.screen() + "toast " + AppDriver.toast()); }
	void menu(AppDriver app, String key) { app.current().getWindow().getDecorView().findViewWithTag(key).performClick(); app.idle(1000); }
	void ok() { ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); }
	@Test public void a() throws Exception {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("10001001", "123456");
		app.open("1-21-8");
		Activity menuPage = app.current();
		try {
		menu(app, "1-21-8-2");
		app.type(R.id.code_et, "430002");
		app.idle(1500);
		app.type(R.id.price_et, "8.60");
		app.type(R.id.amount_et, "500");
		app.idle(500);
		p(app, "sell typed");
		app.click(R.id.trade_ok_btn);
		p(app, "sell ok");
		ok(); app.idle(1000);
		p(app, "sell sent");
		ShadowDialog.getLatestDialog().dismiss();
		app.current().finish(); app.idle(500);
		menu(app, "1-21-8-7");
		p(app, "orders");
		app.current().finish(); app.idle(500);
		menu(app, "1-21-8-9");
		p(app, "cancel list");
		ListView lv = (ListView) app.current().findViewById(android.R.id.list);
		System.out.println("LV " + lv);
		View btn = AppDriverFind.byText(lv, "撤单");
		System.out.println("BTN " + btn + " tag=" + btn.getTag() + " click=" + btn.hasOnClickListeners());
		btn.performClick(); app.idle(500);
		System.out.println("DLG " + ShadowDialog.getLatestDialog());
		p(app, "cancel asked");
		ok(); app.idle(1000);
		p(app, "cancel sent");
		app.current().finish(); app.idle(500);
		menu(app, "1-21-8-8");
		p(app, "quotes");
		lv = (ListView) app.current().findViewById(android.R.id.list);
		AppDriverFind.byText(lv, "定买").performClick(); app.idle(1500);
		p(app, "from quote");
		org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); app.idle(1000);
		app.type(R.id.duifangxiwei_et, "091001");
		p(app, "picked");
		app.click(R.id.submit_button);
		p(app, "confirm asked");
		ok(); app.idle(1000);
		p(app, "confirm sent");
		ShadowDialog.getLatestDialog().dismiss();
		app.current().finish(); app.idle(500);
		app.current().finish(); app.idle(500);
		p(app, "back");
		menu(app, "1-21-8-6");
		p(app, "confirm sell menu");
		app.type(R.id.stockcode_et, "430002"); app.idle(1500);
		p(app, "confirm sell code");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}
}
