/*
 * Text watcher for the fund code field. Once the text is exactly six characters long, it clears
 * the other inputs, shows progress and looks up the fund by that code, with the reply going to the
 * activity's query callback.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRedeemActivity;

public class CashRedeemInputWatcher
    implements TextChangeListener
{

    final CashRedeemActivity activity;

    public CashRedeemInputWatcher(CashRedeemActivity cashredeemactivity)
    {
        activity = cashredeemactivity;
    }

    @Override
    public void onTextChanged(CharSequence charsequence)
    {
        // Any other length does nothing. Typing a seventh character or deleting one sends no
        // request.
        if(charsequence.length() == 6)
        {
            CashRedeemActivity.clearInputs(activity, false);
            activity.showProgress();
            TradeQuoteRequests.queryFundByCode(charsequence.toString(), CashRedeemActivity.getQueryCallback(activity));
        }
    }
}
