/*
 * Shows a short toast with the stored text on ActivityStack's current activity, skipping it when
 * no activity exists or it is finishing.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

final class ToastMessageTask implements Runnable {

    final String message;

    ToastMessageTask(String message){
        this.message  = message;
    }

    @Override
    public void run() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
