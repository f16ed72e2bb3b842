/*
 * Connects network replies to a trade list activity. Failures and successes both hide its progress
 * indicator, and a success then hands the whole message to onMessageReceived. Error events go to
 * onNetworkError in place of the base class's error handling.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;

public class TradeListCallback extends NetworkEventHandler {


    private final TradeAbstractListActivity activity;

    public TradeListCallback(TradeAbstractListActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onFailed() {
        activity.hideProgress();

    }

    @Override
    public void onSuccess(Message msg) {
        activity.hideProgress();
        activity.onMessageReceived(msg);
    }

    @Override
    public void dispatchError(INetworkEvent event) {
        activity.onNetworkError(event);
    }
}
