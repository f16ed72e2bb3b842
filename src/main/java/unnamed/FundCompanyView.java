package unnamed;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.winner.application.hsactivity.quote.fund.FundCompanyDetailView;

/**
 * The order button of a fund row: offers subscription, purchase or redemption of that fund next
 * to the button; FundCompanyActionListener opens the chosen trade page.
 */
public class FundCompanyView implements View.OnClickListener {

	final FundCompanyDetailView view;

	public FundCompanyView(FundCompanyDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (!(view.packet instanceof MacsFundInCompanyQuery)) {
			return;
		}
		MacsFundInCompanyQuery query = (MacsFundInCompanyQuery) view.packet;
		query.setIndex(view.index);
		TrendOverlayPopup popup = new TrendOverlayPopup(view.getContext());
		popup.setItems(new String[] { "申购", "认购", "赎回" }, new FundCompanyActionListener(this, query));
		popup.showAtAnchor(v);
	}
}
