/*
 * From a positions dialog, the positive button opens a trading page for the selected futures
 * contract. It reads the contract code, name and available amount from the activity's trade query
 * and wraps the code and name in a StockQuote. It passes that quote with the amount in an Intent
 * to the page registered as "2-8-3".
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.trade.futures.FuturesChiCangActivity;

public class FuturesPositionClickListener implements DialogInterface.OnClickListener {
    final FuturesChiCangActivity activity;

    public FuturesPositionClickListener(FuturesChiCangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case -1: // positive button
                String code = FuturesChiCangActivity.getTradeQuery(this.activity).getInfoByParam("contract_code");
                // A missing or whitespace-only contract code stops here with a status message, and
                // no page is opened.
                if (code == null || code.trim().length() <= 0) {
                    this.activity.showStatusMessage("合约编号为空！");
                    return;
                }
                Intent intent = new Intent();
                StockQuote quote = new StockQuote();
                quote.setName(FuturesChiCangActivity.getTradeQuery(this.activity).getInfoByParam("contract_name"));
                CodeInfo codeInfo = new CodeInfo();
                codeInfo.setCode(code);
                // The code type is a fixed value, so every contract opened here carries the same
                // type.
                codeInfo.setCodeType((short) 16384);
                quote.setCodeInfo(codeInfo);
                intent.putExtra("stock_key", quote);
                // The amount is passed as the raw string from the query, not as a number.
                intent.putExtra("amount", FuturesChiCangActivity.getTradeQuery(this.activity).getInfoByParam("enable_amount"));
                intent.setFlags(16777216);
                ActivityLauncher.openPageWithIntent(this.activity, "2-8-3", intent);
                return;
            default:
                return;
        }
    }
}
