/*
 * Runnable that turns a product query reply into the new repurchase screen's product spinner. It
 * stores the packet as the current account's query packet, removes rows whose buy flag from
 * BjhgCodeQueryHolder is "0", and builds one PinZhongSpinnerItemView per remaining row alongside a
 * list of stock codes for the spinner adapter. When no rows remain it shows a toast instead and
 * leaves the spinner and item views untouched.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.items.PinZhongSpinnerItemView;

public class ProductListLoader implements Runnable{

    final TablePacket packet;
    final XinKaiHuiGouActivity activity;

    public ProductListLoader(XinKaiHuiGouActivity activity, TablePacket packet) {
        this.activity = activity;
        this.packet = packet;
    }

    @Override
    public void run() {
        activity.getWinnerApplication().getDataHandler().getCurrentAccount().setQueryPacket(packet);
        // Rows are scanned from last to first so deleting row i does not shift the rows still to
        // be checked; with 3 rows, deleting row 2 leaves rows 0 and 1 at their indexes.
        for(int i = packet.getRowCount() - 1; i >= 0; i--) {
            packet.setIndex(i);
            // BjhgCodeQueryHolder returns "1" until its own query reply has arrived, so before
            // then no row is removed here.
            String buyFlag = BjhgCodeQueryHolder.getBuyFlag(packet.getInfoByParam("stock_code"));
            if("0".equals(buyFlag)) {
                packet.deleteRow(i);
            }
        }
        if(packet.getRowCount() <= 0) {
            LicenseUtil.showToast("经查，无可做报价回购的品种.");
        } else {
            // The item view array is sized after filtering, so index j in items and in the item
            // views refers to the same packet row.
            XinKaiHuiGouActivity.setItemViews(activity, new PinZhongSpinnerItemView[packet.getRowCount()]);
            int count = packet.getRowCount();
            String[] items = new String[count];
            for(int j = 0; j < count; j++) {
                packet.setIndex(j);
                items[j] = packet.getInfoByParam("stock_code");
                PinZhongSpinnerItemView item = new PinZhongSpinnerItemView(activity);

                item.setLabel(packet.getInfoByParam("stock_code"));
                item.setStockName(packet.getInfoByParam("stock_name"));
                item.setBondTerm(packet.getInfoByParam("bond_term"));
                item.setExpireYearRate(packet.getInfoByParam("expire_year_rate"));
                item.setPreendYearRate(packet.getInfoByParam("preend_year_rate"));

                String codePostponeFlag = packet.getInfoByParam("code_postpone_flag");
                // Empty postpone and end date flags are stored as "0"; the other fields are copied
                // as the packet returns them.
                if(LicenseUtil.isEmpty(codePostponeFlag)) {
                    codePostponeFlag = "0";
                }
                item.setCodePostponeFlag(codePostponeFlag);
                item.setBuyFlag(packet.getInfoByParam("buy_flag"));
                item.setLowBalance(packet.getInfoByParam("low_balance"));
                item.setHighBalance(packet.getInfoByParam("high_balance"));
                item.setBuyUnit(packet.getInfoByParam("buy_unit"));
                item.setPostponeName(packet.getInfoByParam("postpone_name"));
                item.setEnableQuota(packet.getInfoByParam("enable_quota"));
                item.setExchangeType(packet.getInfoByParam("exchange_type"));

                String endDateFlag = packet.getInfoByParam("end_date_flag");
                if(LicenseUtil.isEmpty(endDateFlag)) {
                    endDateFlag = "0";
                }
                item.setEndDateFlag(endDateFlag);
                XinKaiHuiGouActivity.getItemViews(activity)[j] = item;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_item_mktbuy, items);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            XinKaiHuiGouActivity.getCodeSpinner(activity).setAdapter(adapter);
            // onProductListLoaded runs only after the adapter is set, so it sees the filled item
            // views.
            XinKaiHuiGouActivity.onProductListLoaded(activity);
        }

    }
}
