/*
 * Runs the fund purchase (申购) screen on the subscription layout, relabelling the amount caption
 * and setting investType 2. The OK click checks the code and amount and stores a confirmation
 * summary. onQueryLoaded then either hands the code and fundCompany to choiceHelper when function
 * 1-21-5-13 is configured, or sends at once through the public sendShengou. onMessage hides
 * progress for every network reply and dispatches on function id: 405 available funds, 7402
 * purchase result and 7413 fund quote.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundSubscribePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.FundRiskChecker;
import unnamed.FundSubscribeHelper;
import unnamed.NetworkGateway;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class FundShengouActivity extends AbstractFundActivity
{
    /**
     * Purchase amount input; its raw text is sent as the amount and is cleared on success and by
     * clearFundFields.
     */
    private EditText balanceEdit;
    /**
     * 可用资金
     */
    private TextView availableBalanceView;
    /*
     * 初始化键盘
     */
    private void initSoftKeyboard() {
        // Binding needs both inputs assigned, so initViews calls this after super.initViews.
        ScrollView scrollview = (ScrollView) this.findViewById(R.id.sv);
        secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        secondSoftKeyboard.setScrollView(scrollview);
        secondSoftKeyboard.bindEditText(balanceEdit);
        secondSoftKeyboard.bindEditText(fundCodeEdit);
    }
	@Override
	protected boolean isRiskCheckEnabled() {
		// The same function code gates both the risk request in onQueryLoaded and the risk lines
		// of the confirmation summary.
		return (WinnerApplication.getInstance().getManager()
				.containsFunction("1-21-5-13"));
	}
	@Override
    public void clearFundFields()
    {

        super.clearFundFields();
        balanceEdit.setText("");

    }
	@Override
	public void onQueryLoaded()
	{
		if(isRiskCheckEnabled())
        {
		    // When the risk function is on, nothing is sent here; choiceHelper receives the code,
		    // fundCompany and the fixed argument "20".
		    choiceHelper.requestTradeRisk(fundCodeEdit
                    .getText().toString(), fundCompany,
                    "20");
        }else
		{
		    sendShengou("");
		}
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		
		   // Reuses the subscription layout; only the amount label differs, and it is set right
		   // after inflation.
		   setContentView(R.layout.trade_fund_rengou_activity);
	        ((TextView)findViewById(R.id.fund_price_label)).setText(R.string.shengoubalance_label);
	        balanceEdit = (EditText) findViewById(R.id.balance);
	        availableBalanceView = (TextView) findViewById(R.id.keyongzijin);
	        investType = 2;
	        // handler18 and investType are assigned before super.initViews so both are in place
	        // when it runs.
	        handler18 = new FundSubscribeHelper(this);
	        
	        super.initViews(savedInstanceState);
	        initSoftKeyboard();
	}

	@Override
	public void onMessage(Message message) {
        // Non-network messages return before progress is hidden.
        if(!(message.obj instanceof INetworkEvent))
        {
            return;
        }
        
        hideProgress();
        
        INetworkEvent event = (INetworkEvent) message.obj;  
        byte[] data = event.getMessageBody();
        // A failed event shows the server's error text instead of any per-function handling.
        if (NetworkGateway.isSuccess(event)) 
        {     
            switch (event.getFunctionId())
            {
                // Available funds are read from field enable_balance at row index 0, and only when
                // the reply carries answer data.
                case 405:
                    TradeQuery packet = new TradeQuery(data);
    				if (packet != null && packet.getAnsDataObj() != null) {
    					packet.setIndex(0);
    					String keyong = packet.getInfoByParam("enable_balance");
    					availableBalanceView.setText(keyong);
    				}
                    break;
                // Purchase reply: a "0" or empty error number means accepted. The form fields are
                // then reset and the code field refocused; otherwise the server message is kept.
                // Either text appears in a dialog titled for purchase.
                case 7402:
                    FundSubscribePacket purpacket = new FundSubscribePacket(data);
                    AlertDialog.Builder ad;
                    String errorInfo = null;
                    String errorno = purpacket.getErrorNum();
                    if ("0".equals(errorno) || LicenseUtil.isEmpty((CharSequence) errorno))
                    {
                        errorInfo = "基金申购已提交！";
                        balanceEdit.setText("");
                        fundCodeEdit.setText("");
                        fundNameView.setText("");
                        fundNavView.setText("");
                        fundCodeEdit.requestFocus();

                    } else
                    {
                        errorInfo = purpacket.getErrorInfo();
                    }
                     
                    ad = new AlertDialog.Builder(this);
                    ad.setTitle(R.string.ft_shengou);
                    ad.setNegativeButton("确定", null);
                    ad.setIcon(android.R.drawable.ic_menu_agenda);
                    ad.setMessage(errorInfo);
                    ad.show();
                    break;
                case 7413:
                    // A quote reply without a body is taken as no such fund: a toast is shown and
                    // fillFundInfo is skipped.
                    if (data == null)
                    {
                        showToastRes(R.string.nullsuchfund);
                        return;
                    }
                    FundQuoteQuery quoteQuery = new FundQuoteQuery(
                            data);
                    fillFundInfo(quoteQuery);
                    
                    break;

            }
        } else 
        {
    
            showStatusMessage(event.getErrorInfo());
        }
    }

	@Override
	public void onButtonClick(View v)
    {
        // Zero means no check failed; otherwise it holds the string resource shown as a toast
        // after the checks.
        int warninfo = 0;
        StringBuilder sb;
        switch (v.getId())
        {
            case R.id.fund_ok_button:
                String fundcode = fundCodeEdit
                        .getText().toString();
                if (fundcode.length() == 0)
                {
                    warninfo = R.string.codeisnull;
                } else
                {
                    String amount = balanceEdit.getText()
                            .toString();
                    if (amount.length() == 0)
                    {
                        warninfo = R.string.balanceisnull;
                    } else
                    {
                        // Each dot-separated piece must pass isNumeric, so "2000.5" checks "2000"
                        // and "5". A failing piece shows a status error and returns before the
                        // toast check.
                        String[] ss = amount.split("\\.");
                        for (int i = 0; i < ss.length; i++)
                        {
                            if(!LicenseUtil.isNumeric(ss[i]))
                            {
                                this.showStatusMessage("申购金额错误");
                                return;
                            }
                        }
                       
                        if (warninfo == 0)
                        {
                            sb = new StringBuilder();
                            sb.append("基金名称：");
                            sb.append(fundNameView.getText());
                            sb.append("\n");
                            sb.append("基金代码：");
                            sb.append(fundcode);
                            sb.append("\n");
                            sb.append("申购金额：");
                            sb.append(amount);
                            sb.append("\n");
                            sb.append("基金净值：");

                            sb.append(fundNavView.getText());
                            sb.append("\n");
                            // The fund and client risk levels are added only when function
                            // 1-21-5-13 is configured.
                            if (WinnerApplication.getInstance().getManager().containsFunction("1-21-5-13"))
                            {
                                sb.append("基金风险等级：");
                                sb.append(fundRiskLevelName);
                                sb.append("\n");
                                sb.append("客户风险等级：");
                                sb.append(FundRiskChecker.getRiskLevelName());
                                sb.append("\n");
                            }
                            // Only the summary is prepared and dialog 3 requested; this click
                            // sends nothing.
                            defaultMessage = sb.toString();
                            showDialog(3);
                        }
                    }

                }
                if (warninfo != 0)
                {
                    showToastRes(warninfo);
                }
                break;
        }
    }
	   /**
    * 交易请求发送
    * 
    * @param accinfo
    */
   public void sendShengou(String accinfo)
   {
       // Progress is shown first and is hidden in onMessage once a network event arrives.
       showProgress();
       String bonusprop = null;
       // Bonus type is included only when isBonusTypeEnabled() is true. Otherwise bonusprop is null.
       if(isBonusTypeEnabled())
       {
           bonusprop = getBonusType();
       }
       // The code, company, raw amount, chargeType, account info, optional bonus type and
       // fundRiskLevel are sent, and replies go to messageHandler.
       TradeQuoteRequests.subscribeFundSubscription(
               fundCodeEdit.getText().toString(), fundCompany,
               balanceEdit.getText().toString(), chargeType, accinfo, bonusprop, fundRiskLevel, messageHandler);
   }
	@Override
	public CharSequence getAppTitle() {
		return getResources().getText(R.string.ft_shengou);
	}
	@Override
	public int getWarningTitleRes() {
		return R.string.ft_shengou;
	}
}
