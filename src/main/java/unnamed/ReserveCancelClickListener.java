/*
 * Click listener for a reserve row's cancel button that asks for confirmation in a dialog before
 * anything is sent. Its confirm listener gets this object as owner and reads the stored date from
 * it when submitting. The negative button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

public class ReserveCancelClickListener implements View.OnClickListener {

    final ReserveWithdrawActivity activity;
    /**
     * The list adapter passes the row's date here with its dashes already removed.
     */
    String validDate;

    public ReserveCancelClickListener(ReserveWithdrawActivity activity, String validDate) {
        this.activity = activity;
        this.validDate = validDate;
    }

    private void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("预约取消")
                .setMessage("是否取消此预约?")
                .setPositiveButton(R.string.button_confirm, new ReserveCancelConfirmListener(this))
                .setNegativeButton(R.string.cancel_btn_text, null)
                .create()
                .show();
    }

    @Override
    public void onClick(View arg0) {
        showCancelDialog();
    }
}
