package com.wellebex.winner.test;

import org.junit.Test;
import org.junit.runner.RunWith;
import android.app.AlertDialog;
import android.content.DialogInterface;
import com.wellebex.stockwinner.hxzq.R;
import org.robolectric.shadows.ShadowDialog;

@RunWith(FreshProcessRunner.class)
public class ScratchH29Test {
	void p(AppDriver app, String s) { System.out.println("=== " + s + "\n" + AppDriver.dialog() + "toast " + AppDriver.toast()); }
	void ok(AppDriver app) { ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); app.idle(1000); }
	void order(AppDriver app, String key, String code, String price, String amount) {
		app.open(key);
		app.type(R.id.code_et, code);
		app.idle(1500);
		if (price != null) app.type(R.id.price_et, price);
		app.type(R.id.amount_et, amount);
		app.click(R.id.trade_ok_btn);
		p(app, key + " confirm " + code);
		if (AppDriver.dialog().contains("确定")) { ok(app); p(app, key + " result"); }
		ShadowDialog d = null;
		app.current().finish(); app.idle(500);
	}
	@Test public void a() throws Exception {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("10001001", "123456");
		order(app, "1-21-4-1", "600000", null, "100");
		order(app, "1-21-4-1", "600000", null, "100000");
		order(app, "1-21-4-2", "600000", null, "100");
		order(app, "1-21-4-2", "600036", "30", "100");
		order(app, "1-21-4-3", "600000", null, "100");
		order(app, "1-21-4-4", "000001", null, "100");
		order(app, "1-21-4-1", "", null, "100");
		order(app, "1-21-4-1", "600000", "", "100");
		order(app, "1-21-4-1", "600000", null, "");
	}
}
