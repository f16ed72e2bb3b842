/*
 * List adapter that shows one row per record of a CashReservedQuery, each with a date, a balance,
 * and change and cancel buttons. The query works as a cursor: getView moves it with setIndex
 * before reading, so each getter returns the drawn row's values. getItem gives no row object, and
 * getItemId is just the position. Every drawn row gets new listeners bound to that row's stock
 * code and its date without dashes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;

public class ReserveListAdapter extends BaseAdapter {

    final ReserveWithdrawActivity activity;
    /**
     * The query's current index decides which record its getters return, so any reader must
     * position it first.
     */
    CashReservedQuery query;

    public ReserveListAdapter(ReserveWithdrawActivity activity, CashReservedQuery query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public int getCount() {
        return query.getRowCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused as it is, and every text and both click listeners are set
        // again below, so nothing from its previous row remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.reserve_withdraw_item_view, null);
        }
        TextView tvDate = (TextView) convertView.findViewById(R.id.tv_date);
        TextView tvBalance = (TextView) convertView.findViewById(R.id.tv_balance);
        Button btnChange = (Button) convertView.findViewById(R.id.btn_change);
        Button btnCancel = (Button) convertView.findViewById(R.id.btn_cancel);

        query.setIndex(position);
        String reserveBalance = query.getReserveBalance();
        String validDate = query.getValidDate();
        // Every row drawn overwrites the activity's stock code; the edit and cancel buttons set
        // their own row's code again when clicked.
        final String rowStockCode = query.getStockCode();
        this.activity.stockCode = rowStockCode;

        // Dashes are removed by splitting and joining, so a value in the form yyyy-MM-dd becomes
        // yyyyMMdd, and a date with no dash passes through unchanged.
        String[] dateStr = validDate.split("-");
        String date = "";
        for (int i = 0; i < dateStr.length; i++) {
            date = date + dateStr[i];
        }

        tvDate.setText(date);
        tvBalance.setText(reserveBalance);

        // Both dialogs receive the date without dashes, not the raw validDate.
        final View.OnClickListener editListener = new ReserveEditClickListener(this.activity, date);
        final View.OnClickListener cancelListener = new ReserveCancelClickListener(this.activity, date);
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.stockCode = rowStockCode;
                editListener.onClick(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.stockCode = rowStockCode;
                cancelListener.onClick(v);
            }
        });

        return convertView;
    }
}
