/*
 * On a dialog click, parses each locally stored stock code into a CodeInfo, skipping codes that
 * fail to parse, and uploads the list under the given group name. It keeps the returned request as
 * the activity's page list and shows progress.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.mystock.MyStockActivity;

import java.util.ArrayList;
import java.util.List;

public class SaveStocksListener implements DialogInterface.OnClickListener {
	
	
	final MyStockActivity activity;
	final String groupName;
	
	public SaveStocksListener(MyStockActivity _activity, String _groupName) {
		activity = _activity;
		groupName = _groupName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String codes[] = activity.getWinnerApplication().getPreferences()
				.getStocks();
		CodeInfo codeInfo;
		List<CodeInfo> codeInfos = new ArrayList<CodeInfo>();
		// Requires getStocks to return a non-null array.
		for(int i=0; i<codes.length; i++) {
			codeInfo = LicenseUtil.parseCodeInfo(codes[i]);
			if (codeInfo != null) {
				codeInfos.add(codeInfo);
			}
		}
		MyStockActivity.setPageList(activity, TradeQuoteRequests
				.uploadMyStock(codeInfos, groupName, activity.handler));
		activity.showProgress();
	}
}
