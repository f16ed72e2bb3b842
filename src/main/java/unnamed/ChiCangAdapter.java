package unnamed;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;

/**
 * Rows of the holdings list, six fields each.
 */
public class ChiCangAdapter extends PacketListAdapter<SixTradeView> {

    public ChiCangAdapter(Context context) {
        super(context, SixTradeView.class);
    }
}
