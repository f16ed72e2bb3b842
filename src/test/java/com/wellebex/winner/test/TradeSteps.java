package com.wellebex.winner.test;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.Spinner;

import com.wellebex.stockwinner.hxzq.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A user's steps on the trade pages: logging in, menu rows, going back, spinners, entering and
 * confirming an order, row buttons, and reading a page of the menu.
 */
class TradeSteps {

	/** The date (yyyyMMdd) of days before today, as the stand-in server counts days (GMT+8). */
	static String day(int daysAgo) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		return String.format("%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	/** Starts the app and logs in to trading with this account (password 123456). */
	static AppDriver loggedIn(String account) {
		AppDriver app = AppDriver.startApp();
		app.loginTrade(account, "123456");
		return app;
	}

	/** Logs in with the securities account, opens a trade menu page ("1-21-5", "1-21-6" ...) and taps its rows given. */
	static AppDriver menuPage(String key, String... rows) {
		AppDriver app = loggedIn("10001001");
		app.open(key);
		for (String row : rows) {
			row(app, row);
		}
		return app;
	}

	/** Taps the menu row of a page key, which shows. */
	static Activity row(AppDriver app, String key) {
		android.view.View row = app.current().getWindow().getDecorView().findViewWithTag(key);
		assertTrue(key + " on " + app.screen(), row != null && row.isShown());
		row.performClick();
		return app.idle(1500);
	}

	/** Taps the menu's tab with this title, then the row of a page key. */
	static Activity row(AppDriver app, String tab, String key) {
		app.clickText(tab);
		return row(app, key);
	}

	static Activity back(AppDriver app) {
		app.current().finish();
		app.idle(500);
		wallClockPause();
		return app.current();
	}

	/** The launcher ignores a page opened again within 500 ms of the wall clock, which idling doesn't move. */
	private static void wallClockPause() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Goes back to the menu page of this class, with no dialog left. */
	static void backTo(AppDriver app, Class<? extends Activity> menu) {
		ShadowDialog.reset();
		while (!menu.isInstance(app.current())) {
			back(app);
		}
		// the launcher ignores a page opened again within 500 ms
		app.idle(500);
		wallClockPause();
	}

	/** Taps the menu row of a page key, reads the rows of the page's list and goes back to the menu; the rows as one text. */
	static String rowsOf(AppDriver app, String key) {
		Class<? extends Activity> menu = app.current().getClass();
		row(app, key);
		String rows = ListRows.text(app);
		backTo(app, menu);
		return rows;
	}

	/** Taps the menu row of a page key, reads the screen and goes back to the menu. */
	static String screenOf(AppDriver app, String key) {
		Class<? extends Activity> menu = app.current().getClass();
		row(app, key);
		String screen = app.screen();
		backTo(app, menu);
		return screen;
	}

	/** Selects a spinner item as a user does: the selection is laid out and then reported. */
	static void select(AppDriver app, int spinner, int position) {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			((Spinner) app.current().findViewById(spinner)).setSelection(position);
			app.idle(500);
		} finally {
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}

	/** On an entrust page: types the code and waits for what it looks up, the price when given and the amount, and taps OK. */
	static void enter(AppDriver app, int codeId, String code, String price, int amountId, String amount, int okId) {
		app.type(codeId, code);
		app.idle(2000);
		if (price != null) {
			app.type(R.id.price_et, price);
		}
		app.type(amountId, amount);
		app.click(okId);
	}

	/** Enters an order and confirms it after checking that the confirm dialog shows each text; the answer's dialog. */
	static String entrust(AppDriver app, int codeId, String code, String price, int amountId, String amount, int okId,
			String... confirmShows) {
		enter(app, codeId, code, price, amountId, amount, okId);
		return app.confirm(confirmShows);
	}

	/** entrust on the stock order form (code_et, price_et, amount_et, trade_ok_btn). */
	static String order(AppDriver app, String code, String price, String amount, String... confirmShows) {
		return entrust(app, R.id.code_et, code, price, R.id.amount_et, amount, R.id.trade_ok_btn, confirmShows);
	}

	/** Taps the view showing this text (a button) in the row at position of the page's list. */
	static void rowButton(AppDriver app, int position, String text) {
		AbsListView list = ListRows.list(app.current());
		list.setSelection(position);
		app.idle(100);
		app.clickText(list.getChildAt(position - list.getFirstVisiblePosition()), text);
	}
}
