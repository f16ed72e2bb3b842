/*
 * Opens the stock search keyboard for a row of the index settings list, recording which row was
 * tapped as the screen's current position.
 */
package unnamed;

import android.view.View;

import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.home.components.IndexWidgetSetting;
import com.wellebex.winner.application.items.MySoftKeyBoard;

class SearchClickListener implements View.OnClickListener{

	final SearchItemAdapter adapter;
	SearchClickListener(SearchItemAdapter searchItemAdapter) {
		adapter = searchItemAdapter;
	}

	/**
	 * 搜获股票，打开键盘
	 */
	@Override
	public void onClick(View v) {

		  switch(v.getId()){
		  case R.id.stock_search :
			  // The row position was stored under the stock_name key by SearchItemAdapter.getView.
			  IndexWidgetSetting.setCurrentPosition(adapter.setting
					  ,
					  (Integer)v.getTag(R.id.stock_name));
			  // The keyboard is created once with type 1 and reused afterwards; if it is already
			  // showing, a tap does nothing.
			  if (IndexWidgetSetting.getKeyBoard(adapter.setting) == null) {
				  IndexWidgetSetting.setKeyBoard(adapter.setting,
							new MySoftKeyBoard(adapter.setting, 1));
						// 显示键盘
					  IndexWidgetSetting.getKeyBoard(adapter.setting).showKeyboardAboveInput();
				} else {

					if (!IndexWidgetSetting.getKeyBoard(adapter.setting).isPopupShowing()) {
						IndexWidgetSetting.getKeyBoard(adapter.setting).setKeyboardType(
								1);
						IndexWidgetSetting.getKeyBoard(adapter.setting).showKeyboardAboveInput();
					}
		
				}

		  }
	}
}
