package com.wellebex.winner.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app the way a device would: each activity that the app starts is created and brought
 * to the front, while the main looper idles; the screen's texts can be read off.
 */
public class AppDriver {

	private final List<ActivityController<? extends Activity>> controllers = new ArrayList<ActivityController<? extends Activity>>();
	private Activity current;

	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(c);
		current = c.get();
		return c.get();
	}

	public Activity current() {
		return current;
	}

	/** Idles the main looper (the clock moves by step each time) and follows started activities, for at most the given time. */
	@SuppressWarnings("unchecked")
	public Activity idle(long millis) {
		long step = 50;
		for (long t = 0; t < millis; t += step) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
			follow();
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return current;
	}

	/** Idles until an activity of the given class is in front, for at most the given time. */
	public <T extends Activity> T idleUntil(Class<T> cls, long millis) {
		long step = 50;
		for (long t = 0; t < millis && !cls.isInstance(current); t += step) {
			idle(step);
		}
		return cls.isInstance(current) ? cls.cast(current) : null;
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
						Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
						start(cls, next);
					} catch (ClassNotFoundException e) {
						throw new RuntimeException(e);
					}
				}
				next = shadowOf(a).getNextStartedActivity();
			}
		}
	}

	/** The texts that the front activity shows, and those of the dialog on top, one a line. */
	public static String screen(Activity a) {
		StringBuilder sb = new StringBuilder();
		sb.append("activity: ").append(a.getClass().getSimpleName()).append('\n');
		sb.append("title: ").append(a.getTitle()).append('\n');
		collect(a.getWindow().getDecorView(), sb);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			sb.append("dialog:\n");
			collect(d.getWindow().getDecorView(), sb);
		}
		return sb.toString();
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
