package unnamed;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateStockInformationView;

/**
 * Installs the news item adapter on the stock's news list and sizes the list to show every row.
 */
public class ItemAdapterUpdater implements Runnable {
    final ColligateStockInformationView view;

    public ItemAdapterUpdater(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PacketListAdapter adapter = ColligateStockInformationView.getItemAdapter(view);
        view.setAdapter(adapter);
        // 40dp a row and a 1dp divider between rows, as for the other news adapter.
        view.getLayoutParams().height = LicenseUtil.dpToPx(view.getContext(), 40) * adapter.getCount()
                + LicenseUtil.dpToPx(view.getContext(), 1) * (adapter.getCount() - 1);
    }
}
