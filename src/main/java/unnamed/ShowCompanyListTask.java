package unnamed;

import android.widget.ArrayAdapter;

import com.wellebex.winner.application.hsactivity.trade.fund.FundOpenAccountActivity;

/**
 * Puts the fund companies, in the order of the company query, into the company spinner.
 */
class ShowCompanyListTask implements Runnable {
    final FundOpenAccountHandler handler;
    final ArrayAdapter<CharSequence> adapter;

    ShowCompanyListTask(FundOpenAccountHandler handler, ArrayAdapter<CharSequence> adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        FundOpenAccountActivity.getDepartmentSpinner(this.handler.activity).setAdapter(this.adapter);
    }
}
