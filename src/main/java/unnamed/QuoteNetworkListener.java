package unnamed;

import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.hsactivity.quote.dde.StockDDEActivity;

/**
 * Pushed money-flow updates of the DDE screen: each pushed event goes to the screen's data
 * handler, on its thread, which reads it as it reads the replies.
 */
public class QuoteNetworkListener extends NetworkListener {
    final StockDDEActivity activity;

    public QuoteNetworkListener(StockDDEActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetResponse(INetworkEvent event) {
        if (event != null) {
            Message msg = StockDDEActivity.getDataHandler(activity).obtainMessage();
            msg.obj = event;
            StockDDEActivity.getDataHandler(activity).sendMessage(msg);
        }
    }
}
