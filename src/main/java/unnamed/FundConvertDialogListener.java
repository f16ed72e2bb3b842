package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;

/**
 * OK of the conversion confirm dialog: checks the form and sends the conversion.
 */
public class FundConvertDialogListener implements DialogInterface.OnClickListener {
    final FundPanHouZhuanHuanActivity activity;

    public FundConvertDialogListener(FundPanHouZhuanHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FundPanHouZhuanHuanActivity.runCheckInput(this.activity);
    }
}
