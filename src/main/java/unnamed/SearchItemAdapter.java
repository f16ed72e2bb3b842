/*
 * Backs the index settings list with the settings screen's stock items, rendering each as a name,
 * a code and a search button. It exposes remove and insert so the drag listeners can reorder rows.
 * The row at selectedPosition is drawn invisible, leaving an empty slot while an item is dragged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;

/**
 * 
 * 数据适配器
 *
 */
public class SearchItemAdapter extends BaseAdapter{
	
	final IndexWidgetSetting setting;
	public SearchItemAdapter(IndexWidgetSetting indexWidgetSetting) {
		setting = indexWidgetSetting;
	}

	/**
	 * -1 means no row is hidden.
	 */
	private int selectedPosition = -1;// 选中的位置
	public void setSelectedPosition( int pos){
		selectedPosition  = pos;
	}
	/**
	 * List.remove(Object) drops the first equal element, and each change tells the list to redraw.
	 */
	public void removeItem(StockQuote s){
		IndexWidgetSetting
    	.getStockItems(setting).remove(s);
		notifyDataSetChanged();
	}
	public void insertItem(StockQuote s ,int i){
		IndexWidgetSetting.getStockItems(setting).add(i,s);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return IndexWidgetSetting
		    	.getStockItems(setting).size();
	}

	@Override
	public Object getItem(int position) {
		return IndexWidgetSetting
		    	.getStockItems(setting).get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	/**
	 * 填充每一项
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		// convertView is not reused; a new row is inflated on every call.
		View  sView = (View) setting.getLayoutInflater().inflate(R.layout.index_widget_setting_element,parent,
				false);
		Button btn = (Button)sView.findViewById(R.id.stock_search);
		// The position is tagged here so SearchClickListener can read it back.
		btn.setTag(R.id.stock_name,position);
		TextView nameTextView =(TextView) sView.findViewById(R.id.stock_name);
		TextView codeTextView =(TextView) sView.findViewById(R.id.stock_code);
		// The minimum height of 60 is in pixels.
		sView.setMinimumHeight(60);
		btn.setOnClickListener(new SearchClickListener(this));
		
		StockQuote stock = (StockQuote) IndexWidgetSetting
		    	.getStockItems(setting).get(position);
	
		if(stock !=null){
			nameTextView.setText(stock.getName());
			codeTextView.setText(stock.getCode());
		}
		
		// INVISIBLE keeps the row's space, unlike GONE.
		if (position == selectedPosition) {
			sView.setVisibility(View.INVISIBLE);
		}
		return sView;	
	}
	
	
	

}
