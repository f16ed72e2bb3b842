package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Locks a button for the given number of seconds so it cannot be tapped twice. With showCount
 * set, a text button shows the seconds left after its caption; the caption comes back when the
 * lock ends.
 */
public class AnimationTask extends Thread {

	final View view;
	final int seconds;
	final boolean showCount;
	CharSequence caption;

	public AnimationTask(View view, int seconds, boolean showCount) {
		this.view = view;
		this.seconds = seconds;
		this.showCount = showCount;
		if (view instanceof TextView) {
			caption = ((TextView) view).getText();
		}
	}

	@Override
	public void run() {
		for (int left = seconds; left > 0; left--) {
			view.post(new Step(left));
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				break;
			}
		}
		view.post(new Step(0));
	}

	/** Sets the button state for the seconds left; 0 unlocks it. */
	class Step implements Runnable {

		final int left;

		Step(int left) {
			this.left = left;
		}

		@Override
		public void run() {
			view.setEnabled(left == 0);
			if (showCount && caption != null) {
				((TextView) view).setText(left == 0 ? caption : caption + "(" + left + ")");
			}
		}
	}
}
