/*
 * A dialog button listener that parses every locally saved stock string into CodeInfo and uploads
 * the list under the preferences' my-stock group name. The request ID is recorded on the activity.
 * When there are no local stocks, a status message is shown in place of the progress indicator.
 */
package unnamed;

import android.content.DialogInterface;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadAllMyStockListener
        implements DialogInterface.OnClickListener {
    final EditMyStockActivity activity;

    public UploadAllMyStockListener(EditMyStockActivity paramEditMyStockActivity) {
        this.activity = paramEditMyStockActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        List localList = new ArrayList();
        String[] arrayOfString1 = this.activity.getWinnerApplication().getPreferences().getStocks();
        int j;
        // A null stock array gives an empty list, which is still uploaded.
        if (arrayOfString1 != null) {
            String[] arrayOfString2 = arrayOfString1;
            int i = arrayOfString2.length;
            for (j = 0; j < i; j++) {
                String str = arrayOfString2[j];
                CodeInfo localCodeInfo2 = LicenseUtil.parseCodeInfo(str);
                // Strings that LicenseUtil cannot parse are left out.
                if (localCodeInfo2 != null)
                    localList.add(localCodeInfo2);
            }
        }
        EditMyStockActivity.setRequestId(this.activity, TradeQuoteRequests.uploadMyStock(localList, this.activity.getWinnerApplication().getPreferences().getMyStockGroupName(), EditMyStockActivity.getHandler(this.activity)));
        // Null, an empty array, or a single empty string all count as having no stocks. The
        // request is still sent in that case, but only the status message is shown.
        if ((arrayOfString1 == null) || (arrayOfString1.length == 0) || ((arrayOfString1.length == 1) && (arrayOfString1[0].equals(""))))
            this.activity.showStatusMessage("服务器自选股被清空！");
        else
            this.activity.showProgress();
    }
}
