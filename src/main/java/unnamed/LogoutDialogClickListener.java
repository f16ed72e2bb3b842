package unnamed;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

/**
 * Dialog button handler that logs the current account out, shows a logout toast and then reports
 * the account page.
 */
public class LogoutDialogClickListener implements DialogInterface.OnClickListener{

    final TradeAbstractActivity activity;

    public LogoutDialogClickListener(TradeAbstractActivity tradeAbstractActivity) {
        activity = tradeAbstractActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WinnerApplication.getInstance().getDataHandler().logoutCurrent();
        LicenseUtil.showToast("注销成功");
        activity.reportAccountPage();
    }
}
