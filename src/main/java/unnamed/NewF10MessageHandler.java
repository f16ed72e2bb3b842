/*
 * Updates a NewF10Activity from a 1039 quote-fields reply. When the reply carries answer data, the
 * stock name is copied to the holder copy if setAnsCodeInfo accepts the page's code info. The
 * activity is refreshed in either case. Failures and other function ids change nothing.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.activity.NewF10Activity;

public class NewF10MessageHandler extends NetworkEventHandler {
	final NewF10Activity activity;

	public NewF10MessageHandler(NewF10Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailed() {
	}

	@Override
	public void onSuccess(Message message) {
		INetworkEvent event = (INetworkEvent) message.obj;
		if (event.getFunctionId() == 1039) {
			QuoteFieldsPacket quotepacket = new QuoteFieldsPacket(event.getMessageBody());
			if (quotepacket != null && quotepacket.getAnsDataObj() != null) {
				if (quotepacket.setAnsCodeInfo(NewF10Activity.getCodeHolder(this.activity).getCodeInfo())) {
					NewF10Activity.getCodeHolderCopy(this.activity).setName(quotepacket.getStockName());
				}
				NewF10Activity.refreshActivity(this.activity);
			}
		}
	}

}
