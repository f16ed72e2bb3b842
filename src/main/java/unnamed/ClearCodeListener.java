package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.items.LinkageViewGroup;
import com.wellebex.winner.application.hsactivity.trade.items.TradeNormalEntrustView;

/**
 * The clear button beside a code field: empties the code, and the code watcher then drops the
 * stock found for it.
 */
public class ClearCodeListener implements View.OnClickListener {

    final LinkageViewGroup group;
    final TradeNormalEntrustView view;

    public ClearCodeListener(LinkageViewGroup group) {
        this.group = group;
        this.view = null;
    }

    public ClearCodeListener(TradeNormalEntrustView view) {
        this.group = null;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (group != null) {
            group.clearInput(true);
        } else {
            view.clearText(view.codeEdit);
        }
    }
}
