/*
 * Builds row views for menus and detail lists. Menu items come from the trade menu layout, and
 * name/value detail rows are gathered for a ContractListAdapter. Detail rows are built either from
 * configured packet keys or from a trade query's detail indexes. It also turns a market's security
 * types into MenuItem2 entries and starts a view animation.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.common.busi.quote.protocol.simpleinit.SimpleSecuType;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.hxzq.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewRowFactory {
	/**
	 * The row id is set to textRes so one shared listener can tell items apart by id. The icon is
	 * made non-focusable and non-clickable so clicks land on the row.
	 */
	public static ViewGroup createMenuItem_R(int iconRes, int textRes,Context context,View.OnClickListener listener) {
		ViewGroup relLay = (ViewGroup) View.inflate(context,R.layout.trade_menulist_item, null);
		ImageButton image = (ImageButton)relLay.findViewById(R.id.icon_image);
		image.setBackgroundResource(iconRes);
		image.setFocusable(false);
		image.setClickable(false);
		TextView nameView = (TextView)relLay.findViewById(R.id.textview);
		nameView.setText(textRes);
		relLay.setId((textRes));
		relLay.setOnClickListener(listener);
		return relLay;
	}

	/**
	 * Inflates the detail item layout into a new LinearLayout with attach set to true, so the
	 * returned wrapper holds the name and value views.
	 */
	private static ViewGroup createDetailRow(Context context, String name, String value) {
		LinearLayout detailRow = new LinearLayout(context);
		LayoutInflater inflater = (LayoutInflater)context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.winner_detail_list_item, detailRow, true);
		((TextView)detailRow.findViewById(R.id.rowname)).setText(name);
		((TextView)detailRow.findViewById(R.id.rowvalue)).setText(value);
		return detailRow;
	}

	/**
	 * Same as createMenuItem_R, but takes literal text and identifies the item by the tag string
	 * instead of an id.
	 */
	public static ViewGroup createTaggedMenuItem(String tag, int iconRes, String title, Context context,
			View.OnClickListener listener) {
		ViewGroup relLay = (ViewGroup) View.inflate(context,R.layout.trade_menulist_item, null);
		ImageButton image = (ImageButton) relLay.findViewById(R.id.icon_image);
		image.setBackgroundResource(iconRes);
		image.setFocusable(false);
		image.setClickable(false);
		TextView nameView = (TextView) relLay.findViewById(R.id.textview);
		nameView.setText(title);
		relLay.setTag((tag));
		relLay.setOnClickListener(listener);
		return relLay;
	}


	public static ContractListAdapter buildRowsFromPacket(Context context, DetailConfig pageInfo, TablePacket packet) {

		List<ViewGroup> list = new ArrayList<ViewGroup>();

		ContractListAdapter adapter = new ContractListAdapter(context, list);

		// After the key loop, value holds the first non-empty value a key returned, or else what the
		// last key returned. When that is null or empty, the item's default key is read instead.
		for (DetailItem item : pageInfo.getItems()) {
			String value = null;
			if (item.getKeys() != null) {
				for (String key : item.getKeys()) {
					if ((value = packet.getInfoByParam(key)) != null) {
						if (value.length() == 0) {
							continue;
						}
						break;
					}
				}
			}
			if (value == null || value.length() == 0) {
				value = packet.getInfoByParam(item.getDefaultKey());
			}

			// A value map replaces any value that has an entry in it and leaves other values
			// unchanged.
			if (item.hasValueMap()) {
				String newValue = (String) item.getValueMap().get(value);
				if (newValue != null) {
					value = newValue;
				}
			}

			// Items whose final value is null or blank after trimming get no row, so the adapter
			// can hold fewer rows than the config has items.
			if (value != null && value.trim().length() != 0) {
				list.add(createDetailRow(context, item.getTitle(), value));
			}
		}

		return adapter;
	}

	/**
	 * Returns null, not an empty adapter, when tablePackage is null. Otherwise it adds one row per
	 * detail index, in the order getDetailindexs returns them.
	 */
	public static ContractListAdapter buildTradeRows(Context context, TradeQuery tablePackage) {

		List<ViewGroup> list = new ArrayList<ViewGroup>();

		ContractListAdapter adapter = new ContractListAdapter(context, list);
		if (tablePackage == null) {
			adapter = null;
		} else {
			int[] detailindexs = tablePackage.getDetailindexs();
			for (int i = 0; i < detailindexs.length; i++) {
				list.add(createDetailRow(context,tablePackage.getTitle(detailindexs[i]), tablePackage
						.getTradeContent(detailindexs[i])));
			}
		}
		return adapter;
	}

	/**
	 * Each security type for the market class, cast to short, becomes a MenuItem2 with its trimmed
	 * name and stockType. A null or empty type list gives an empty result.
	 */
	public static ArrayList<MenuItem2> getSecuTypeItems(int marketClass){
		ArrayList<MenuItem2> secuTypeItems = new ArrayList<MenuItem2>();
		List secuTypeList =  QuoteSimpleInitPacket.getInstance().getSecuTypeListBySort(((short) marketClass));
		if(secuTypeList != null && secuTypeList.size() > 0){
			for (Iterator iterator = secuTypeList.iterator(); iterator.hasNext();) {
				SimpleSecuType secuType = (SimpleSecuType) iterator.next();


				// Types whose name LicenseUtil.isBlank reports as blank get no menu item.
				if(LicenseUtil.isBlank(secuType.typeName)){
					continue;
				}

				secuTypeItems.add(new MenuItem2(R.string.mt_stockSubMarket, secuType.typeName.trim(), 0, secuType.stockType));
			}
		}
		return secuTypeItems;
	}

	public static void animateView(View animateView, int screenWidth, boolean isPopOpen) {
		new AnimationTask(animateView, screenWidth, isPopOpen).start();
	}

	/**
	 * Same as createDetailRow, but uses the quote detail layout.
	 */
	private static ViewGroup createQuoteDetailRow(Context context, String name, String value) {
		LinearLayout detailRow = new LinearLayout(context);
		LayoutInflater inflater = (LayoutInflater)context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.winner_quote_detail_list_item, detailRow, true);
		((TextView)detailRow.findViewById(R.id.rowname)).setText(name);
		((TextView)detailRow.findViewById(R.id.rowvalue)).setText(value);
		return detailRow;
	}


	/**
	 * Same as buildTradeRows, but each row uses the quote detail layout.
	 */
	public static ContractListAdapter buildQuoteTradeRows(Context context, TradeQuery tablePackage) {

		List<ViewGroup> list = new ArrayList<ViewGroup>();

		ContractListAdapter adapter = new ContractListAdapter(context, list);
		if (tablePackage == null) {
			adapter = null;
		} else {
			int[] detailindexs = tablePackage.getDetailindexs();
			for (int i = 0; i < detailindexs.length; i++) {
				list.add(createQuoteDetailRow(context,tablePackage.getTitle(detailindexs[i]), tablePackage
						.getTradeContent(detailindexs[i])));
			}
		}
		return adapter;
	}
}
