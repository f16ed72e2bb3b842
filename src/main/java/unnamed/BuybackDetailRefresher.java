/*
 * Runnable that refreshes the new repurchase screen for the product at the activity's
 * selectedIndex. It clears the input and detail views, fills the name, trade unit, bond term and
 * both rates from the matching item view, and applies that row's postpone flag and low balance to
 * the options. It then records the exchange type and sends a date range query whose reply goes to
 * the activity's date query handler.
 */
package unnamed;

import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;

public class BuybackDetailRefresher implements Runnable{

    final XinKaiHuiGouActivity activity;

    public BuybackDetailRefresher(XinKaiHuiGouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        XinKaiHuiGouActivity.getInputEdit(activity).setText("");
        XinKaiHuiGouActivity.clearDetailViews(activity);
        // When the item views are not built yet or selectedIndex is past their end, nothing is
        // refilled and the views stay cleared.
        if (XinKaiHuiGouActivity.getItemViews(activity) != null && XinKaiHuiGouActivity.getItemViews(activity).length > activity.selectedIndex) {
            XinKaiHuiGouActivity.getStockNameText(activity).setText(XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getStockName());
            XinKaiHuiGouActivity.getTradeUnitView(activity).setText(XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getTradeUnit());
            XinKaiHuiGouActivity.getBondTermText(activity).setText(XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getBondTerm());
            XinKaiHuiGouActivity.getExpireRateText(activity).setText(XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getExpireYearRate());
            XinKaiHuiGouActivity.getPreendRateText(activity).setText(XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getPreendYearRate());
            String codePostponeFlag = XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getCodePostponeFlag();
            String lowBalance = XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getLowBalance();
            XinKaiHuiGouActivity.updateOptions(activity, codePostponeFlag, lowBalance);

            XinKaiHuiGouActivity.setExchangeType(activity, XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getExchangeType());
            // The query uses the same row's stock code and exchange type, so the date range reply
            // belongs to the product just shown.
            TradeQuoteRequests.queryDateRange(XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getStockCode(), 
                    XinKaiHuiGouActivity.getItemViews(activity)[activity.selectedIndex].getExchangeType(), XinKaiHuiGouActivity.getDateQueryHandler(activity));
        }
    }
}
