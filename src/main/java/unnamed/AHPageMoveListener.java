package unnamed;

import com.wellebex.winner.application.hsactivity.quote.hk.AHView;

/**
 * Paging of the A/H view: a page gesture moves the offset by one page and asks for the data again.
 * The handler sets the loading flag when the reply held one row more than a page, that is when a
 * next page exists.
 */
public class AHPageMoveListener implements InfoViewCallback {
    final AHView view;

    public AHPageMoveListener(AHView view) {
        this.view = view;
    }

    @Override
    public void prevPage() {
        if (AHView.getOffset(view) <= 0) {
            AHView.toast(view, "已经是第一页了");
            return;
        }
        AHView.decreaseOffset(view, AHView.getPageSize(view));
        view.requestData();
    }

    @Override
    public void nextPage() {
        if (!AHView.isLoading(view)) {
            AHView.toast(view, "已经是最后一页了");
            return;
        }
        AHView.increaseOffset(view, AHView.getPageSize(view));
        view.requestData();
    }
}
