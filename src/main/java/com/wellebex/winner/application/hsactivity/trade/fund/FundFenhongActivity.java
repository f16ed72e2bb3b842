/*
 * Sets a fund's dividend method to cash or reinvestment. initViews wires the radio buttons and
 * keyboard and asks for the fund account statement, whose 7414 reply is kept in accountQuery.
 * onButtonClick checks the code and prepares the confirmation text. onQueryLoaded builds the
 * dividend-set request using the account that matches the fund company. Every network reply
 * arrives in onMessage, which also handles 7413 fund lookups and shows the 7406 result in a
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundDividendSetPacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.NetworkGateway;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 基金分红
 */
public class FundFenhongActivity extends AbstractFundActivity
{
	
	/**
	 * Null until the 7414 reply arrives. While it is null or empty, onQueryLoaded sends the
	 * request without any account.
	 */
	private TradeQuery accountQuery;  
	
	private RadioButton cashRadio;
	private RadioButton stockRadio;
	
	/**
	 * 获取基金账号相关信息
	 */
	private void queryFundInfo()
	{
		TradeQuoteRequests.queryFundStatement(messageHandler);
	}
		
	@Override
	public void onQueryLoaded()
	{
		showProgress();				
		FundDividendSetPacket packet = new FundDividendSetPacket();
		packet.setFundCode(fundCodeEdit.getText().toString());
		packet.setFundCompany(fundCompany);
		packet.setChargeType(chargeType);
		if (accountQuery != null && accountQuery.getRowCount() > 0)
		{
			String stockAccount = null;

			// Rewinds so the scan starts at the first row. It takes the first row whose
			// fund_company equals fundCompany and that has a stock account, adding trans_account
			// only when it is non-empty.
			accountQuery.beforeFirst();

			while (accountQuery.nextRow())
			{
				String company = accountQuery
					.getInfoByParam("fund_company");
				stockAccount = accountQuery.getInfoByParam("stock_account");
				if (company == null || stockAccount == null
						|| !company.equals(fundCompany))
				{
					stockAccount = null;
					continue;
				}
				String transAccount = accountQuery.getInfoByParam("trans_account");
				if (!LicenseUtil.isEmpty(transAccount))
				{
					packet.setTransAccount(transAccount);
				}
				packet.setStockAccount(stockAccount);
				break;
			}

			// stockAccount is null unless a row matched, so this check stops the request
			// when no company matched.
			if (stockAccount == null)
			{
				showStatusMessage("您没有该基金代码所对应的基金账号");
				hideProgress();
				return;
			}
		}
		// Reinvestment sends "0" as both the div flag and dividendmethod. Anything else, including
		// neither radio checked, sends "1".
		if(stockRadio.isChecked()){
			packet.setDivFlag("0");
			packet.setInfoByParam("dividendmethod", "0");
		}else{
			packet.setDivFlag("1");
			packet.setInfoByParam("dividendmethod", "1");
		}
		TradeQuoteRequests.sendFundDividendSet(packet,  messageHandler);
	}
	
	@Override
	public void initViews(Bundle icicle)
	{
		setContentView(R.layout.trade_fund_fenhong_activity);
		cashRadio = (RadioButton) findViewById(R.id.fenhong_xianjin_rb);
		stockRadio = (RadioButton) findViewById(R.id.fenhong_touzi_rb);

		super.initViews(icicle);
		
		initSoftKeyBoard();
		// If the 7414 reply has not arrived when onQueryLoaded runs, accountQuery is still null
		// and the request goes out without an account.
		queryFundInfo();
	}
		
	private void initSoftKeyBoard()
	{
		ScrollView scrollView = (ScrollView) findViewById(R.id.sv);
		secondSoftKeyboard = new MySoftKeyBoard(this, 0);
		secondSoftKeyboard.setScrollView(scrollView);
		secondSoftKeyboard.bindEditText(fundCodeEdit);
	}
	
	@Override
	public void onMessage(Message msg)
	{
		if(msg.obj instanceof INetworkEvent ){
			// Progress is hidden for every network event, whether it succeeded or failed.
			hideProgress();
			INetworkEvent event = (INetworkEvent) msg.obj;
			byte[] data = event.getMessageBody();
	        if (NetworkGateway.isSuccess(event)) {
	            switch (event.getFunctionId()) {
                    case 7413:
                    {
                    	FundQuoteQuery queryInfo = new FundQuoteQuery(data);
						// A reply with no rows shows the no-such-fund message instead of filling
						// the fields.
						if (data != null && queryInfo.getRowCount() > 0)
						{
							fillFundInfo(queryInfo);
						}else{
							showToastRes(R.string.nullsuchfund);
						}
                    	break;
                    }
                    case 7414: // 返回基金账号信息
                    {
                    	accountQuery = new TradeQuery(data);
                    	break;
                    }
                    case 7406:
                    {
        				FundDividendSetPacket res = new FundDividendSetPacket(data);
        				
        				String msgInfo = null;
        				String errorNo = res.getErrorNum();
        				// Success is an error number of "0" or none at all. Success clears the
        				// code, name and value fields so the next entry starts blank.
        				if ("0".equals(errorNo) || LicenseUtil.isEmpty(errorNo))
        				{
        					msgInfo = "基金分红设置成功！";
        					fundCodeEdit.setText("");
        					fundNameView.setText("");
        					fundNavView.setText("");
        				}
        				else
        				{
        					// Otherwise the reply's error text is shown, or a fixed failure text
        					// when that text is blank.
        					msgInfo = res.getErrorInfo();
        					if (LicenseUtil.isBlank(msgInfo))
        					{
        						msgInfo = "基金分红设置失败！";
        					}
        				}
        				new AlertDialog.Builder(this).setTitle(R.string.trade_dialog_title)
        				.setNegativeButton("确定", null)
        				.setIcon(android.R.drawable.ic_menu_agenda).setMessage(msgInfo)
        				.show();
                    	break;
                    }
	            }
	        }else{
	        	// A failed event shows its error info in the status bar instead of a dialog.
	        	showStatusMessage(event.getErrorInfo());
	        }
		}
	}
	
	@Override
	public void onButtonClick(View v)
	{
		switch (v.getId())
		{
			case R.id.fund_ok_button: // 确认
			{
				String fundCode = fundCodeEdit.getText().toString();
				// An empty code shows a toast and opens no dialog.
				if (fundCode.length() == 0)
				{
					showToastRes(R.string.codeisnull);
					break;
				}
				// The label follows the cash radio: the xianjin string when checked, zaitouzi
				// otherwise. For code 000001 with cash chosen, the text reads 基金代码：000001, then a
				// new line with 分红方式： and the xianjin text.
				int dividendStatus = R.string.xianjin;
				if (cashRadio.isChecked())
				{
					dividendStatus = R.string.xianjin;
				}else{
					dividendStatus = R.string.zaitouzi;
				}
				defaultMessage = "基金代码：" + fundCode + "\n分红方式："
						+ getResources().getString(dividendStatus);
				showDialog(3);
				break;
			}
		}
	}
	
	@Override
	public CharSequence getAppTitle()
	{
		return getResources().getString(R.string.ft_fenhong);
	}
	
	@Override
	public int getWarningTitleRes()
	{
		return R.string.ft_fenhong;
	}
}
