/*
 * On a dialog click, parses the locally stored stock codes into CodeInfo objects, skipping ones
 * that fail to parse, and uploads them under the current group name. It keeps the returned request
 * as the activity's page list, shows progress, and reports an empty local list as a cleared server
 * list.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

import java.util.ArrayList;
import java.util.List;

public class ClearStocksListener implements DialogInterface.OnClickListener {
	
	
	final MyStockActivity activity;
	
	public ClearStocksListener(MyStockActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String codes[] = activity.getWinnerApplication().getPreferences()
				.getStocks();
		CodeInfo codeInfo;
		List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		if (codes != null) {
			for(int i=0; i<codes.length; i++) {
				codeInfo = LicenseUtil.parseCodeInfo(codes[i]);
				if (codeInfo != null) {
					codeInfos.add(codeInfo);
				}
			}
		}
		MyStockActivity.setPageList(activity, TradeQuoteRequests
				.uploadMyStock(codeInfos, activity.getWinnerApplication()
						.getPreferences().getMyStockGroupName(), activity.handler));
		activity.showProgress();

		// A null array, zero entries or a single empty string all count as no stocks.
		if (codes == null || (codes.length == 0 || (codes.length == 1 && codes[0].equals("")))) {
			activity.showStatusMessage("服务器自选股被清空！");
		}
	}
}
