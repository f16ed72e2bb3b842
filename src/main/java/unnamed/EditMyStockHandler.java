/*
 * Dispatches the my-stock edit screen's network replies by function id. Non-event messages are
 * dropped, and a failed reply hides the progress and shows the error. A name reply rebuilds the
 * activity's name and code lists from the stored stock list, then refreshes the list on the UI
 * thread. A download reply overwrites the stored list before the screen refreshes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsDownloadMyStockPacket;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.quote.mystock.EditMyStockActivity;

import java.util.ArrayList;

/**
 * Replies for the my-stock edit screen: the stock names of the list (1039), and the results of an
 * upload (226) or a download (227) of the list.
 */
public class EditMyStockHandler extends Handler {
    final EditMyStockActivity activity;

    public EditMyStockHandler(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only network events carry a reply; any other message object is ignored.
        if (!(msg.obj instanceof INetworkEvent)) {
            return;
        }
        INetworkEvent event = (INetworkEvent) msg.obj;
        // A nonzero return code is shown as a toast whatever the function id, and the progress is
        // hidden first.
        if (event.getReturnCode() != 0) {
            activity.hideProgress();
            LicenseUtil.showToast(event.getErrorInfo());
            return;
        }
        switch (event.getFunctionId()) {
            case 1039:
                showNames(new QuoteFieldsPacket(event.getMessageBody()));
                break;
            case 226:
                // An upload reply counts only if its event id matches the activity's request id or
                // is 0; with request id 5, a reply with event id 7 is skipped and the progress
                // stays up.
                if (EditMyStockActivity.getRequestId(activity) != event.getEventId() && event.getEventId() != 0) {
                    break;
                }
                activity.hideProgress();
                // An error number of "0" means the upload succeeded; anything else is shown with
                // the error text.
                if ("0".equals(event.getErrorNo())) {
                    activity.showToastText("上传成功！");
                } else {
                    activity.showToastText("上传失败." + event.getErrorInfo());
                }
                break;
            case 227:
                activity.hideProgress();
                if (!"0".equals(event.getErrorNo())) {
                    activity.showToastText("下载自选失败。" + event.getErrorInfo());
                    break;
                }
                // Rows become "exchange-code" entries joined by commas, the form the list is stored in.
                StringBuilder codes = new StringBuilder();
                MacsDownloadMyStockPacket packet = new MacsDownloadMyStockPacket(event.getMessageBody());
                // The cursor starts before the first row, so each nextRow yields one row; two rows
                // of exchange 1 with codes 100 and 200 give "1-100,1-200".
                for (packet.beforeFirst(); packet.nextRow(); ) {
                    if (codes.length() > 0) {
                        codes.append(',');
                    }
                    codes.append(packet.getExchangeType()).append('-').append(packet.getCode());
                }
                // Replaces the stored list entirely; a reply with no rows stores an empty string.
                activity.getWinnerApplication().getPreferences().setStocks(codes.toString());
                activity.showToastText("下载自选完成!");
                EditMyStockActivity.refreshList(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Rows are rebuilt in the stored order; a stock the reply holds no data for keeps its code as
     * its name.
     */
    private void showNames(QuoteFieldsPacket packet) {
        ArrayList<String> names = EditMyStockActivity.getStockNames(activity);
        ArrayList<String> codes = EditMyStockActivity.getMarketCodes(activity);
        // Both lists belong to the activity and are refilled in place, one entry each per kept
        // stock, so their indexes stay aligned.
        names.clear();
        codes.clear();
        for (String str : activity.getWinnerApplication().getPreferences().getStocks()) {
            // Entries with no dash, or a dash first, such as "100" or "-100", are skipped.
            if (str == null || str.indexOf('-') <= 0) {
                continue;
            }
            String[] parts = str.split("-");
            String name = parts[1];
            try {
                if (packet.getAnsDataObj() != null
                        && packet.setAnsCodeInfo(new CodeInfo(parts[1], Integer.valueOf(parts[0]).shortValue()))) {
                    name = packet.getStockName();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            names.add(name);
            codes.add(parts[1]);
        }
        // The lists are filled off the UI thread, so the redraw is posted to it.
        activity.runOnUiThread(new RefreshListRunnable(activity));
    }
}
