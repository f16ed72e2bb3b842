package unnamed;

import android.view.View;

import com.wellebex.winner.application.hsactivity.quote.stockblock.BaseHList;

/**
 * A tap on a column title of a quote list sorts by that column: the sort column's title toggles
 * the direction, another column with a field sorts descending by it. The list then starts again
 * at its first page; the titles are rebuilt with the arrow on the new sort column.
 */
public class ColumnClickListener implements View.OnClickListener {
    final BaseHList list;

    public ColumnClickListener(BaseHList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        int column = ((Integer) v.getTag()).intValue();
        if (list.fieldIds == null || column >= list.fieldIds.length || list.fieldIds[column] == -1) {
            return;
        }
        if (column == list.sortColumn) {
            list.sortDirection = (byte) (list.sortDirection == 0 ? 1 : 0);
        } else {
            list.sortColumn = column;
            list.sortFieldId = list.fieldIds[column];
            list.sortDirection = 1;
        }
        BaseHList.refreshSort(list);
        list.pageIndex = 0;
        if (BaseHList.getDataListener(list) != null) {
            BaseHList.getDataListener(list).onPageChanged();
        }
    }
}
