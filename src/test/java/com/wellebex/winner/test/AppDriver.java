package com.wellebex.winner.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.ImageAffix;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.StockQuote;
import unnamed.WinnerDialog;

/**
 * Runs the app the way a device would: each activity that the app starts is created and brought
 * to the front (the one below pauses and stops), a finished one gives the front back, while the
 * main looper idles; the screen's texts can be read off.
 */
public class AppDriver {

	private final List<ActivityController<? extends Activity>> controllers = new ArrayList<ActivityController<? extends Activity>>();
	private ActivityController<? extends Activity> front;

	/** Starts the app from the manifest's launcher and idles until the home page is shown. */
	public static AppDriver startApp() {
		AppDriver app = new AppDriver();
		app.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		assertNotNull("the home page opens", app.idleUntil(HomeConfigActivity.class, 20000));
		return app;
	}

	/** Starts the app and opens the page of this menu key. */
	public static AppDriver startApp(String key) {
		AppDriver app = startApp();
		app.open(key);
		return app;
	}

	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<? extends Activity> below = front;
		if (below != null && !below.get().isFinishing()) {
			below.pause();
		}
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(c);
		front = c;
		if (below != null && !below.get().isFinishing()) {
			below.stop();
		}
		return c.get();
	}

	public Activity current() {
		return front == null ? null : front.get();
	}

	/** Opens a page by its menu key, as the app's menus do, and idles until it shows. */
	public Activity open(String key) {
		ActivityLauncher.openPage(current(), key);
		return idle(1000);
	}

	/** A stock as the app's lists and keyboard hand it on. */
	public static StockQuote stock(String code, int type, String name) {
		StockQuote stock = new StockQuote();
		stock.setCodeInfo(new CodeInfo(code, (short) type));
		stock.setName(name);
		return stock;
	}

	/** Opens a stock page by its menu key with the stock, as the app's lists and keyboard do. */
	public Activity openStock(String key, String code, int type, String name) {
		Intent intent = new Intent();
		intent.putExtra("stock_key", stock(code, type, name));
		ActivityLauncher.openPageWithIntent(current(), key, intent);
		return idle(2000);
	}

	/** ActivityLauncher ignores a second launch of the same page within 500 ms: waits over that. */
	public static void waitOverRelaunchGuard() {
		try {
			Thread.sleep(600);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Logs in to trading as a user does: opens the trade login ("1-21-1"), and for each trade type
	 * in the list's order (the server refuses an account of another kind, e.g. futures under
	 * "普通交易") types the account, the password and the captcha that the screen generated,
	 * clicks login and idles until the login screen is gone. Returns the page shown then (the
	 * trade menu), or fails with the login screen's message.
	 */
	public Activity loginTrade(String account, String password) {
		Activity login = open("1-21-1");
		if (login.findViewById(R.id.tradetypespinner) == null) {
			// the launcher takes a second launch of the same page within 500 ms for a double tap
			waitOverRelaunchGuard();
			login = open("1-21-1");
		}
		Spinner types = (Spinner) login.findViewById(R.id.tradetypespinner);
		String refused = "";
		for (int i = 0; i < types.getCount(); i++) {
			if (types.getSelectedItemPosition() != i) {
				types.setSelection(i);
				idle(100);
			}
			submitLogin(account, password);
			for (int t = 0; t < 5000 && current() == login && !login.isFinishing(); t += 100) {
				idle(100);
			}
			if (current() != login || login.isFinishing()) {
				return idle(500);
			}
			refused = dialog();
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null) {
				d.dismiss();
			}
		}
		throw new AssertionError("login of " + account + " refused: " + refused);
	}

	/** On the trade login page: types the account, the password and the captcha shown, and taps login. */
	public Activity submitLogin(String account, String password) {
		type(R.id.accountedit, account);
		type(R.id.password, password);
		ImageAffix captcha = (ImageAffix) current().findViewById(R.id.captcha_view);
		if (captcha != null && captcha.isShown()) {
			type(R.id.safety_password, captcha.getCaptchaText());
		}
		return click(R.id.login_btn);
	}

	/** Selects the item with this text in the spinner with this id on the front activity and idles. */
	public void select(int id, String item) {
		Spinner spinner = (Spinner) current().findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (item.equals(spinner.getItemAtPosition(i).toString())) {
				spinner.setSelection(i);
				idle(500);
				return;
			}
		}
		throw new AssertionError("no item " + item + " in spinner " + id);
	}

	/** Clicks the view with this id on the front activity (or its window) and idles. */
	public Activity click(int id) {
		View v = current().findViewById(id);
		assertNotNull("view " + id + " on " + current().getClass().getSimpleName(), v);
		v.performClick();
		return idle(1000);
	}

	/** Types text into the edit field with this id on the front activity. */
	public void type(int id, String text) {
		EditText e = (EditText) current().findViewById(id);
		assertNotNull("field " + id, e);
		e.setText(text);
	}

	/** The text of the view with this id on the front activity. */
	public String text(int id) {
		return ((TextView) current().findViewById(id)).getText().toString();
	}

	/** Idles the main looper (the clock moves 50 ms a step) and follows started and finished activities. */
	public Activity idle(long millis) {
		long step = 50;
		for (long t = 0; t < millis; t += step) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			follow();
			try {
				// lets the app's own threads (start-up, speed test) run
				Thread.sleep(2);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return current();
	}

	/** Idles until an activity of the given class is in front, for at most the given time. */
	public <T extends Activity> T idleUntil(Class<T> cls, long millis) {
		long step = 50;
		for (long t = 0; t < millis && !cls.isInstance(current()); t += step) {
			idle(step);
			try {
				// gives the app's own threads real time too on a busy machine
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return cls.isInstance(current()) ? cls.cast(current()) : null;
	}

	@SuppressWarnings("unchecked")
	private void follow() {
		for (int i = 0; i < controllers.size(); i++) {
			Activity a = controllers.get(i).get();
			Intent next = shadowOf(a).getNextStartedActivity();
			while (next != null) {
				ComponentName cn = next.getComponent();
				if (cn != null && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 && front != null
						&& front.get().getClass().getName().equals(cn.getClassName())) {
					// single top: the activity in front gets the intent (onNewIntent), as on a device
					front.newIntent(next);
				} else if (cn != null) {
					try {
						start((Class<? extends Activity>) Class.forName(cn.getClassName()), next);
					} catch (ClassNotFoundException e) {
						throw new RuntimeException(e);
					}
				}
				next = shadowOf(a).getNextStartedActivity();
			}
		}
		if (front != null && front.get().isFinishing()) {
			ActivityController<? extends Activity> finished = front;
			controllers.remove(finished);
			front = null;
			for (int i = controllers.size() - 1; i >= 0 && front == null; i--) {
				if (!controllers.get(i).get().isFinishing()) {
					front = controllers.get(i);
				}
			}
			finished.pause();
			if (front != null) {
				// restart() already starts it (onRestart, onStart)
				front.restart().resume();
			}
			finished.stop().destroy();
		}
	}

	/** The texts of the dialog shown last, if it still shows, else "". */
	public static String dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		StringBuilder sb = new StringBuilder();
		if (d != null && d.isShowing()) {
			collect(d.getWindow().getDecorView(), sb);
		}
		return sb.toString();
	}

	/** Taps the positive button of the dialog shown last, after checking that it shows each text; the dialog shown then. */
	public String confirm(String... shows) {
		for (String text : shows) {
			assertTrue(dialog(), dialog().contains(text));
		}
		dialogButton(DialogInterface.BUTTON_POSITIVE);
		return dialog();
	}

	/** Taps this button (DialogInterface.BUTTON_POSITIVE ...) of the dialog shown last and idles. */
	public void dialogButton(int which) {
		Dialog d = ShadowDialog.getLatestDialog();
		View button = d instanceof WinnerDialog ? ((WinnerDialog) d).getButton(which) : ((AlertDialog) d).getButton(which);
		button.performClick();
		idle(1500);
	}

	/** The content of the popup window shown last, which still shows. */
	public static View popup() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup != null && popup.isShowing());
		return popup.getContentView();
	}

	/** The text of the last toast, or null. */
	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts that the front activity shows, and those of the dialog on top, one a line. */
	public static String screen(Activity a) {
		StringBuilder sb = new StringBuilder();
		sb.append("activity: ").append(a.getClass().getSimpleName()).append('\n');
		sb.append("title: ").append(a.getTitle()).append('\n');
		collect(a.getWindow().getDecorView(), sb);
		String dialog = dialog();
		if (dialog.length() > 0) {
			sb.append("dialog:\n").append(dialog);
		}
		return sb.toString();
	}

	public String screen() {
		return screen(current());
	}

	/** The texts that a view which draws itself (a chart) draws, one a line. */
	public static String drawnTexts(View v) {
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
				Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
		v.draw(canvas);
		org.robolectric.shadows.ShadowCanvas drawn = shadowOf(canvas);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			sb.append(drawn.getDrawnTextEvent(i).text).append('\n');
		}
		return sb.toString();
	}

	/** The texts that a view (a list row, a popup) shows, one a line. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	/**
	 * Clicks the first shown view whose text is this one, on the dialog shown last if it shows,
	 * else on the front activity, and idles.
	 */
	public Activity clickText(String text) {
		Dialog d = ShadowDialog.getLatestDialog();
		View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
		return clickText(v != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView(), text);
	}

	/** Clicks the first shown view below root (a popup, a list row, a group) whose text is this one, and idles. */
	public Activity clickText(View root, String text) {
		View v = find(root, text);
		assertNotNull("\"" + text + "\" on " + current().getClass().getSimpleName(), v);
		v.performClick();
		return idle(1000);
	}

	/** The first shown view below v (v included) whose text is this one, or null. */
	static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				sb.append("  ").append(t).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}
}
