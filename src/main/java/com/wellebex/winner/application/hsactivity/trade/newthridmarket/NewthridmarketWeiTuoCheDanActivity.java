/*
 * Lists cancellable third-board entrusts and submits a cancel for a chosen row. The row button's
 * OperateClickListener and the dialog's CancelDialogListener2 reach this activity through the
 * static accessors at the bottom. Those accessors let the listeners record selectedRow and read
 * query and rowClickListener. When a response with function id 334 arrives, the screen shows a
 * success message, deletes the selected row from query and sends the list query again.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketCancelEntrustPacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketTradeView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import unnamed.CancelDialogListener2;
import unnamed.CloseDialogListener;
import unnamed.OperateClickListener;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

public class NewthridmarketWeiTuoCheDanActivity
        extends TradeListActivity<NewThridmarketTradeView> {

    private View.OnClickListener operateListener;
    /**
     * Holds -1 until a listener stores the chosen row through setSelectedRow.
     */
    private int selectedRow = -1;
    
    @Override
	protected boolean queryData() {

        ThirdMarketEntrustQuery query=new ThirdMarketEntrustQuery();
        // Action "1" with sort direction "0" distinguishes this query from the plain entrust list,
        // which sends "0" and "1".
        query.setActionIn("1");
        query.setSortDirection("0");
        
        TradeQuoteRequests.sendTablePacket(query, this.rowClickListener,
                true);

        return true;
    }

    @Override
	public View.OnClickListener getButtonClickListener() {
        if (operateListener == null) {
        	// Built on first use, then the same instance is reused for every row.
        	operateListener=new OperateClickListener(this);
        }
        return operateListener;
    }

    /**
     * The cancel listener only closes the dialog (CloseDialogListener); crossed, the confirm
     * listener is a CancelDialogListener2.
     */
    @Override
	public DialogInterface.OnClickListener getCancelListener() {
        return new CloseDialogListener(this);
    }

    @Override
	public DialogInterface.OnClickListener getConfirmListener() {
        return new CancelDialogListener2(this);
    }

    @Override
    protected void onRawResponse(byte[] result, int functionId) {

        // 撤单应答
        if (functionId == 334) {

            ThirdMarketCancelEntrustPacket threeMarketCancelEntrustPacket = new ThirdMarketCancelEntrustPacket(
                    result);
            String msg = "";
            // The emptiness test trims the entrust number, but the message shows it untrimmed. A
            // blank number gives the plain success text.
            if (!LicenseUtil.isEmpty(threeMarketCancelEntrustPacket
                    .getEntrustNo().trim())) {
                msg = "撤单委托提交成功！委托号：" + threeMarketCancelEntrustPacket.getEntrustNo();
            } else {
                msg = "撤单委托提交成功！";
            }
            showStatusMessage(msg);

            // The row is removed locally first, so the list changes before the fresh query
            // returns.
            query.deleteRow(selectedRow);

            queryData();
        }
    }

    @Override
	public String getButtonTitle() {
        return "撤单";
    }

    @Override
	public void initViews(Bundle arg0) {
    	selectedIndex2 = 333;
    	// Set before super.initViews so it is in place when the superclass setup runs.
    	emptyMessage = "今天没有可以撤单委托！";

		setContentView(R.layout.trade_newthridmarket_quotequery_activity);
		((TextView) findViewById(R.id.operate)).setText("操作");
        super.initViews(arg0);
        titleKey = "1-21-8-9";
    }

    public static void setSelectedRow(NewthridmarketWeiTuoCheDanActivity activity, int row) { activity.selectedRow = row; }
    /**
     * These three accessors all return the same query object, so a cancel, delete or entrust
     * lookup sees the same rows.
     */
    public static TradeQuery getCancelQuery(NewthridmarketWeiTuoCheDanActivity activity) { return activity.query; }
    public static TradeQuery getDeleteQuery(NewthridmarketWeiTuoCheDanActivity activity) { return activity.query; }
    public static TradeQuery getEntrustQuery(NewthridmarketWeiTuoCheDanActivity activity) { return activity.query; }
    /**
     * rowClickListener is returned as a Handler, so listeners can send the cancel through the same
     * callback the list query uses.
     */
    public static Handler getCallback(NewthridmarketWeiTuoCheDanActivity activity) { return activity.rowClickListener; }

}
