package com.wellebex.winner.test;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import unnamed.WinnerDialog;

/** A user's steps on the trade pages: menu rows, going back, spinners, dialog buttons, row buttons. */
class TradeSteps {

	/** Logs in with the securities account and opens a trade menu page ("1-21-5", "1-21-6" ...). */
	static AppDriver menuPage(String key) {
		AppDriver app = AppDriver.startApp();
		app.loginTrade("10001001", "123456");
		app.open(key);
		return app;
	}

	/** Taps the menu row of a page key. */
	static Activity row(AppDriver app, String key) {
		View row = app.current().getWindow().getDecorView().findViewWithTag(key);
		assertNotNull(key, row);
		row.performClick();
		return app.idle(1500);
	}

	static Activity back(AppDriver app) {
		app.current().finish();
		return app.idle(500);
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

	/** Taps the positive button of the dialog shown last. */
	static void confirm(AppDriver app) {
		Dialog d = ShadowDialog.getLatestDialog();
		View ok = d instanceof WinnerDialog ? ((WinnerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
				: ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
		ok.performClick();
		app.idle(1500);
	}

	/** Taps the view showing this text (a button) in a shown row of the page's list. */
	static void rowButton(AppDriver app, int position, String text) {
		ListView list = (ListView) app.current().findViewById(android.R.id.list);
		View button = find(list.getChildAt(position - list.getFirstVisiblePosition()), text);
		assertNotNull(text + " in row " + position, button);
		button.performClick();
		app.idle(1000);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
