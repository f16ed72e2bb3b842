package com.wellebex.winner.test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/** The list a page shows: its rows' texts, a tap on a row, and the paging swipes. */
class ListRows {

	/** The last shown list of the front activity that has rows. */
	static AbsListView list(Activity a) {
		List<AbsListView> lists = new ArrayList<AbsListView>();
		find(a.getWindow().getDecorView(), lists);
		AbsListView found = null;
		for (AbsListView l : lists) {
			if (l.isShown() && l.getCount() > 0) {
				found = l;
			}
		}
		assertNotNull("a list with rows on " + a.getClass().getSimpleName(), found);
		return found;
	}

	private static void find(View v, List<AbsListView> lists) {
		if (v instanceof AbsListView) {
			lists.add((AbsListView) v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), lists);
			}
		}
	}

	/** The texts of each row of the front list (headers included), as the list's adapter draws them. */
	static List<String> rows(Activity a) {
		AbsListView list = list(a);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			rows.add(AppDriver.texts(list.getAdapter().getView(i, null, list)).trim().replaceAll("\\s*\n\\s*", " "));
		}
		return rows;
	}

	/** The rows of the front list as one text ("[row, row ...]"). */
	static String text(AppDriver app) {
		return rows(app.current()).toString();
	}

	/** The k-th word of each row of the front list (0 the name, 1 the code, then the cells). */
	static List<String> column(Activity a, int k) {
		List<String> cells = new ArrayList<String>();
		for (String row : rows(a)) {
			cells.add(row.split(" ")[k]);
		}
		return cells;
	}

	/** Taps the row at position of the front list, which opens a page of this class that shows the text. */
	static Activity tapOpens(AppDriver app, int position, Class<? extends Activity> page, String shows) {
		Activity opened = tap(app, position);
		assertTrue(app.screen(), page.isInstance(opened) && app.screen().contains(shows));
		return opened;
	}

	/** Taps the row at position of the front list and idles. */
	static Activity tap(AppDriver app, int position) {
		AbsListView list = list(app.current());
		list.setSelection(position);
		app.idle(100);
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return app.idle(1500);
	}

	/** Swipes the front list up at its last row (next page) or down at its first row (previous page). */
	static Activity swipe(AppDriver app, boolean up) {
		AbsListView list = list(app.current());
		list.setSelection(up ? list.getCount() - 1 : 0);
		app.idle(100);
		float from = up ? list.getHeight() - 5 : 5, to = up ? 5 : list.getHeight() - 5;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0);
		MotionEvent move = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, to, 0);
		MotionEvent release = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, to, 0);
		for (MotionEvent e : new MotionEvent[] { down, move, release }) {
			list.onTouchEvent(e);
			e.recycle();
		}
		return app.idle(1500);
	}
}
