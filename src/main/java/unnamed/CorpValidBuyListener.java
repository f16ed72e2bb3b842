/*
 * Dialog button handler that sets corp_valid_flag to "0" in the account info map when account info
 * exists. It then opens the page keyed "1-21-4-1" with trade_is_buy_key set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.stock.StockTradeActivity;

public class CorpValidBuyListener
    implements android.content.DialogInterface.OnClickListener
{

    final StockTradeActivity activity;

    public CorpValidBuyListener(StockTradeActivity stocktradeactivity)
    {
        activity = stocktradeactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Without account info the flag is not written, but the page still opens.
        if(TradeAccountHelper.hasAccountInfo())
            TradeAccountHelper.getAccountInfoMap().put("corp_valid_flag", "0");
        
        Intent intent = new Intent();
        intent.putExtra("trade_is_buy_key", true);
        ActivityLauncher.openPageWithIntent(activity, "1-21-4-1", intent);
    }
}
