package com.wellebex.winner.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import com.wellebex.stockwinner.hxzq.R;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FreshProcessRunner.class)
public class ScratchH40bTest {
	void p(AppDriver app, String s) { System.out.println("=== " + s + "\n" + app.screen() + "toast " + AppDriver.toast()); }
	void menu(AppDriver app, String key) { app.current().getWindow().getDecorView().findViewWithTag(key).performClick(); app.idle(1500); }
	void ok() { ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); }
	static View byText(View v, String t) {
		if (v instanceof android.widget.TextView && t.contentEquals(((android.widget.TextView) v).getText())) return v;
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { View f = byText(((android.view.ViewGroup) v).getChildAt(i), t); if (f != null) return f; }
		return null; }
	void back(AppDriver app) { Dialog d = ShadowDialog.getLatestDialog(); if (d != null) d.dismiss(); app.current().finish(); app.idle(500); }
	@Test public void repo() {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("10001001", "123456");
		app.open("1-21-11");
		try {
		menu(app, "1-21-11-5");
		View b = byText(app.current().getWindow().getDecorView(), "续约");
		b.performClick(); app.idle(1000);
		p(app, "renew asked");
		ok(); app.idle(1000);
		p(app, "renew sent");
		back(app);
		menu(app, "1-21-11-3");
		p(app, "bookable");
		b = byText(app.current().getWindow().getDecorView(), "预约");
		b.performClick(); app.idle(1000);
		p(app, "book asked");
		ok(); app.idle(1000);
		p(app, "book sent");
		back(app);
		menu(app, "1-21-11-4");
		p(app, "reserve cancel list");
		b = byText(app.current().getWindow().getDecorView(), "撤销");
		b.performClick(); app.idle(1000);
		p(app, "unbook asked");
		ok(); app.idle(1000);
		p(app, "unbook sent");
		back(app);
		menu(app, "1-21-11-1");
		app.type(R.id.bjhg_amouunt_money_tv, "10000");
		app.click(R.id.submit_button);
		ok(); app.idle(1000);
		back(app);
		menu(app, "1-21-11-8");
		p(app, "today");
		b = byText(app.current().getWindow().getDecorView(), "操作");
		ListView lv = (ListView) app.current().findViewById(android.R.id.list);
		b = byText(lv, "操作");
		b.performClick(); app.idle(500);
		com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem item = (com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.BjhgTradeViewItem) lv.getChildAt(0);
		System.out.println("POPUP " + item.popupWindow + " " + AppDriver.texts(item.popupWindow.getContentView()));
		byText(item.popupWindow.getContentView(), "撤单").performClick(); app.idle(500);
		p(app, "withdraw asked");
		ok(); app.idle(1000);
		p(app, "withdraw sent");
		back(app);
		menu(app, "1-21-11-9");
		p(app, "hist");
		back(app);
		menu(app, "1-21-11-10");
		p(app, "hist deal");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}
}
