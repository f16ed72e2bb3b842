/*
 * Opens a change dialog for one reserve row, built from an inflated layout that holds a date label
 * and an amount field. Before the dialog shows, the label is registered on the activity and then
 * filled with the row's date by reading it back from the activity. The confirm listener therefore
 * takes the date from this shared activity state, not from this object. The amount field is handed
 * directly to the confirm listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

public class ReserveEditClickListener implements View.OnClickListener {

    final ReserveWithdrawActivity activity;
    String validDate;

    public ReserveEditClickListener(ReserveWithdrawActivity activity, String validDate) {
        this.activity = activity;
        this.validDate = validDate;
    }

    private void showEditDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.dialog_reserve_withdraw_change_view, null);
        final TextView tvSelectedDay = (TextView) dialogView.findViewById(R.id.tv_reserve_withdraw_change_day);
        // Registering replaces any label set by an earlier dialog, so a confirm reads the label of
        // the most recently opened change dialog.
        ReserveWithdrawActivity.setTypeLabel(activity, tvSelectedDay);
        ReserveWithdrawActivity.getTypeLabel(activity).setText(validDate);
        final EditText etMoneyAmount = (EditText) dialogView.findViewById(R.id.et_reserve_withdraw_change_money_amount);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("预约变更")
                .setView(dialogView)
                .setPositiveButton(R.string.button_confirm, new ReserveEditConfirmListener(this, etMoneyAmount))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .create()
                .show();
    }

    @Override
    public void onClick(View v) {
        showEditDialog();
    }
}
