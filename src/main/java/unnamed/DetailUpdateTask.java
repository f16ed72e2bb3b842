package unnamed;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailView;

/**
 * Shows the funds of one company from a reply, one FundCompanyDetailView a row.
 */
public class DetailUpdateTask implements Runnable {
    final FundCompanyDetailActivity activity;
    final MacsFundInCompanyQuery packet;

    public DetailUpdateTask(FundCompanyDetailActivity activity, MacsFundInCompanyQuery packet) {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void run() {
        if (activity.detailCache == null) {
            // The first list replaces the menu buttons' focus, so the rows can take it.
            FundCompanyDetailActivity.disableFocusables(activity);
            activity.detailCache = new ListAdapter2<FundCompanyDetailView>(activity, FundCompanyDetailView.class);
        }
        activity.detailCache.setPacket(packet);
        activity.setAdapter(activity.detailCache);
    }
}
