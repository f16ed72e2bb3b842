/*
 * Drives the fund subscription (认购) order screen. It checks the fund code and amount, then stores
 * a confirmation summary. The request is sent with the inherited fund state: fundCompany,
 * chargeType and fundRiskLevel. onQueryLoaded either hands the code to choiceHelper for a risk
 * request when function 1-21-5-13 is configured, or sends at once. submitRengou lets other classes
 * send with account info. onMessage hides progress for every network reply and dispatches on
 * function id: 405 fills available funds, 7401 reports the purchase result and 7413 fills the fund
 * quote.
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
import com.wellebex.armo.sdk.common.busi.trade.fund.FundPurchasePacket;
import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.FundPurchaseHelper;
import unnamed.FundRiskChecker;
import unnamed.NetworkGateway;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

public class FundRengouActivity extends AbstractFundActivity
{
    /**
     * Amount input; its raw text is sent unparsed as the purchase amount, and it is cleared on
     * success and by clearFundFields.
     */
    private EditText balanceEdit;
    /**
     * 可用资金
     */
    private TextView availableBalanceView;

    /**
     * 初始化键盘
     */
    private void initSoftKeyboard()
    {
        // Binds the custom keyboard to both inputs inside the scroll view; initViews calls this
        // last, after balanceEdit is assigned and super.initViews has run.
        ScrollView scrollview = (ScrollView) this.findViewById(R.id.sv);
        secondSoftKeyboard = new MySoftKeyBoard(this, 0);
        secondSoftKeyboard.setScrollView(scrollview);
        secondSoftKeyboard.bindEditText(balanceEdit);
        secondSoftKeyboard.bindEditText(fundCodeEdit);

    }

    @Override
    public void clearFundFields()
    {

        // The base class clears its shared fund fields first, then the amount that only this
        // screen owns is cleared.
        super.clearFundFields();
        balanceEdit.setText("");

    }

    /**
     * 功能开启时先做风险确认，否则直接发送认购请求
     */
    @Override
    public void onQueryLoaded()
    {
        // With the risk function on, nothing is sent here and choiceHelper receives the typed
        // code, fundCompany and the fixed argument "20"; without it, sending uses empty account
        // info.
        if (isRiskCheckEnabled())
        {
            choiceHelper.requestTradeRisk(fundCodeEdit
                    .getText().toString(), fundCompany,
                    "20");
        } else
        {
            sendRengou("");
        }
    }

    /**
     * 功能 1-21-5-13 是否开启
     *
     * @return
     */
    @Override
    protected boolean isRiskCheckEnabled()
    {
        // Asks the application's manager whether function code 1-21-5-13 is configured;
        // onButtonClick repeats the same check to decide on the risk lines in the summary.
        return (WinnerApplication.getInstance().getManager().containsFunction("1-21-5-13"));
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {

        // The layout must be set first so the findViewById lookups below resolve.
        setContentView(R.layout.trade_fund_rengou_activity);

        // investType 1 marks this screen; the purchase screen sets 2 on the same layout.
        // investType and handler18 are both in place before super.initViews runs.
        investType = 1;
        balanceEdit = (EditText) findViewById(R.id.balance);
        availableBalanceView = (TextView) findViewById(R.id.keyongzijin);

        handler18 = new FundPurchaseHelper(this);

        super.initViews(savedInstanceState);

        initSoftKeyboard();
    }

    /**
     * 交易请求发送
     *
     * @param accinfo
     */
    public static void submitRengou(FundRengouActivity acti, String accinfo)
    {
        // Static entry point that lets other classes reach the private sendRengou with account
        // info.
        acti.sendRengou(accinfo);
    }

    /**
     * 交易请求发送
     *
     * @param accinfo
     */
    private void sendRengou(String accinfo)
    {
        // Progress stays visible until onMessage receives any network event.
        showProgress();
        String bonusprop = null;
        // Bonus type is sent only when isBonusTypeEnabled() is true. Otherwise bonusprop stays null.
        if (isBonusTypeEnabled())
        {
            bonusprop = getBonusType();
        }
        // The amount goes as typed, with chargeType, the account info, the optional bonus type and
        // fundRiskLevel; replies go to messageHandler.
        TradeQuoteRequests.purchaseFund(
                fundCodeEdit.getText().toString(),
                fundCompany, balanceEdit.getText().toString(),
                chargeType, accinfo, bonusprop, fundRiskLevel, messageHandler);
    }

    /**
     * 处理返回数据
     *
     * @param message
     */
    @Override
    public void onMessage(Message message)
    {

        // Messages that are not network events return early and leave the progress indicator
        // showing.
        if (!(message.obj instanceof INetworkEvent))
        {
            return;
        }

        hideProgress();

        INetworkEvent event = (INetworkEvent) message.obj;
        byte[] data = event.getMessageBody();
        // On failure the server's error text goes to the status line, and no function id is
        // dispatched.
        if (NetworkGateway.isSuccess(event))
        {
            AlertDialog.Builder ad;
            String errorInfo = null;
            switch (event.getFunctionId())
            {
                // Available funds query. This reads row index 0, as the subscribe screen does
                // for the same field.
                case 405:
                    TradeQuery packet = new TradeQuery(data);
                    if (packet != null && packet.getAnsDataObj() != null)
                    {
                        packet.setIndex(0);
                        String keyong = packet.getInfoByParam("enable_balance");
                        availableBalanceView.setText(keyong);
                    }
                    break;
                // Purchase reply: an error number of "0" or empty counts as accepted. That resets
                // the amount, code, name and NAV fields and refocuses the code field. Otherwise
                // the server's error text is kept. Either text is shown in a dialog titled for
                // subscription.
                case 7401:
                    FundPurchasePacket purpacket = new FundPurchasePacket(
                            data);

                    String errorno = purpacket.getErrorNum();
                    if ("0".equals(errorno)
                            || LicenseUtil.isEmpty((CharSequence) errorno))
                    {
                        errorInfo = "基金认购已提交！";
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
                    ad.setTitle(R.string.ft_rengou);
                    ad.setNegativeButton("确定", null);
                    ad.setIcon(android.R.drawable.ic_menu_agenda);
                    ad.setMessage(errorInfo);
                    ad.show();
                    break;
                case 7413:
                    // A quote reply with no body is treated as no such fund: a toast is shown and
                    // the method returns without filling the fund info.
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
        // Holds the string resource id of the first failed check; zero means every check passed,
        // and a nonzero value is shown as a toast after the checks.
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
                        // The amount is split on dots and each piece must pass isNumeric, so
                        // "100.50" checks "100" and "50". Any failing piece shows a status error
                        // and returns before the toast and the dialog.
                        String[] ss = amount.split("\\.");
                        for (int i = 0; i < ss.length; i++)
                        {
                            if (!LicenseUtil.isNumeric(ss[i]))
                            {
                                this.showStatusMessage("认购金额错误");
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
                            sb.append("认购金额：");
                            sb.append(amount);
                            sb.append("\n");
                            sb.append("认购价格：");

                            sb.append(fundNavView.getText());
                            sb.append("\n");
                            // The fund and client risk levels are added only when function
                            // 1-21-5-13 is configured; the client level comes from
                            // FundRiskChecker.
                            if (WinnerApplication.getInstance().getManager().containsFunction("1-21-5-13"))
                            {
                                sb.append("基金风险等级：");
                                sb.append(fundRiskLevelName);
                                sb.append("\n");
                                sb.append("客户风险等级：");
                                sb.append(FundRiskChecker.getRiskLevelName());
                                sb.append("\n");
                            }
                            // The summary is stored in the inherited defaultMessage before dialog
                            // 3 is requested; this click itself sends no request.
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
     * 标题
     */
    @Override
    public CharSequence getAppTitle()
    {
        return getResources().getString(R.string.ft_rengou);
    }

    /**
     * 标题
     */
    @Override
    public int getWarningTitleRes()
    {
        return R.string.ft_rengou;
    }

}
