/*
 * Renders a network answer into an HTML table in the bill screen's web view and enables the
 * confirm button only when the bill has at least one line. Non-event messages, failed answers
 * (shown as a toast) and empty bodies end the call before the view is touched, so the previous
 * content stays.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.hsactivity.trade.futures.BillActivity;

/**
 * Shows a futures bill answer in the bill screen's web view, one table row per bill line with the
 * answer's column titles, and lets the shown bill be confirmed.
 */
public class BillQueryHandler extends Handler {
    final BillActivity activity;

    public BillQueryHandler(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Progress is hidden before any check, so even an ignored or failed answer stops the
        // spinner.
        this.activity.hideProgress();
        if (!(msg.obj instanceof INetworkEvent)) {
            return;
        }
        INetworkEvent event = (INetworkEvent) msg.obj;
        if (event.getReturnCode() != 0) {
            LicenseUtil.showToast(event.getErrorInfo());
            return;
        }
        if (event.getMessageBody() == null) {
            return;
        }
        TradeQuery bill = new TradeQuery(event.getMessageBody());
        StringBuilder html = new StringBuilder("<html><body><table border=\"1\" cellspacing=\"0\"><tr>");
        // Columns run from 1 to getColumnCount() inclusive, and a null title becomes an empty
        // cell, so the header keeps one cell per column.
        for (int c = 1; c <= bill.getColumnCount(); c++) {
            String title = bill.getTitle(c);
            html.append("<th>").append(title != null ? title : "").append("</th>");
        }
        html.append("</tr>");
        for (int r = 0; r < bill.getRowCount(); r++) {
            // getTradeContent reads the row that setIndex selects here.
            bill.setIndex(r);
            html.append("<tr>");
            for (int c = 1; c <= bill.getColumnCount(); c++) {
                String value = bill.getTradeContent(c);
                html.append("<td>").append(value != null ? value : "").append("</td>");
            }
            html.append("</tr>");
        }
        html.append("</table>");
        // With zero rows the table holds only its header, and the "没有账单记录" text follows it.
        if (bill.getRowCount() == 0) {
            html.append("没有账单记录");
        }
        html.append("</body></html>");
        BillActivity.getContentView(this.activity).loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        // For example, 3 rows enable the button and 0 rows disable it, so an empty bill cannot be
        // confirmed.
        BillActivity.getConfirmButton(this.activity).setEnabled(bill.getRowCount() > 0);
    }
}
