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
		menu(app, "1-21-11-1");
		app.type(R.id.bjhg_amouunt_money_tv, "10000");
		app.click(R.id.submit_button);
		p(app, "new asked");
		ok(); app.idle(1000);
		p(app, "new sent");
		back(app);
		menu(app, "1-21-11-8");
		p(app, "today");
		back(app);
		menu(app, "1-21-11-2");
		View b = byText(app.current().getWindow().getDecorView(), "立即\n购回");
		System.out.println("B " + b + " " + (b == null ? "" : b.hasOnClickListeners()));
		b.performClick(); app.idle(1000);
		p(app, "early asked");
		ok(); app.idle(1000);
		p(app, "early sent");
		back(app);
		menu(app, "1-21-11-3");
		p(app, "reserved");
		back(app);
		menu(app, "1-21-11-4");
		p(app, "reserve cancel list");
		back(app);
		menu(app, "1-21-11-5");
		b = byText(app.current().getWindow().getDecorView(), "续约");
		b.performClick(); app.idle(1000);
		p(app, "renew asked");
		ok(); app.idle(1000);
		p(app, "renew sent");
		back(app);
		menu(app, "1-21-11-9");
		p(app, "hist");
		} catch (Throwable t) { t.printStackTrace(System.out); }
	}
}
