package com.wellebex.winner.test;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.home.HomeConfigActivity;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;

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
				if (cn != null) {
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
				front.restart().start().resume();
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
