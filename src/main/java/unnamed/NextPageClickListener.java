/*
 * Forwards the next button of a MessageDetailWindow to the listener that window holds, read
 * through its static getter.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.message.MessageDetailWindow;

/**
 * The next-message button of the message detail window.
 */
public class NextPageClickListener implements View.OnClickListener {
	final MessageDetailWindow window;

	public NextPageClickListener(MessageDetailWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		// With no listener set on the window, the click does nothing.
		if (MessageDetailWindow.getListener(window) != null) {
			MessageDetailWindow.getListener(window).onNext();
		}
	}
}
