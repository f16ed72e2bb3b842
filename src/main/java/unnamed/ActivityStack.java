/*
 * Keeps the open activities in one synchronized list, oldest first, so the last entry is the
 * current one. Lookups walk from the end, so they return the newest match, and findActivity skips
 * finishing activities.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的页面，按打开顺序；最后一个为当前页面
 */
public class ActivityStack {

	private static ActivityStack instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public synchronized void add(Activity activity) {
		// Removing first keeps each activity in the list only once and moves a re-added one to the
		// end.
		activities.remove(activity);
		activities.add(activity);
	}

	public synchronized void remove(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 去掉已经结束的页面
	 */
	public synchronized void cleanUp() {
		// Walks backwards so that removing index i does not shift entries still to be checked.
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).isFinishing()) {
				activities.remove(i);
			}
		}
	}

	public synchronized int getActivityCount() {
		return activities.size();
	}

	public synchronized Activity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/**
	 * 以页面编号（intent 中的 "activity_id"）打开的页面，最近的优先
	 */
	public synchronized Activity findActivity(String activityId) {
		if (activityId == null) {
			return null;
		}
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (!activity.isFinishing() && activityId.equals(activity.getIntent().getStringExtra("activity_id"))) {
				return activity;
			}
		}
		return null;
	}

	public synchronized void finishAll() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
