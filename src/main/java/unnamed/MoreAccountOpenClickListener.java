/*
 * Dialog listener that, on a click of any button, sends an open-account request with action flag
 * "1" for the fund company of the activity's last query.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundOpenAccountPakcet;
import com.wellebex.winner.application.hsactivity.trade.fund.FundMoreAccountActivity;

class MoreAccountOpenClickListener implements DialogInterface.OnClickListener {

        /**
         * Gives access to the FundMoreAccountActivity whose last query and trade list adapter the
         * request uses.
         */
        final MoreAccountActivityHolder holder;

        MoreAccountOpenClickListener(
                MoreAccountActivityHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            FundOpenAccountPakcet openAccountPakcet = new FundOpenAccountPakcet();
            openAccountPakcet.setActionIn("1");
            openAccountPakcet.setFundCompany(FundMoreAccountActivity.getLastQuery(this.holder.activity).getInfoByParam("fund_company"));
            // The activity's trade list adapter is passed along with the packet.
            TradeQuoteRequests.sendFundOpenAccount(openAccountPakcet,
                    FundMoreAccountActivity.getTradeListAdapter(this.holder.activity));
        }
    }
