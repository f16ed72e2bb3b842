package unnamed;

import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateActivity;

/**
 * The two tabs of the combined screen: 0 shows the five-price page, 1 the transaction details,
 * whose ticks are requested when the tab is chosen.
 */
public class TabSwitchListener implements TabListener {
    final ColligateActivity activity;

    public TabSwitchListener(ColligateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        ColligateActivity.getViewAnimator(activity).setDisplayedChild(index);
        if (index == 1) {
            ColligateActivity.requestDetail(activity);
        }
    }
}
