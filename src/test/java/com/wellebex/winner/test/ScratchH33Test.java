package com.wellebex.winner.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.wellebex.stockwinner.hxzq.R;

@RunWith(FreshProcessRunner.class)
public class ScratchH33Test {
	void p(AppDriver app, String s) { System.out.println("=== " + s + "\n" + app.screen() + "toast " + AppDriver.toast());
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (d instanceof android.app.AlertDialog) System.out.println("latest alert showing=" + d.isShowing() + " msg=" + org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getMessage()); }
	static android.view.View findText(android.view.View v, String t) {
		if (v instanceof android.widget.TextView && t.contentEquals(((android.widget.TextView) v).getText())) return v;
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) { android.view.View f = findText(((android.view.ViewGroup) v).getChildAt(i), t); if (f != null) return f; }
		return null;
	}
	static void checks(android.view.View v) {
		if (v instanceof android.widget.CheckBox) { ((android.widget.CheckBox) v).setChecked(true); return; }
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) checks(((android.view.ViewGroup) v).getChildAt(i));
	}
	static void dump(android.view.View v, String ind) {
		System.out.println(ind + v.getClass().getSimpleName() + " vis=" + v.getVisibility() + " w=" + v.getWidth() + (v instanceof android.widget.TextView ? " text=" + ((android.widget.TextView) v).getText() : ""));
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
	}
	static void radios(android.view.View v, int n) {
		if (v instanceof android.widget.RadioGroup) { ((android.widget.RadioGroup) v).check(n); return; }
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) radios(((android.view.ViewGroup) v).getChildAt(i), n);
	}
	@Test public void a() throws Exception {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("10001001", "123456");
		for (String k : System.getProperty("keys", "1-21-5").split(",")) {
			try {
				if (k.startsWith("@")) { app.open(k.substring(1)); app.idle(1000); p(app, k); continue; }
				if (k.equals("back")) { app.current().finish(); app.idle(500); continue; }
				if (k.startsWith("sel:")) { System.setProperty("robolectric.useRealSpinnerSelection", "true"); String[] a = k.split(":"); ((android.widget.Spinner) app.current().findViewById(R.id.class.getField(a[1]).getInt(null))).setSelection(Integer.parseInt(a[2])); app.idle(500); continue; }
				if (k.equals("ok")) { android.app.Dialog dd = org.robolectric.shadows.ShadowDialog.getLatestDialog(); if (dd instanceof unnamed.WinnerDialog) ((unnamed.WinnerDialog) dd).getButton(-1).performClick(); else ((android.app.AlertDialog) dd).getButton(-1).performClick(); app.idle(1000); p(app, k); continue; }
				if (k.equals("close")) { org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss(); app.idle(300); continue; }
				if (k.equals("checkall")) { android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog(); checks(d.getWindow().getDecorView()); app.idle(300); System.out.println("agree enabled=" + ((unnamed.WinnerDialog) d).getButton(-1).isEnabled()); continue; }
				if (k.equals("dump")) { android.widget.ListView l = (android.widget.ListView) app.current().findViewById(android.R.id.list); dump(l.getChildAt(0), ""); continue; }
				if (k.startsWith("typein:")) { String[] a = k.split(":"); ((android.widget.EditText) app.current().findViewById(R.id.class.getField(a[1]).getInt(null)).findViewById(R.id.class.getField(a[2]).getInt(null))).setText(a[3]); continue; }
				if (k.equals("idle")) { app.idle(1500); continue; }
				if (k.startsWith("row:")) { String[] a = k.split(":"); android.widget.ListView l = (android.widget.ListView) app.current().findViewById(android.R.id.list); android.view.View row = l.getChildAt(Integer.parseInt(a[1])); android.view.View b = findText(row, a[2]); b.performClick(); app.idle(1000); p(app, k); continue; }
				if (k.startsWith("radio:")) { radios(app.current().getWindow().getDecorView(), Integer.parseInt(k.substring(6))); continue; }
				if (k.startsWith("text:")) { app.clickText(k.substring(5)); app.idle(1000); p(app, k); continue; }
				if (k.startsWith("type:")) { String[] a = k.split(":"); app.type(R.id.class.getField(a[1]).getInt(null), a[2]); continue; }
				if (k.startsWith("click:")) { app.click(R.id.class.getField(k.substring(6)).getInt(null)); app.idle(1000); p(app, k); continue; }
				if (k.startsWith("1-")) { app.current().getWindow().getDecorView().findViewWithTag(k).performClick(); app.idle(1000); p(app, k); continue; }
				app.clickText(k);
				app.idle(1000);
				p(app, k);
			} catch (Throwable t) {
				System.out.println("=== " + k + " FAILED");
				t.printStackTrace(System.out);
			}
		}
	}
}
