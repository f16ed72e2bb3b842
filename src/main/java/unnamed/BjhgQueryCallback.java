/*
 * Handles the reply to the offer-repurchase code query: on success it parses the message body into
 * a BjhgCodeQuery, publishes it through BjhgCodeQueryHolder and the current account's query
 * packet, and marks the holder as queried; a failure changes nothing.
 */
package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

final class BjhgQueryCallback extends NetworkEventHandler {

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent) msg.obj;
        BjhgCodeQueryHolder.codeQuery = new BjhgCodeQuery(event.getMessageBody());
        WinnerApplication.getInstance().getDataHandler().getCurrentAccount().setQueryPacket(BjhgCodeQueryHolder.codeQuery);
        BjhgCodeQueryHolder.queried = true;
    }
}
