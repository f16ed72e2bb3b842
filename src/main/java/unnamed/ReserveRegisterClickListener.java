/*
 * Opens the dialog for a new withdrawal reservation, which holds a date spinner and an amount
 * field. It first calls triggerReservedDateQuery and only then creates the spinner and registers
 * it on the activity. The spinner has no items of its own, so its entries must reach the
 * registered spinner later.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

public class ReserveRegisterClickListener implements View.OnClickListener {

    final ReserveWithdrawActivity activity;

    public ReserveRegisterClickListener(ReserveWithdrawActivity activity) {
        this.activity = activity;
    }

    protected void showDialog() {
        ReserveWithdrawActivity.triggerReservedDateQuery(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View dialogView = inflater.inflate(R.layout.dialog_reserve_withdraw_view, null);
        final Spinner selectedDay = (Spinner) dialogView.findViewById(R.id.sp_reserve_withdraw_day);
        // Registration replaces the activity's previous spinner, so the confirm listener reads
        // this dialog's spinner.
        ReserveWithdrawActivity.setTypeSpinner(activity, selectedDay);
        final EditText etMoneyAmount = (EditText) dialogView.findViewById(R.id.et_reserve_withdraw_money_amount);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog ad = builder.setTitle("预约取款")
                .setView(dialogView)
                .setPositiveButton(R.string.button_confirm, new ReserveRegisterConfirmListener(this, etMoneyAmount))
                .setNegativeButton(R.string.cancel_btn_text, null).create();
        ad.show();
    }

    @Override
    public void onClick(View v) {
        showDialog();
    }
}
