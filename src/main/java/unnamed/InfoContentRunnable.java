/*
 * Carries a received network event to the F10 page: when run, it parses the event's message body
 * as an InfoServiceNoContentPacket and hands it to the activity's dispatchInfoContent.
 */
package unnamed;

import com.wellebex.armo.sdk.common.busi.info.InfoServiceNoContentPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10Activity;

/**
 * A column's content has come (function 20527): the F10 page shows it.
 */
public class InfoContentRunnable implements Runnable {
	final NewF10Activity activity;
	final INetworkEvent event;

	public InfoContentRunnable(NewF10Activity activity, INetworkEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		// Parsing happens when the runnable runs, not when it is built.
		NewF10Activity.dispatchInfoContent(activity, new InfoServiceNoContentPacket(event.getMessageBody()));
	}
}
