package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractBaseHListActivity;

/**
 * A column title of the quote list is clicked: that column becomes the sort column (a second click
 * on it turns the order round) and the list starts again from its first page.
 */
public class SortCallback implements View.OnClickListener {
    final AbstractBaseHListActivity activity;

    public SortCallback(AbstractBaseHListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = ((Integer) v.getTag()).intValue();
        if (activity.columnIds[index] == -1) {
            return;
        }
        if (index == activity.sortColumnIndex) {
            activity.sortOrder = (byte) (activity.sortOrder == 0 ? 1 : 0);
        } else {
            // The old sort column gets its plain title back.
            activity.listView.setColumnTitleSafe(activity.sortColumnIndex, activity.fieldNames.get(activity.columnIds[activity.sortColumnIndex]));
            activity.sortColumnIndex = index;
            activity.sortFieldId = activity.columnIds[index];
            activity.sortField = activity.fieldNames.get(activity.sortFieldId);
            activity.sortOrder = 1;
        }
        activity.buildSortTitle();
        activity.marketType = 0;
        activity.refreshData();
    }
}
