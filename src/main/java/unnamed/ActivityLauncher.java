/*
 * Starts activities for the app. It offers a splash launch, a null-guarded plain launch, and page
 * launches by id. openPage and openPageWithIntent both go through openPageInternal. That method
 * looks up the page's activity class in PageRegistry, drops a repeat tap on the same class within
 * 500 ms, and tags the intent with the id. It then starts the intent from an activity that
 * ActivityStack holds for that id, or else from the given context. The two static fields keep the
 * debounce state from one call to the next.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;

public class ActivityLauncher {

	/**
	 * Class of the last page requested and time of the last real launch; all callers share this
	 * debounce state.
	 */
	private static Class<? extends Activity> lastTarget;
	private static long lastLaunchTime = 0;

	public static void startSplash(Context context) {
		Intent intent = new Intent(context, SplashActivity.class);
		// NEW_TASK lets a non-activity context, such as the application, start it; CLEAR_TOP
		// removes any activities above an existing splash in its task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Log.i("WinnerApplication", "startSplash");
		context.startActivity(intent);
	}

	public static void startIntent(Context context, Intent intent) {
		// A null context or intent is ignored without error.
		if (context != null && intent != null) {
			context.startActivity(intent);
		}
	}

	public static void openPage(Context context, String activeId) {
		openPageWithIntent(context, activeId, null);
	}

	public static void openPageWithIntent(Context context,
			String activeId, Intent intent) {
		openPageInternal(context, activeId, intent, true);
	}

	public static void openPageInternal(Context context,
			String activeId, Intent intent, boolean enabled)
	{
		PageRegistry registry = PageRegistry.getInstance();
		FunctionConfig manager = WinnerApplication.getInstance().getManager();
		// When the manager's canAdd reports true for this id, nothing is opened.
		if (manager.canAdd(activeId))
			return;
		MenuEntry targetEntry = registry.getEntry(activeId);
		MenuEntry currentEntry = null;
		if (context instanceof PageContextProvider) {
			currentEntry = ((PageContextProvider) context).getPageInfo();
		}
		// The registry must hold an entry for activeId, because its activity class is read without
		// a null check.
		Class<? extends Activity> target = targetEntry.getActivityClass();
		// A different class resets the debounce. The same class within 500 ms of the last launch
		// is dropped, so taps at t=1000 and t=1300 on one page start it only once.
		if (lastTarget == null || lastTarget != target) {
			lastTarget = target;
		} else {
			// same activity, check last click time
			if (System.currentTimeMillis() - lastLaunchTime < 500) {
				return;
			}
		}
		
		if (intent == null) {
			intent = new Intent();
		}
		intent.putExtra("activity_id", activeId);
		// Asks for a collection when more than 66% of the current heap is free; for example, 70 MB
		// free of 100 MB gives 0.7.
		if ((float)Runtime.getRuntime().freeMemory() / Runtime.getRuntime().totalMemory() > 0.66) {
			System.gc();
		}
		
		ActivityStack stack = ActivityStack.getInstance();
		Activity parentActivity = stack.findActivity(activeId);
		if (parentActivity != null) {
			intent.setClass(parentActivity, target);
			ActivityLauncher.lastLaunchTime = System.currentTimeMillis();
			parentActivity.startActivity(intent);

			// The animation follows menu order. An equal index shows no transition. A target index
			// lower than the current page's uses the push-left-in and push-right-out animations.
			// Any other case keeps the default.
			if ((currentEntry != null)
					&& (currentEntry.getIndex() == targetEntry.getIndex())) {
				if (context instanceof Activity)
					parentActivity.overridePendingTransition(0, 0);
			} else if ((currentEntry != null)
					&& (currentEntry.getIndex() > targetEntry.getIndex())) {
				if (context instanceof Activity)
					parentActivity.overridePendingTransition(R.anim.activity_push_left_in,
							R.anim.activity_push_right_out);
			}
		} else {
			intent.setClass(context, target);
			ActivityLauncher.lastLaunchTime = System.currentTimeMillis();
			context.startActivity(intent);
		}
	}
}
