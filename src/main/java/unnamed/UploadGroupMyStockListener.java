/*
 * A dialog button listener that parses the locally saved stock strings into CodeInfo and uploads
 * them under the group name given at construction. It stores the request ID on the activity and
 * shows progress.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadGroupMyStockListener implements DialogInterface.OnClickListener {
    final EditMyStockActivity activity;
    final String groupName;

    public UploadGroupMyStockListener(final EditMyStockActivity paramEditMyStockActivity, final String paramString) {
        this.activity = paramEditMyStockActivity;
        this.groupName = paramString;
    }

    public void onClick(final DialogInterface dialog, final int paramInt) {
        final String[] codes;
        CodeInfo codeInfo;
        final List list = new ArrayList<>();
        codes = this.activity.getWinnerApplication().getPreferences().getStocks();
        for (int length = codes.length, i = 0; i < length; ++i) {
            // Entries that do not parse are skipped rather than uploaded.
            codeInfo = LicenseUtil.parseCodeInfo(codes[i]);
            if (codeInfo != null) {
                list.add(codeInfo);
            }
        }
        EditMyStockActivity.setRequestId(this.activity, TradeQuoteRequests.uploadMyStock(list, this.groupName, EditMyStockActivity.getHandler(this.activity)));
        // Progress is always shown here, with no separate message for an empty list.
        this.activity.showProgress();
    }
}
