/*
 * Cash subscription (现金认购) order screen for ETFs. initViews binds the base class's entrustView as
 * a TradeETFxianjinrengouView. When an order is confirmed, buildEntrustPacket copies that view's
 * exchange, account, code and amount into an EtfCashPurchasePacket, along with the code type for
 * the opening page id. handleOtherEvent turns the server reply into a result dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCashPurchasePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.hsactivity.trade.items.TradeETFxianjinrengouView;

import unnamed.LicenseUtil;

public class CrashRengouActivity extends ETFMainActivity {

	@Override
	public TablePacket buildEntrustPacket() {
		final EtfCashPurchasePacket pack = new EtfCashPurchasePacket();
		pack.setExchangeType(cashPurchaseView.getExchangeType());
		pack.setStockAccount(cashPurchaseView.getStockAccount());
		pack.setStockCode(cashPurchaseView.getStockCode());
		pack.setEtfcodeType(this.getEtfCodeType());
		pack.setEntrustAmount(cashPurchaseView.getAmount());
		return pack;
	}

	TradeETFxianjinrengouView cashPurchaseView;
	@Override
	public void initViews(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_xianjinrengou_activity);
		super.initViews(savedInstanceState);
		direction = "现金认购";
        autoPriceEnabled = false;
        // The cast comes after super.initViews, and buildEntrustPacket reads every field from this
        // view.
        cashPurchaseView = (TradeETFxianjinrengouView)entrustView;
	}
	
	@Override
	protected boolean handleOtherEvent(INetworkEvent response)
    {
        hideProgress();
        EtfCashPurchasePacket packet = new EtfCashPurchasePacket(response.getMessageBody());
        String msg;
        // A reply counts as success when the error number is empty by LicenseUtil.isEmpty or is
        // "0". Only then is the entrust number appended, holdings refreshed through onRefresh and
        // the stock fields reset.
        if (LicenseUtil.isEmpty((CharSequence) packet.getErrorNum()) || "0".equals(packet.getErrorNum()))
        {
            msg = "委托提交成功！";
            if (!LicenseUtil.isEmpty((CharSequence) getEntrustNo2(response)))
            {
                msg = msg + " 委托号：" + getEntrustNo2(response);
            }
            onRefresh();
            resetStock(true);
        }
        else
        {
            // Uses a generic failure text when the server sends no error info.
            msg = LicenseUtil.isEmpty((CharSequence) packet.getErrorInfo()) ? "委托失败！" : packet.getErrorInfo();
        }
        showErrorDialog(msg);
        showProgress(true);
        return super.handleOtherEvent(response);
    }
}
