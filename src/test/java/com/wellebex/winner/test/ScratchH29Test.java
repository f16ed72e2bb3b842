package com.wellebex.winner.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.wellebex.stockwinner.hxzq.R;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FreshProcessRunner.class)
public class ScratchH29Test {
	static View byText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = byText(((ViewGroup) v).getChildAt(i), text); if (r != null) return r; }
		return null;
	}
	static void pause() { try { Thread.sleep(600); } catch (InterruptedException e) { } }
	void p(AppDriver app, String s) { String t = app.screen(); System.out.println("=== " + s + "\n" + t + "\ntoast " + AppDriver.toast()); }
	boolean ok(AppDriver app) { Dialog d = ShadowDialog.getLatestDialog(); if (d == null || !d.isShowing() || !(d instanceof AlertDialog)) return false; ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); app.idle(1000); return true; }
	void run(AppDriver app, Activity menu, String tab, String key, int codeId, String code, int amountId, String amount, int okId) {
		pause();
		byText(menu.getWindow().getDecorView(), tab).performClick(); app.idle(300);
		menu.getWindow().getDecorView().findViewWithTag(key).performClick(); app.idle(1000);
		app.type(codeId, code); app.idle(1500);
		p(app, key + " code");
		app.type(amountId, amount);
		app.click(okId);
		p(app, key + " ok");
		for (int i = 0; i < 3 && ok(app); i++) p(app, key + " after " + i);
		app.current().finish(); app.idle(300);
	}
	@Test public void a() throws Exception {
		AppDriver app = AppDriver.startApp();
		Activity menu = app.loginTrade("10001001", "123456");
		run(app, menu, "其他", "1-21-4-19", R.id.ot_loffund_purchase_stockCode_ET, "510050", R.id.ot_loffund_purchase_purchaseBalance_ET, "10000", R.id.ot_loffund_purchase_entrust_Btn);
		pause(); byText(menu.getWindow().getDecorView(), "查询").performClick(); app.idle(300);
		menu.getWindow().getDecorView().findViewWithTag("1-21-4-22").performClick(); app.idle(1000); p(app, "22"); app.current().finish(); app.idle(300);
		pause(); menu.getWindow().getDecorView().findViewWithTag("1-21-4-23").performClick(); app.idle(1000); p(app, "23");
	}
}
