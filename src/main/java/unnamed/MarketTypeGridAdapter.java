/*
 * Adapter for a single list item: a table with three buttons per row, one for each named security
 * type of each market whose code falls in the checked range, all read from QuoteSimpleInitPacket.
 * Each button's id is its security type, and all buttons share a MarketTypeClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.quote.util.MarketTypeUtils;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuMarketData;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.stockwinner.hxzq.R;

import java.util.List;

public class MarketTypeGridAdapter extends BaseAdapter {
	private View.OnClickListener clickListener = new MarketTypeClickListener(this);
	/**
	 * Read by the click listener to open pages.
	 */
	Context context;

	public MarketTypeGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The whole table is one item.
		return 1;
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
		TableLayout layout = new TableLayout(context);
		layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		List<SimpleSecuMarketData> secuMarketDatas = QuoteSimpleInitPacket
				.getInstance().getSecuMarketList();
		// Without market data an empty table is returned, even when a built view could be reused.
		if (secuMarketDatas == null) {
			return layout;
		}

		int column = 0;

		// The table is built only when there is no view to reuse; a reused view is returned
		// unchanged and the new TableLayout is dropped.
		if (convertView == null) {
			int marketTempType = 0;
			TableRow row = null;
			for (SimpleSecuMarketData iter : secuMarketDatas) {
				marketTempType = iter.secuCRC.marketType;
				if (marketTempType >= 0x4000 && marketTempType < 0x4F00) {
					// The code is passed through MakeBourseMarket before its security types are
					// looked up.
					marketTempType = MarketTypeUtils
							.MakeBourseMarket(marketTempType);
					SimpleSecuType[] secuTypes = QuoteSimpleInitPacket
							.getInstance().getSecuTypeList(
									marketTempType);
					if (secuTypes != null) {
						for (SimpleSecuType sType : secuTypes) {
							// Skips null entries, null names, and entries whose name is empty
							// while the length field is 0.
							if (sType != null && sType.typeName != null
									&& (sType.nameLength != 0 || sType.typeName.length() > 0)) {
								Button button = new Button(context);
								button.setLayoutParams(new TableRow.LayoutParams(
										ViewGroup.LayoutParams.WRAP_CONTENT,
										ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
								button.setPadding(0, 2, 0, 2);
								button.setBackgroundResource(R.drawable.home_info_bg);
								button.setGravity(Gravity.CENTER);
								button.setText(sType.typeName.trim());
								// The id is the security type that the listener sends, and a type
								// of 0 makes the button do nothing.
								button.setId(sType.stockType);
								button.setTextColor(Color.BLACK);
								button.setTextSize((float) 18);

								button.setOnClickListener(clickListener);
								// Every third button starts a new row, after first adding the
								// previous row.
								if (column % 3 == 0) {
									if (row != null) {
										layout.addView(row);
									}
									row = new TableRow(context);
									row.setLayoutParams(new TableLayout.LayoutParams(
											ViewGroup.LayoutParams.FILL_PARENT,
											ViewGroup.LayoutParams.WRAP_CONTENT));
								}
								row.addView(button);
								column++;
							}
						}
					}
				}
			}

			if (row != null) {
				// Fills the last row with blank cells of equal weight so its buttons stay one
				// third wide; for example, 7 buttons leave 7 % 3 = 1 in the last row, so two
				// blanks are added.
				if (column % 3 != 0) {
					for (int i = column % 3; i < 3; i++) {
						TextView temp = new TextView(context);
						temp.setLayoutParams(new TableRow.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
						temp.setBackgroundDrawable(null);
						row.addView(temp);
					}
				}
				layout.addView(row);
			}

			convertView = layout;
		}

		convertView.setFocusable(false);
		convertView.setPadding(0, 5, 0, 0);

		return convertView;

	}

}
