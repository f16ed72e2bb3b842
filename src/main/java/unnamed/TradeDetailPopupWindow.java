/*
 * A popup of 300 by 440 dp that shows one row of a TradeQuery as a list. Its title, list and close
 * button come from an inflated layout, and showDetail builds the list adapter for the chosen row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;

/**
 * 成交记录的详情
 * 
 */
public class TradeDetailPopupWindow extends PopupWindow {

	private ListView detailList;
	private TextView titleView;
	private Button closeButton;
	private Context context;

	public TradeDetailPopupWindow(Context context) {
		super(context);
		this.context = context;
		this.initView(context);
	}

	private void initView(Context context) {
		this.setHeight(LicenseUtil.dpToPx(context, 440.0F));
		this.setWidth(LicenseUtil.dpToPx(context, 300.0F));
		View rootView = View.inflate(context, R.layout.trade_list_item_detail_window, null);
		this.setContentView(rootView);
		this.titleView = (TextView) rootView.findViewById(R.id.title_tv);
		this.detailList = (ListView) rootView.findViewById(R.id.detail_list);
		this.closeButton = (Button) rootView.findViewById(R.id.close_btn);
		// The close listener is given this window.
		this.closeButton.setOnClickListener(new DetailPopupCloseListener(this));
		this.setTouchable(true);
	}

	public void setTitle(int resid) {
		this.titleView.setText(resid);
	}

	public void showDetail(TradeQuery commonQuery, int rowIndex) {
		// A null query, or an index outside 0 to rowCount - 1, leaves the list as it was.
		if (commonQuery != null && commonQuery.getRowCount() > rowIndex && rowIndex >= 0) {
			// The query's index is set to the row first; buildTradeRows is then given the query in
			// that state.
			commonQuery.setIndex(rowIndex);
			ContractListAdapter adapter = ViewRowFactory.buildTradeRows(
					this.context, commonQuery);
			this.detailList.setAdapter(adapter);
		}
	}

	public void setTitle(String title) {
		this.titleView.setText(title);
	}
}
