package unnamed;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueChaXunActivity;

/**
 * The "预约" button of an early-buyback contract row: keeps the row, whose index the row view put
 * in the tag, and opens the reservation dialog for it.
 */
public class DateFieldClickListenerAdvance extends RowButtonListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    public DateFieldClickListenerAdvance(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onRow(int index) {
        TiQianGouHuiYuYueChaXunActivity.setIndex(this.activity, index);
        TiQianGouHuiYuYueChaXunActivity.getQuery(this.activity).setIndex(index);
        TiQianGouHuiYuYueChaXunActivity.openReservationDialog(this.activity);
    }
}
