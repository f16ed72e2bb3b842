package com.wellebex.winner.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.wellebex.stockwinner.hxzq.R;

@RunWith(FreshProcessRunner.class)
public class ScratchH33Test {
	void p(AppDriver app, String s) { System.out.println("=== " + s + "\n" + app.screen() + "toast " + AppDriver.toast());
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		if (d instanceof android.app.AlertDialog) System.out.println("latest alert showing=" + d.isShowing() + " msg=" + org.robolectric.Shadows.shadowOf((android.app.AlertDialog) d).getMessage()); }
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
				if (k.equals("ok")) { ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(-1).performClick(); app.idle(1000); p(app, k); continue; }
				if (k.equals("close")) { org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss(); app.idle(300); continue; }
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
