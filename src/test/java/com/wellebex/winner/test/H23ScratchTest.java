package com.wellebex.winner.test;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;

import unnamed.ActivityLauncher;
import unnamed.StockQuote;

@RunWith(FreshProcessRunner.class)
public class H23ScratchTest {
	static String drawn(View v) {
		android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
		android.graphics.Canvas c = new android.graphics.Canvas(b);
		v.draw(c);
		org.robolectric.shadows.ShadowCanvas sc = org.robolectric.Shadows.shadowOf(c);
		StringBuilder sb = new StringBuilder("texts:");
		for (int i = 0; i < sc.getTextHistoryCount(); i++) sb.append(" ").append(sc.getDrawnTextEvent(i).text);
		return sb.toString() + " circles=" + sc.getOvalPaintHistoryCount() + " lines=" + sc.getLinePaintHistoryCount() + " paths=" + sc.getPathPaintHistoryCount();
	}
	static void dump(View v, String ind) {
		String n = v.getClass().getName();
		if (!n.startsWith("android.") && !n.startsWith("com.android")) {
			System.out.println(ind + n + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + " " + drawn(v));
		}
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
	}
	static StockQuote q(String c, int t, String n) {
		StockQuote q = new StockQuote();
		q.setCodeInfo(new CodeInfo(c, (short) t));
		q.setName(n);
		return q;
	}
	static Intent in(StockQuote q) {
		Intent i = new Intent();
		i.putExtra("stock_key", q);
		return i;
	}

	@Test
	public void scratch() {
		AppDriver app = AppDriver.startApp();
		try {
			ActivityLauncher.openPageWithIntent(app.current(), "1-6-6", in(q("600000", 4353, "浦发银行")));
			app.idle(2000);
			ListView lv = (ListView) ((android.view.ViewGroup) app.current().findViewById(R.id.base_h_list)).getChildAt(1);
			System.out.println("rows " + lv.getChildCount());
			lv.performItemClick(lv.getChildAt(2), 2, lv.getAdapter().getItemId(2));
			app.idle(2000);
			System.out.println("after block click\n" + app.screen());
			lv.performItemClick(lv.getChildAt(0), 0, lv.getAdapter().getItemId(0));
			app.idle(2000);
			System.out.println("after stock click\n" + app.screen());
			app.current().onBackPressed(); app.idle(1000);
			app.current().onBackPressed(); app.idle(1000);
			WinnerApplication.getInstance().getPreferences().setStocks("4353-600000,4609-000001,4353-600036");
			app.open("1-23");
			app.idle(2000);
			System.out.println("dde list\n" + app.screen());
			app.clickText("沪深A股");
			app.idle(2000);
			System.out.println("dde A\n" + app.screen());
			Intent v = new Intent(); v.setClassName(app.current(), "com.wellebex.winner.application.hsactivity.quote.volumeEye.VolumeEyeActivity");
			app.current().startActivity(v); app.idle(3000);
			System.out.println(app.screen());
			dump(app.current().getWindow().getDecorView(), "");
			app.current().finish(); app.idle(1000);
			Intent c = in(q("IF0001", 0x4501, "IF当月连续")); c.setClassName(app.current(), "com.wellebex.winner.application.hsactivity.quote.contract.ContractActivity");
			app.current().startActivity(c); app.idle(3000);
			System.out.println(app.screen());
			app.current().finish(); app.idle(1000);
			Intent h = new Intent(); h.setClassName(app.current(), "com.wellebex.winner.application.hsactivity.quote.hisstock.HistoryActivity");
			app.current().startActivity(h); app.idle(3000);
			System.out.println(app.screen());
		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}
}
