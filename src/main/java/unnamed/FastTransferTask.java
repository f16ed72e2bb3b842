package unnamed;

import android.os.Message;
import android.util.SparseIntArray;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;

/**
 * Applies an answer of the fund collection screen on the UI thread. An answer to one of the
 * collect requests (known by its event id) marks that account done; any other answer is the
 * account list.
 */
public class FastTransferTask implements Runnable {

	final FastTransferHandler handler;
	final Message message;

	public FastTransferTask(FastTransferHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		MultiBankFastTransferActivity activity = handler.activity;
		INetworkEvent event = (INetworkEvent) message.obj;
		SparseIntArray selected = MultiBankFastTransferActivity.getSelectedIndexes(activity);
		int position = selected == null ? -1 : selected.indexOfKey(event.getEventId());
		if (position >= 0) {
			MultiBankFastTransferActivity.getCollectIndexes(activity).remove(Integer.valueOf(selected.valueAt(position)));
			MultiBankFastTransferActivity.incrementDoneCount(activity);
			MultiBankFastTransferActivity.onTransferFinished(activity);
			return;
		}
		activity.hideProgress();
		TradeQuery query = new TradeQuery(event.getMessageBody());
		MultiBankFastTransferActivity.setQuery(activity, query);
		MultiBankFastTransferActivity.showQueryData(activity, query);
		// the rows' check marks are kept by the adapter that now shows them
		activity.adapter = (ListAdapter2<SixTradeCheckView>) MultiBankFastTransferActivity.getListView(activity).getAdapter();
	}
}
