package unnamed;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * Column title clicks of a quote list set up by resetList; they sort as SortCallback does.
 */
public class SortChangeRunnable extends SortCallback {

    public SortChangeRunnable(AbstractBaseHListActivity activity) {
        super(activity);
    }
}
