/*
 * Extends the market entrust form with two optional rows, a repayment-mode spinner and a
 * contract-number spinner, plus a row for a needed amount. setRepaymentVisible toggles the rows
 * and records repaymentVisible, which then gates the adapter setup, contract additions, the value
 * getContractNo returns and whether requestContractQuery sends anything. Replies to that query
 * arrive through the inherited queryCallback; onOtherEvent routes function ids 706 and 720 to
 * handleContractQueryResult, which collects the serial_no column into serialNoAdapter and posts a
 * ContractAdapterUpdater to the view's UI thread. The methods at the end forward to the primary
 * ones under other names.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;

import unnamed.ContractAdapterUpdater;
import unnamed.ContractListener;
import unnamed.TradeQuoteRequests;
import unnamed.RepaymentSelectListener;

/**
 * Entrust view for margin trading. Inherits from
 * {@link TradeMarketEntrustView} and adds contract number selection, repayment
 * method display, and securities quantity.
 */
public class TradeMarginEntrustView extends TradeMarketEntrustView {

	private TableRow needAmountRow;
	private TextView needAmountLabel;
	private TextView needAmountView;

	private TableRow repaymentRow;
	private TextView repaymentLabel;
	private Spinner repaymentSpinner;
	private TableRow contractNoRow;
	private TextView contractNoLabel;
	private Spinner contractNoSpinner;
	private String repayType;

	private boolean repaymentVisible;
	private ContractListener contractListener;
	private ArrayAdapter<String> serialNoAdapter;

	private ArrayAdapter<String> contractAdapter;

	private String selectedContractNo;

	public TradeMarginEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeMarginEntrustView(Context context, AttributeSet attrs,
                                  int defStyle) {
		super(context, attrs, defStyle);
	}

	public static Spinner getContractNoSpinner(TradeMarginEntrustView view) {
		return view.contractNoSpinner;
	}

	public static String setSelectedContractNo(TradeMarginEntrustView view, String selectedContractNo) {
		view.selectedContractNo = selectedContractNo;
		return selectedContractNo;
	}

	public static ArrayAdapter getSerialNoAdapter(TradeMarginEntrustView view) {
		return view.serialNoAdapter;
	}

	public static ContractListener getContractListener(TradeMarginEntrustView view) {
		return view.contractListener;
	}

	public static String getSelectedContractNo(TradeMarginEntrustView view) {
		return view.selectedContractNo;
	}

	public static String getRepayType(TradeMarginEntrustView view) {
		return view.repayType;
	}

	public static TableRow getNeedAmountRow(TradeMarginEntrustView view) {
		return view.needAmountRow;
	}

	@Override
	protected void initView(Context context) {
		// Overrides the parent's initView, so only this layout is inflated; initViews must follow
		// the inflate so the inherited lookups find this layout's widgets.
		inflate(context, R.layout.trade_margin_entrust_view, this);
		initViews();
		repaymentRow = (TableRow) findViewById(R.id.repayment_row);
		repaymentLabel = (TextView) findViewById(R.id.repayment_label);
		repaymentSpinner = (Spinner) findViewById(R.id.repayment_sp);

		contractNoRow = (TableRow) findViewById(R.id.contract_no_row);
		contractNoLabel = (TextView) findViewById(R.id.contract_no_label);
		contractNoSpinner = (Spinner) findViewById(R.id.contract_no_sp);
        // Starts disabled, which makes isContractNoHidden true and lets isValid skip the contract
        // check until something enables the spinner.
        contractNoSpinner.setEnabled(false);
		contractNoSpinner.setPrompt("选择合约号");

		needAmountRow = (TableRow) findViewById(R.id.needamount_tablerow);
		needAmountLabel = (TextView) findViewById(R.id.needamountlabel);
		needAmountView = (TextView) findViewById(R.id.needlamount);

		// Both optional rows start hidden; with repaymentVisible now false, the
		// initRepaymentAdapter call that follows creates no adapter.
		setRepaymentVisible(false);
		setNeedAmountVisible(false);
        initRepaymentAdapter();
	}

    protected void handleContractQueryResult(INetworkEvent event) {
        {
            // The adapter is filled here, while the change to the widgets is deferred through post
            // so it runs on the view's UI thread.
            TablePacket packet = new TablePacket(event.getMessageBody());
            // An empty reply leaves the previous serialNoAdapter and spinner contents in place.
            if (packet.getRowCount() > 0) {
                serialNoAdapter = new ArrayAdapter<String>(getContext(),
                        android.R.layout.simple_spinner_item);
                serialNoAdapter
                        .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                for (int i = 0; i < packet.getRowCount(); i++) {
                    // setIndex moves the packet to row i before reading it; a reply with 3 rows
                    // gives an adapter of 3 serial numbers in row order.
                    packet.setIndex(i);
                    serialNoAdapter.add(packet.getInfoByParam("serial_no"));
                }
                post(new ContractAdapterUpdater(this, packet));
            }

        }
    }

	public void setContractListener(ContractListener listener) {
		this.contractListener = listener;
	}


