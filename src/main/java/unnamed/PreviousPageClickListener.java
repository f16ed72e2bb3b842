/*
 * Forwards the tap to the listener the window holds at that moment, calling its onPrevious.
 */
package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.message.MessageDetailWindow;

/**
 * The previous-message button of the message detail window.
 */
public class PreviousPageClickListener implements View.OnClickListener {
	final MessageDetailWindow window;

	public PreviousPageClickListener(MessageDetailWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the tap is ignored. The getter is called twice, once for the check
		// and once for the call.
		if (MessageDetailWindow.getListener(window) != null) {
			MessageDetailWindow.getListener(window).onPrevious();
		}
	}
}
