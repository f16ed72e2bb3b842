/*
 * Updates a StockInformationMoreActivity from a 1039 quote-fields reply. When the reply carries
 * answer data, setAnsCodeInfo is tried with the activity's code info. If it succeeds, the stock
 * name goes to the holder copy. The activity is then refreshed. Failures and other function ids
 * leave the page untouched.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.info.activity.StockInformationMoreActivity;

public class StockInfoMoreMessageHandler extends NetworkEventHandler {
	final StockInformationMoreActivity activity;

	public StockInfoMoreMessageHandler(StockInformationMoreActivity activity) {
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
			// A packet without answer data leaves the page as it is. setAnsCodeInfo decides only
			// whether the name is copied, not whether the refresh happens.
			if (quotepacket != null && quotepacket.getAnsDataObj() != null) {
				if (quotepacket.setAnsCodeInfo(StockInformationMoreActivity.getCodeHolder(this.activity).getCodeInfo())) {
					StockInformationMoreActivity.getCodeHolderCopy(this.activity).setName(quotepacket.getStockName());
				}
				StockInformationMoreActivity.refreshActivity(this.activity);
			}
		}
	}

}
