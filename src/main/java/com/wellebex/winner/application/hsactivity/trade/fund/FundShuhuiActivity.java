/*
 * Runs the fund redemption screen. The amount field holds the quantity to redeem, and when
 * function 1-21-5-14 is enabled a spinner choosing 取消 or 顺延 is shown and sent as exceedflag. The
 * OK click checks the code and a positive nonzero amount, then stores a short summary.
 * onQueryLoaded sends the redemption as a parameter map, with no risk step. maskString queries
 * holdings for given accounts. onMessage dispatches on function id: 7403 redemption result, 7413
 * fund quote and 7411 redeemable shares.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundRedemptionPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import java.util.HashMap;
import java.util.Map;

import unnamed.NetworkGateway;
import unnamed.TradeQuoteRequests;
import unnamed.LicenseUtil;

public class FundShuhuiActivity extends AbstractFundActivity
{
    /**
     * Redemption amount input; its text is sent unparsed as the "amount" parameter.
     */
    private EditText balanceEdit;

    /**
     * 可赎回份额
     */
    private TextView totalShareView;
    /**
     * 最大赎回下拉菜单
     */
    private Spinner maxRedeemSpinner;

    /*
     * 初始化键盘
     */
    private void initSoftKeyboard()
    {
        // Called after super.initViews so both bound inputs are assigned.
        ScrollView scrollview = (ScrollView) this.findViewById(R.id.sv);
        secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        secondSoftKeyboard.setScrollView(scrollview);
        secondSoftKeyboard.bindEditText(balanceEdit);
        secondSoftKeyboard.bindEditText(fundCodeEdit);
    }

    @Override
    public void clearFundFields()
    {

        // Also clears the shown share total, which only this screen has.
        super.clearFundFields();
        balanceEdit.setText("");
        totalShareView.setText("");

    }

    @Override
    public void onQueryLoaded()
    {

        // Progress stays until onMessage receives a network event.
        showProgress();
        Map<String,String> params = new HashMap<String, String>();
        params.put("fund_code", fundCodeEdit
                .getText().toString());
        params.put("fund_company", fundCompany);
        params.put("amount", balanceEdit.getText().toString());
        params.put("charge_type", chargeType);
        // exceedflag is "1" only when the feature is on and the spinner shows 顺延. The default
        // first item 取消, or a disabled feature, gives "0".
        if(maxRedeemEnabled)
        {
            if(maxRedeemSpinner.getSelectedItem().toString().equals("顺延"))
            {
                params.put("exceedflag", "1");
            }else
            {
                params.put("exceedflag", "0");
            }
        }else
        {
            params.put("exceedflag", "0");
        }
        TradeQuoteRequests.redeemFund(params, messageHandler);
    }

    /**
     * Read once in initViews from the service; it also decides whether the spinner row is made
     * visible.
     */
    private boolean maxRedeemEnabled = false;
    @Override
    public void initViews(Bundle savedInstanceState)
    {

        setContentView(R.layout.trade_fund_shuhui_activity);
        maxRedeemEnabled=WinnerApplication.getInstance().getService()
        .isEnabled("1-21-5-14");
        ((TextView)findViewById(R.id.fund_price_label)).setText(R.string.shuhuiamount);
        balanceEdit = (EditText) findViewById(R.id.balance);
        totalShareView = (TextView) findViewById(R.id.fundtotalshare);
        maxRedeemSpinner=(Spinner)findViewById(R.id.max_redeem_spinner);
        // The spinner row is only made visible here; the spinner is filled whether or not the row
        // is shown.
        if(maxRedeemEnabled){
            findViewById(R.id.max_reddem_tab).setVisibility(View.VISIBLE);
        }
        // Items are in a fixed order, position 0 取消 and position 1 顺延; onQueryLoaded compares the
        // selected text, not the position.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item_mktbuy, new String[] {"取消","顺延"});
        adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maxRedeemSpinner.setAdapter(adapter);
        super.initViews(savedInstanceState);
        initSoftKeyboard();
    }

    @Override
    public void onMessage(Message message)
    {
        // Non-network messages are dropped before progress is hidden.
        if (!(message.obj instanceof INetworkEvent))
        {
            return;
        }

        hideProgress();

        INetworkEvent event = (INetworkEvent) message.obj;
        byte[] data = event.getMessageBody();
        if (NetworkGateway.isSuccess(event))
        {
            AlertDialog.Builder ad;
            String errorInfo = null;
            switch (event.getFunctionId())
            {
                // Redemption reply: an empty or "0" error number means accepted. That resets the
                // code, name, NAV and amount but leaves the share total. Otherwise the server's
                // text is shown. Both texts appear in a dialog titled for redemption.
                case 7403:
                    FundRedemptionPacket purpacket = new FundRedemptionPacket(
                            data);
                    String errorno = purpacket.getErrorNum();
                    if ("0".equals(errorno)
                            || LicenseUtil.isEmpty((CharSequence) errorno))
                    {
                        errorInfo = "基金赎回已提交！";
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
                    ad.setTitle(R.string.ft_shuhui);
                    ad.setNegativeButton("确定", null);
                    ad.setIcon(android.R.drawable.ic_menu_agenda);
                    ad.setMessage(errorInfo);
                    ad.show();
                    break;
                case 7413:
                    // A quote reply without a body shows the no-such-fund toast and returns
                    // without filling the fund info.
                    if (data == null)
                    {
                        showToastRes(R.string.nullsuchfund);
                        return;
                    }
                    FundQuoteQuery quoteQuery = new FundQuoteQuery(
                            data);
                    fillFundInfo(quoteQuery);
                    break;
                // Shares reply: field enable_shares is read at row index 1 once the reply has any
                // rows. The view keeps its old text when the field is null.
                case 7411:
                    TradeQuery packet = new TradeQuery(
                            event.getMessageBody());
                    if (packet != null && packet.getRowCount() > 0)
                    {
                        packet.setIndex(1);
                        String tmp = packet.getInfoByParam("enable_shares");
                        if (tmp != null)
                        {
                            totalShareView.setText(tmp);
                        }
                    }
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
        // Zero means every check passed; otherwise it holds the string resource of the toast shown
        // after the checks.
        int warninfo = 0;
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
                    // An empty amount warns with amountisnull; a non-empty one must parse as a
                    // double.
                    if (LicenseUtil.isEmpty((CharSequence) amount))
                    {
                        warninfo = R.string.amountisnull;
                    } else
                    {
                            try
                            {
                                double ii = Double
                                        .parseDouble(amount);
                                // Values within 0.0001 of zero count as zero, and values at or
                                // below -0.0001 count as negative. So "0.00005" gives
                                // amountiszero, "-1" gives amountisnegative, "abc" reaches the
                                // catch with amountiserror, and "100" passes.
                                if (ii > -0.0001 && ii < 0.0001)
                                {
                                    warninfo = R.string.amountiszero;
                                } else if (ii <= -0.0001)
                                {
                                    warninfo = R.string.amountisnegative;
                                }
                            } catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                                warninfo = R.string.amountiserror;
                            }
                    }

                    // Only a passing amount builds the two-line summary and requests dialog 3; no
                    // risk lines are added on this screen.
                    if (warninfo == 0)
                    {
                        defaultMessage = "基金代码：" + fundcode + "\n" + "赎回数量：" + amount;
                        showDialog(3);
                    }
                }
                if (warninfo != 0)
                {
                    showToastRes(warninfo);
                }
                break;
        }
    }

    @Override
    public void maskString(String accounts)
    {
        // Overrides the base hook to send a holdings query for the given accounts, with replies
        // going to messageHandler.
        TradeQuoteRequests.queryFundHolding(accounts, messageHandler);
    }

    @Override
    public CharSequence getAppTitle()
    {
        return getResources().getText(R.string.ft_shuhui);
    }

    @Override
    public int getWarningTitleRes()
    {
        return R.string.ft_shuhui;
    }

    
}
