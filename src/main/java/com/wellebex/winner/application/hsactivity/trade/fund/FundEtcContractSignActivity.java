/*
 * Lists funds whose electronic contract can still be signed, and signs the chosen one. initViews
 * (after the permission and risk checks) and queryData request the fund list through
 * rowClickListener, plus a second request while no query is held. The fund rows come back in
 * onQueryResult, and a 7439 raw reply brings the signed-fund rows. Whichever of the two arrives
 * second removes already-signed funds and shows the table. The row button goes to an external
 * listener that reaches this activity's private state through the static accessors. A 7437 reply
 * removes the row stored in pendingRowIndex.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.t2sdk.interfaces.share.dataset.IDataset;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.EtcContractSignButtonListener;
import unnamed.EtcContractSignCheckListener;
import unnamed.EtcContractSignClickListener;
import unnamed.EtcContractSignReadListener;
import unnamed.FundRiskChecker;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import unnamed.TradeQuoteRequests;
import unnamed.WinnerDialog;

public class FundEtcContractSignActivity extends TradeListActivity<SixTradeButtonView>
{
	private TablePacket signedFundPacket;
	private List<CheckBox> agreeBoxes;
	private WinnerDialog contractDialog;
	protected FundRiskChecker contractCheckTask;
	
	@Override
	public void initViews(Bundle icicle)
	{
		selectedIndex2 = 653;
		emptyMessage = "当前您没有可签署基金！";
		
		setContentView(R.layout.trade_withdraw_activity);
		super.initViews(icicle);
		
		titleKey = "1-21-15-1";
		useButtonView = true;
		// Without the function permission, this method starts neither the risk check nor a query.
		if (hasContractPermission())
		{
			String choose = (String) WinnerApplication.getInstance()
				.getDataHandler().getCurrentAccount().getAttributes()
				.get("is_choice");
			contractCheckTask = new FundRiskChecker(this, null);
			// A missing is_choice attribute, or any value other than "true", runs the risk check
			// instead of loading the list.
			if (choose == null || !choose.equals("true"))
			{
				contractCheckTask.checkRiskRules();
			} 
			else
			{
				showProgress();
				TradeQuoteRequests.queryFundDetail(false, rowClickListener);
				// The second request is sent only while no query result is held, for example on
				// the first load.
				if (query == null)
				{
					TradeQuoteRequests.queryRecentHistory(rowClickListener);
				}
			}
		}
	}
	
	@Override
	protected boolean queryData()
	{
		// Repeats the loading steps of initViews, without the permission and risk checks.
		showProgress();
		TradeQuoteRequests.queryFundDetail(false, rowClickListener);
		if (query == null)
		{
			TradeQuoteRequests.queryRecentHistory(rowClickListener);
		}
		return true;
	}
	
	@Override
	protected void fillTitles(TradeQuery query)
	{
		super.fillTitles(query);
		updateTitleVisibility(4);
	}
	
	private boolean hasContractPermission()
	{
		return WinnerApplication.getInstance()
			.getManager().containsFunction("1-21-5-13");
	}
	
	private CompoundButton.OnCheckedChangeListener agreeCheckListener = new EtcContractSignCheckListener(this);
	
	private DialogInterface.OnClickListener agreeDialogListener = new EtcContractSignClickListener(this);
	
	/**
	 * Builds a fresh dialog on every call. It has one row per contract, each with a title, a read
	 * button and an agree checkbox.
	 */
	private void showContractDialog()
	{
		contractDialog = new WinnerDialog(this);
		contractDialog.setTitle("电子合同相关介绍");
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		
		String concatStr = getWinnerApplication().getConfigService().getValue("trade_electronic_contract");
		// Reads the fund type from the query's current row. Type "m" switches to the
		// cash-management contract list.
		String typeStr = query.getInfoByParam("ofund_type");
		
		if(typeStr.equals("m")){
			concatStr = getWinnerApplication().getConfigService().getValue("trade_cash_financial_contract");
		}
		
		
		
		if (!TextUtils.isEmpty(concatStr))
		{
			// The config value holds entries separated by ';', each written as title|url. For
			// example, "A|u/xxxx;;B" with fund code 000001 yields one row titled A with URL
			// u/000001. The empty entry and "B" (fewer than two parts) are skipped.
			String[] works = concatStr.split(";");
			// The list is rebuilt only when the config value is non-empty. Otherwise agreeBoxes
			// keeps its previous list (or null) and the dialog shows no rows.
			agreeBoxes = new ArrayList<CheckBox>(works.length);
			for (String work : works)
			{
				if (TextUtils.isEmpty(work))
				{
					continue;
				}
				String[] props = work.split("\\|");
				if(props == null || props.length < 2) {
					continue;
				}
				
				String fundCode = query.getInfoByParam("fund_code");
				String urlStr = props[1].replace("xxxx", fundCode);
				
				View item = getLayoutInflater()
					.inflate(R.layout.fund_etc_contract_item, null);
				TextView tittle = (TextView) item.findViewById(R.id.tract_title);
				tittle.setText(props[0]);
				// One shared contractClickListener serves every title and read button. Each view
				// carries its own resolved URL in the tag.
				tittle.setTag(urlStr);
				tittle.setOnClickListener(contractClickListener);
				Button button = (Button) item.findViewById(R.id.tract_read);
				button.setTag(urlStr);
				button.setOnClickListener(contractClickListener);
				CheckBox checkBox = (CheckBox) item.findViewById(R.id.tract_agree);
				checkBox.setOnCheckedChangeListener(agreeCheckListener);
				list.addView(item);
				agreeBoxes.add(checkBox);
			}
		}
		contractDialog.setContentView(list);
		contractDialog.setButton(
			DialogInterface.BUTTON_POSITIVE, "同意", agreeDialogListener);
		contractDialog.setButton(
			DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		// A newly built dialog is not yet showing, so this branch runs on each call. It unchecks
		// every box before show() and disables the positive button after show().
		if (!contractDialog.isShowing())
		{
			if (agreeBoxes != null)
			{
				for (CheckBox b : agreeBoxes)
				{
					b.setChecked(false);
				}
			}
			contractDialog.show();
			contractDialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setEnabled(false);
		}
	}
	
	private View.OnClickListener contractClickListener = new EtcContractSignReadListener(this);
	
	private View.OnClickListener buttonClickListener;
	
	@Override
	protected void onQueryResult(byte[] data, int functionId)
	{
		query = new TradeQuery(data);
		query.setFunctionId(functionId);
		// newQuery parses the same bytes but its dataset is cleared. It receives two header rows,
		// then the original query is added with addPacket and newQuery replaces query.
		TradeQuery newQuery = new TradeQuery(data);
		IDataset dataset = newQuery.getDataset();
		dataset.clear();
		// two header rows are prepended to the result
		for (int i = 0; i < 2; i++)
		{
			dataset.appendRow();
			for (int j = 0; j < query.getColumnCount(); j++)
			{
				String text = "";
				switch (j)
				{
					case 0 :
						text = "基金代码";
						break;
					case 1 :
						text = "基金名称";
						break;
					case 2 :
						text = "公司代码";
						break;
					case 3 :
						text = "公司名称";
						break;
					default :
						break;
				}
				// Column indexes here run from 1 to getColumnCount(), so column j is written at
				// j+1. Columns past the fourth get empty text.
				dataset.updateString(j + 1, text);
			}
			// Only the first header row gets the fund-type label in the last column.
			if (i == 0)
			{
				dataset.updateString(query.getColumnCount(), "基金类型");
			}
		}
		newQuery.addPacket(query);
		query = newQuery;
		// Dataset index i+2 skips the two header rows. Type "m" is labelled 现金理财 and "0" is
		// labelled 普通基金; any other code leaves the column as it was.
		for (int i = 0; i < query.getRowCount(); i++)
		{
			dataset.setIndex(i + 2);
			query.setIndex(i);
			// 基金类型	ofund_type
			// 合同状态	ofcash_status
			String fundType = query.getInfoByParam("ofund_type");
			if (fundType.equals("m"))
			{
				dataset.updateString(query.getColumnCount(), "现金理财");
			} 
			else if (fundType.equals("0"))
			{
				dataset.updateString(query.getColumnCount(), "普通基金");
			}
		}
		// Without the signed-fund packet the table is not shown here. onRawResponse shows it once
		// 7439 arrives, so display waits for both answers in either order.
		if (signedFundPacket != null)
		{
			for (int i = 0; i < signedFundPacket.getRowCount(); i++)
			{
				signedFundPacket.setIndex(i);
				String fundCode = signedFundPacket.getInfoByParam("fund_code");
				String contractStatus = signedFundPacket.getInfoByParam("ofcash_status");
				String fundType = signedFundPacket.getInfoByParam("ofund_type");
				for (int j = 0; j < query.getRowCount(); j++)
				{
					query.setIndex(j);
					String abandon = query.getInfoByParam("fund_code");
					// A matching fund code removes the row, but a type "m" fund stays listed
					// unless its status is "0". The break stops at the first match, so each signed
					// entry removes at most one row.
					if (fundCode.equals(abandon))
					{
						if (fundType.equals("m"))
						{
							if (contractStatus.equals("0"))
							{
								query.deleteRow(j);
							}
						} 
						else
						{
							query.deleteRow(j);
						}
						break;
					}
				}
			}
			showQueryResult(query);
		}
		
	}
	
	@Override
	protected void onRawResponse(byte[] data, int functionId)
	{
		if (functionId == 7439)
		{
			// The packet is stored either way. If the fund list is already held, it is filtered
			// and shown now; otherwise onQueryResult does it later.
			signedFundPacket = new TablePacket(data);
			if (query != null)
			{
				for (int i = 0; i < signedFundPacket.getRowCount(); i++)
				{
					signedFundPacket.setIndex(i);
					String fundCode = signedFundPacket.getInfoByParam("fund_code");
					String contractStatus = signedFundPacket.getInfoByParam("ofcash_status");
					String fundType = signedFundPacket.getInfoByParam("ofund_type");
					for (int j = 0; j < query.getRowCount(); j++)
					{
						query.setIndex(j);
						String abandon = query.getInfoByParam("fund_code");
						if (fundCode.equals(abandon))
						{
							if (fundType.equals("m"))
							{
								if (contractStatus.equals("0"))
								{
									query.deleteRow(j);
								}
							} 
							else
							{
								query.deleteRow(j);
							}
							break;
						}
					}
				}
				showQueryResult(query);
			}
		} 
		else if (functionId == 7437)
		{
			showStatusMessage("签署成功！");
			// pendingRowIndex, stored through setPendingRowIndex, names the row to remove. It is
			// reset to -1 afterwards.
			query.deleteRow(pendingRowIndex);
			showQueryResult(query);
			pendingRowIndex = -1;
		}
	}
	
	/**
	 * Starts at 0 and becomes -1 after a successful sign. It is read only on a 7437 reply.
	 */
	private int pendingRowIndex;
	
	@Override
	public View.OnClickListener getButtonClickListener()
	{
		// Created on first use, then the same instance is returned for this activity.
		if (buttonClickListener == null)
		{
			buttonClickListener = new EtcContractSignButtonListener(this);
		}
		return buttonClickListener;
	}
	
	@Override
	public String getButtonTitle()
	{
		return "签署";
	}
	
	/**
	 * These static accessors expose private state and behaviour to listener classes outside this
	 * class. Several return the same query or rowClickListener under different names.
	 */
	public static int getPendingRowIndex(FundEtcContractSignActivity activity)
	{
		return activity.pendingRowIndex;
	}
	
	/**
	 * Returns the index it stored.
	 */
	public static int setPendingRowIndex(FundEtcContractSignActivity activity, int index)
	{
		activity.pendingRowIndex = index;
		return index;
	}
	
	public static TradeQuery getQuery(FundEtcContractSignActivity activity)
	{
		return activity.query;
	}
	
	public static void openContractDialog(FundEtcContractSignActivity activity)
	{
		activity.showContractDialog();
	}
	
	public static List getAgreeBoxes(FundEtcContractSignActivity activity)
	{
		return activity.agreeBoxes;
	}
	
	public static WinnerDialog getContractDialog(FundEtcContractSignActivity activity)
	{
		return activity.contractDialog;
	}
	
	public static TradeQuery getSelectedQuery(FundEtcContractSignActivity activity)
	{
		return activity.query;
	}
	
	public static TradeQuery getContractQuery(FundEtcContractSignActivity activity)
	{
		return activity.query;
	}
	
	public static TradeQuery getSignQuery(FundEtcContractSignActivity activity)
	{
		return activity.query;
	}
	
	public static NetworkListener getHandler(FundEtcContractSignActivity activity)
	{
		return activity.rowClickListener;
	}
	
	public static NetworkListener getSignHandler(FundEtcContractSignActivity activity)
	{
		return activity.rowClickListener;
	}
	public static TradeQuery getQueryForDelete(FundEtcContractSignActivity activity) { return activity.query; }
	public static TradeQuery getQueryForLoad(FundEtcContractSignActivity activity) { return activity.query; }
	public static TradeQuery getQueryForRefresh(FundEtcContractSignActivity activity) { return activity.query; }
	public static NetworkListener getRequestHandler(FundEtcContractSignActivity activity) { return activity.rowClickListener; }
	public static NetworkListener getReplyHandler(FundEtcContractSignActivity activity) { return activity.rowClickListener; }
}
