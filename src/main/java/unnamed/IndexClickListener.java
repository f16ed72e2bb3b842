/*
 * Handles taps on index items. It finds the tapped code among the codes in view, opens that code's
 * quote page, and stores all codes in view as the application's data items.
 */
package unnamed;

import android.view.View;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.hybrid.api.LOG;
import com.wellebex.winner.application.base.WinnerApplication;

import java.util.ArrayList;
import java.util.List;

class IndexClickListener implements View.OnClickListener{

	final HomeIndexView indexView;
	IndexClickListener(HomeIndexView homeDefault) {
		indexView = homeDefault;
	}

	@Override
	public void onClick(View v) {
		/**
		 * Click event handler of all index widgets
		 * Pack all index widgets to stock  list, switch to next activity
		 */
		if(v.getTag() != null){
			// The tag is the code written by refreshViews; untagged views are ignored.
			String code = v.getTag().toString();
			StockQuote stock = new StockQuote();
			List<StockQuote> list = new ArrayList<StockQuote>();
			// Each codeInfos entry is paired with the model at the same position to get its name
			// and price.
			for(int  i=0;i<indexView.codeInfos.size();i++){
				CodeInfo codeInfo = indexView.codeInfos.get(i);
				
				StockQuote stock1 = new StockQuote();
				stock1.setCodeInfo(codeInfo);
				stock1.setName(indexView.models.get(i).name);
				list.add(stock1);
				if(codeInfo.getCode().equals(code)){
					stock.setCodeInfo(codeInfo);
					try {
						// A placeholder or unparsable price leaves the price unset; parse failures
						// are only logged.
						if (indexView.models.get(i).priceText != null
								&& !indexView.models.get(i).priceText.equals("--")) {
							stock.setPrice(Float
									.parseFloat(indexView.models.get(i).priceText));
						}
					} catch (Exception e) {
						LOG.d("idx", "indexModel price not float");
					}
					stock.setName(indexView.models.get(i).name);
					stock.setChangePercent(indexView.models.get(i).percentText);
					stock.setPrevClose(indexView.models.get(i).prevClose);
					ActivityNavigator.openStockOrColligate(indexView.activity, stock);
				}
			}
			// The list is stored after navigation has already been started inside the loop.
			WinnerApplication.getInstance().setDataItems(list);
		}	
	}
}
