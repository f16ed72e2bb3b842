package unnamed;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.winner.application.hsactivity.quote.fund.FundMarketActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundSituationView;

/**
 * Shows the fund companies of a reply in the fund market list, one FundSituationView a row.
 */
public class MarketUpdateTask implements Runnable {
    final FundMarketActivity activity;
    final MacsFundCompnayQuery packet;

    public MarketUpdateTask(FundMarketActivity activity, MacsFundCompnayQuery packet) {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void run() {
        if (activity.situationCache == null) {
            // The first list replaces the menu buttons' focus, so the rows can take it.
            FundMarketActivity.disableFocusables(activity);
            activity.situationCache = new ListAdapter2<FundSituationView>(activity, FundSituationView.class);
        }
        activity.situationCache.setPacket(packet);
        activity.setAdapter(activity.situationCache);
    }
}
