/*
 * Dialog button handler that sets corp_valid_flag to "0" in the current account's attributes,
 * reached through WinnerApplication, when TradeAccountHelper reports account info. It then opens
 * the page keyed "1-21-4-3" with trade_is_buy_key set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.stock.StockTradeActivity;

public class CorpValidMarginBuyListener
    implements android.content.DialogInterface.OnClickListener
{

    final StockTradeActivity activity;

    public CorpValidMarginBuyListener(StockTradeActivity stocktradeactivity)
    {
        activity = stocktradeactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The write is skipped when hasAccountInfo is false, and the page opens in both cases.
        if(TradeAccountHelper.hasAccountInfo())
            WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().put("corp_valid_flag", "0");
        
        Intent intent = new Intent();
        intent.putExtra("trade_is_buy_key", true);
        ActivityLauncher.openPageWithIntent(activity, "1-21-4-3", intent);
    }
}