	@Override
	public void reset(boolean resetCode) {
		super.reset(resetCode);
		// needAmountView is cleared only when the contract spinner is hidden or disabled;
		// otherwise its value survives the reset.
		if(isContractNoHidden()) {
			needAmountView.setText("");
		}
	}

	@Override
	protected void onOtherEvent(INetworkEvent event) {
		// Other function ids are ignored; id 217 never gets here because the base class handles it
		// before calling onOtherEvent.
		if (706 == event.getFunctionId()
				|| 720 == event.getFunctionId()) {
			handleContractQueryResult(event);
		}
	}

	/**
	 * 设置担保品可用合约是否显示
	 */
	public void setRepaymentVisible(boolean visible) {
		// Kept in a field because later calls test this flag rather than the rows' visibility.
		repaymentVisible = visible;
		if (visible) {
			repaymentRow.setVisibility(View.VISIBLE);
			contractNoRow.setVisibility(View.VISIBLE);
		} else {
			repaymentRow.setVisibility(View.GONE);
			contractNoRow.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置可申请证券数量是否显示
	 */
	public void setNeedAmountVisible(boolean visible) {
		if (visible) {
			needAmountRow.setVisibility(View.VISIBLE);
		} else {
			needAmountRow.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isValid() {
		if (!super.isValid()) {
			return false;
		}
		// 判断合约不为空
		if (contractNoSpinner.isShown() && contractNoSpinner.isEnabled() && contractNoSpinner.getSelectedItem() == null) {
            showMessage("合约号不能为空！");
			return false;
		}
		return true;
	}

	/**
	 * 设置可申请证券数量标签
	 */
	public void setNeedAmountLabel(String text) {
		needAmountLabel.setText(text);
	}

	/**
	 * 设置可申请证券数量
	 */
	public void setNeedAmount(String text) {
		needAmountView.setText(text);
	}

	/**
	 * 添加担保品交易合约列表
	 */
	public void addContractNo(String str) {
		// Ignored while the rows are hidden; contractAdapter is created only by
		// initRepaymentAdapter while repaymentVisible is true.
		if (repaymentVisible) {
			contractAdapter.add(str);
		}
	}

	/**
	 * 设置还款方式
	 */
	public void setRepayType(String value) {
		repayType = value;
	}

    public String getContractNo() {
        // Returns an empty string, not null, when the rows are hidden; when shown it can be null
        // if nothing is selected.
        if (repaymentVisible) {
            return (String) contractNoSpinner.getSelectedItem();
        }
        return "";
    }

    /**
     * Sets up the repayment spinner adapter and its selection listener.
     */
    public void initRepaymentAdapter() {


        // Creates and binds the adapter only if setRepaymentVisible(true) has already run, so
        // callers must make those two calls in that order.
        if (repaymentVisible) {
            contractAdapter = new ArrayAdapter<String>(
                    getContext(), android.R.layout.simple_spinner_item);
            contractAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            repaymentSpinner.setAdapter(contractAdapter);

            repaymentSpinner.setOnItemSelectedListener(new RepaymentSelectListener(this));
        }
    }

    /**
     * Queries the contract list for the current repay type.
     */
    public boolean requestContractQuery() {
        // Defaults to 720; only a repayType of "rq" switches to 706, while "rz", any other value
        // or null keeps 720.
        int nFun = 720;
        if (repaymentVisible) {
            if ("rq".equals(repayType)) {
                // 融券
                nFun = 706;
            } else if ("rz".equals(repayType)) {
                // 融资: default function id
            }
            // Sent only while the rows are visible; the method returns true either way.
            TradeQuery query = new TradeQuery(112, nFun);
            query.setInfoByParam("query_type", queryType);
            TradeQuoteRequests.sendTablePacket(query, this.queryCallback, false);
        }
        return true;
    }

	public boolean isContractNoHidden() {
		// True when the spinner is not on screen (its own or an ancestor's visibility) or is
		// disabled.
		return !contractNoSpinner.isShown() || !contractNoSpinner.isEnabled();
	}

	/**
	 * The query type sent with the contract query; "0" unless a screen sets another.
	 */
	private String queryType = "0";

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	// The margin screens call these under their own names.
	public String getSerialNo() {
		return getContractNo();
	}

	public String loadAccountAdapter() {
		return getContractNo();
	}

	public void setModeSelectorVisible(boolean visible) {
		setRepaymentVisible(visible);
	}

	public void initCodeWatcher() {
		// Forwards to initRepaymentAdapter, so it has an effect only while the rows are visible.
		initRepaymentAdapter();
	}

	public void addModeOption(String option) {
		addContractNo(option);
	}

	public void setModeChangeListener(ContractListener listener) {
		setContractListener(listener);
	}

	public void setCompactType(String repayType) {
		setRepayType(repayType);
	}

	public void setNeedReturnVisible(boolean visible) {
		setNeedAmountVisible(visible);
	}

	public void setNeedReturnLabel(String text) {
		setNeedAmountLabel(text);
	}

	public void setNeedReturnValue(String text) {
		setNeedAmount(text);
	}

}
