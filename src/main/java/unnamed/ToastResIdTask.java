/*
 * Shows a short toast whose text comes from the stored string resource id, on ActivityStack's
 * current activity, skipping it when none exists or it is finishing.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

final class ToastResIdTask implements Runnable {

    final int resId;

    ToastResIdTask(int resId){
        this.resId  = resId;
    }

    @Override
    public void run() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, resId, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
