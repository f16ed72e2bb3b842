/*
 * Runs the form for converting a holding from one fund to another. initViews builds handler20,
 * lays out and wires the views, and asks FundRiskChecker to check risk rules when function
 * "1-21-5-13" is available and the account's "is_choice" attribute is not "true". Text watchers on
 * the code and amount fields and the shared FundConvertClickListener react to input. runCheckInput
 * validates the form, and submitConvert then either asks the risk checker to screen the target
 * fund or sends at once. sendConvertPacket combines the typed codes and amount with the company,
 * charge type, dividend method and fund risk level stored through static setters, and sends the
 * packet with resultHandler as the reply handler.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundConvertPacket;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;

import unnamed.DecimalTextWatcher;
import unnamed.FundAmountWatcher;
import unnamed.FundCodeInputWatcher;
import unnamed.FundCodeQueryWatcher;
import unnamed.FundConvertClickListener;
import unnamed.FundConvertDialogListener;
import unnamed.FundConvertEventHandler;
import unnamed.FundConvertResultHandler;
import unnamed.FundRiskChecker;
import unnamed.LicenseUtil;
import unnamed.TradeQuoteRequests;

/**
 * 基金转换
 */
public class FundPanHouZhuanHuanActivity extends TradeAbstractActivity {
    private Button submitButton;

    private EditText outCodeEt;

    private EditText inCodeEt;

    private EditText amountEt;

    /**
     * 可用份额
     */
    private TextView availableAmountEt;

    private Button clearButton;

    /**
     * 基金公司
     */
    private String fundCompany;

    /**
     * 分红方式
     */
    private String dividendMethod;

    /**
     * 费率类型
     */
    private String chargeType;

    /**
     * Created in initViews only when the risk check is enabled; submitConvert reaches it only
     * under the same check.
     */
    protected FundRiskChecker convertHelper;

    private String fundRiskLevel;

    /**
     * Starts as an empty string and is passed as is to requestTradeRisk.
     */
    private String clientRiskLevel = "";

    /**
     * Built first in initViews, before FundRiskChecker is created with it.
     */
    protected Handler handler20;

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.handler20 = new FundConvertResultHandler(this);
        setContentView(R.layout.trade_fund_panhouzhuanhuan_activity);

        setUpViews();

        // The views are set up before super.initViews runs.
        super.initViews(savedInstanceState);

        // is_choice must equal "true" exactly to skip the rules check; null, "TRUE" or any other
        // value runs it, while convertHelper is created either way.
        if (needsRiskCheck()) {
            // 查询客户信息信息,判断是否需要風險測評
            String is_choice = (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount()
                    .getAttributes().get("is_choice");
            convertHelper = new FundRiskChecker(this, handler20);
            if (is_choice == null || !is_choice.equals("true")) {
                convertHelper.checkRiskRules();
            }
        }

    }

    public void resetForm() {
        clearInput();
    }

    public void clearInput() {
        outCodeEt.setText("");
        inCodeEt.setText("");

        // "--" marks the available amount as unknown; checkInput rejects it as insufficient.
        availableAmountEt.setText("--");
        amountEt.setText("");
    }

    private void setUpViews() {
        outCodeEt = (EditText) findViewById(R.id.outcode_et);
        inCodeEt = (EditText) findViewById(R.id.incode_et);
        availableAmountEt = (TextView) findViewById(R.id.availableamount_et);
        amountEt = (EditText) findViewById(R.id.amount_et);
        // The available amount view only shows data: it has no cursor and takes no focus.
        availableAmountEt.setCursorVisible(false);
        availableAmountEt.setFocusable(false);
        availableAmountEt.setFocusableInTouchMode(false);

        amountEt.addTextChangedListener(new FundAmountWatcher(this));

        submitButton = (Button) this.findViewById(R.id.submit_button);
        // buttonListener has a field initializer, which runs at construction before initViews, so
        // it is already set here; submit and clear share it.
        submitButton.setOnClickListener(buttonListener);
        clearButton = (Button) this.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(buttonListener);

        softKeyboard = new MySoftKeyBoard(this, 0);
        softKeyboard.bindEditText(outCodeEt);
        softKeyboard.bindEditText(inCodeEt);
        softKeyboard.bindEditText(amountEt);

        // Each code field gets its own DecimalTextWatcher(1, 6): the out code forwards changes to
        // FundCodeQueryWatcher, the in code to FundCodeInputWatcher.
        DecimalTextWatcher decimalTextWatcher = new DecimalTextWatcher(1, 6);
        decimalTextWatcher.setTextChangeListener(new FundCodeQueryWatcher(this));
        DecimalTextWatcher inCodeTextWatcher = new DecimalTextWatcher(1, 6);
        inCodeTextWatcher.setTextChangeListener(new FundCodeInputWatcher(this));

        inCodeEt.addTextChangedListener(inCodeTextWatcher);
        outCodeEt.addTextChangedListener(decimalTextWatcher);

    }

    private View.OnClickListener buttonListener = new FundConvertClickListener(
            this);

    /**
     * 事务结果应答处理
     */
    public Handler resultHandler = new FundConvertEventHandler(this);

    /**
     * 转换校验函数
     */
    private void checkInput() {
        // Checks run in order: out code, in code, available amount, amount format, then amount
        // against available; the first failure shows a message and nothing is sent.
        String outfundcode = outCodeEt.getText().toString();
        String infundcode = inCodeEt.getText().toString();
        if (LicenseUtil.isBlank(outfundcode)) {
            showErrorDialog("转出代码不能为空！", this);
            return;

        }
        if (LicenseUtil.isBlank(infundcode)) {
            showErrorDialog("转入代码不能为空！", this);
            return;
        }
        // If the available amount is not a number, parseFloat throws and the user is asked to
        // enter a conversion amount. An amount larger than the available amount is rejected.
        try {
            String available = availableAmountEt.getText().toString();
            // "--" or a blank available amount counts as insufficient before any parsing.
            if ("--".equals(available) || LicenseUtil.isBlank(available)) {

                showErrorDialog("可用份额不足!", this);
                return;
            }
            float availableAmount = Float.parseFloat(available);

            // maskString shows its own toast and returns false, so no dialog appears here.
            if (!maskString(amountEt.getText().toString())) {
                return;
            }
            // Only a strictly larger amount is rejected: with "100.5" available, "100.5" passes
            // and "200" fails.
            if (Float.parseFloat(amountEt.getText().toString()) > availableAmount) {
                showErrorDialog("可用份额不足!", this);
                return;
            }
        } catch (Exception e) {
            showErrorDialog("请输入转换数量！", this);
            return;
        }

        submitConvert();

    }

    private void submitConvert() {
        // The function check is made again at submit time; without it the packet goes out at once
        // with an empty risk flag.
        if (needsRiskCheck()) {
            // 对风险等级预检
            convertHelper.requestTradeRisk(inCodeEt.getText().toString(),
                    clientRiskLevel, "");
        } else {
            // 不需要匹配风险等级
            sendConvertPacket("");
        }
    }

    public static TextView getAvailableAmountView(
            FundPanHouZhuanHuanActivity outter) {
        return outter.availableAmountEt;
    }

    /**
     * @param outter
     * @param var
     * @return {@link #fundCompany}
     */
    public static String setFundCompany(FundPanHouZhuanHuanActivity outter,
                                        String var) {
        return outter.fundCompany = var;
    }

    /**
     * Shows an info dialog titled "交易结果"; its OK button only closes it.
     */
    public static void showInfoDialog(String info, Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setIcon(
                        android.R.drawable.ic_dialog_info).setCancelable(true)
                .setTitle("交易结果").setMessage(info);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * @param outter
     * @param risklevel
     * @return {@link #fundRiskLevel}
     */
    public static String setFundRiskLevel(FundPanHouZhuanHuanActivity outter,
                                          String risklevel) {
        return outter.fundRiskLevel = risklevel;
    }

    /**
     * @param outter
     */
    public static void runCheckInput(FundPanHouZhuanHuanActivity outter) {
        outter.checkInput();
    }

    /**
     * Same dialog form as showInfoDialog, with an alert icon and the title "提示".
     */
    public static void showErrorDialog(String s1, Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(
                        android.R.drawable.ic_dialog_alert).setCancelable(true)
                .setTitle("提示").setMessage(s1);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();

    }

    /**
     * @param outter
     * @return {@link #amountEt}
     */
    public static EditText getAmountEt(FundPanHouZhuanHuanActivity outter) {
        return outter.amountEt;
    }

    /**
     * @param outter
     * @param chargetype
     * @return {@link #chargeType}
     */
    public static String setChargeType(FundPanHouZhuanHuanActivity outter,
                                       String chargetype) {
        return outter.chargeType = chargetype;
    }

    /**
     * @param outter
     * @param dividendmethod
     * @return {@link #dividendMethod}
     */
    public static String setDividendMethod(FundPanHouZhuanHuanActivity outter,
                                           String dividendmethod) {
        return outter.dividendMethod = dividendmethod;
    }

    /**
     * Sends with the given risk flag for code outside the class; submitConvert passes "" when no
     * risk check applies.
     */
    public static void submitConvertPacket(FundPanHouZhuanHuanActivity outter,
                                           String riskflag) {
        outter.sendConvertPacket(riskflag);
    }

    /**
     * 发出转换委托
     */
    private void sendConvertPacket(String riskflag) {
        showProgress();
        FundConvertPacket fundconvertpacket = new FundConvertPacket();
        String s = outCodeEt.getText().toString();
        String s1 = inCodeEt.getText().toString();
        String s2 = amountEt.getText().toString();
        fundconvertpacket.setFundCode(s);
        fundconvertpacket.setTransCode(s1);
        fundconvertpacket.setTransAmount(s2);
        // Company, charge type and dividend method are the values last stored through the static
        // setters, or null if none was stored.
        fundconvertpacket.setFundCompany(fundCompany);
        fundconvertpacket.setChargeType(chargeType);
        fundconvertpacket.setInfoByParam("dividendmethod", dividendMethod);
        fundconvertpacket.setInfoByParam("risk_flag", riskflag);

        // Risk levels are added only when the same function that enables the risk check is
        // present; the client level comes from FundRiskChecker's static getRiskStatus.
        if (WinnerApplication.getInstance().getManager().containsFunction("1-21-5-13")) {
            fundconvertpacket.setInfoByParam("client_risklevel",
                    FundRiskChecker.getRiskStatus());
            fundconvertpacket.setInfoByParam("fund_risklevel", fundRiskLevel);
        }
        TradeQuoteRequests.sendTradeRequest(fundconvertpacket, resultHandler);
    }

    @Override
    public CharSequence getAppTitle() {
        return "基金转换";
    }

    /**
     * Starts at -1; getConfirmListener returns a listener only while it is 5.
     */
    private int dialogState = -1;

    @Override
    public DialogInterface.OnClickListener getConfirmListener() {

        // At 5 a new FundConvertDialogListener is returned on each call; any other value is reset
        // to -1 and no listener is returned.
        if (5 == dialogState) {

            DialogInterface.OnClickListener listener = new FundConvertDialogListener(
                    this);
            return listener;
        } else {
            dialogState = -1;
        }
        return null;
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        return null;
    }

    /**
     * 是否启用风险等级校验
     */
    protected boolean needsRiskCheck() {
        return WinnerApplication.getInstance().getManager().containsFunction("1-21-5-13");
    }

    /**
     * 判断金额是否正确
     */
    public boolean maskString(String s) {
        // Maps the text to a message resource, where 0 means valid: empty gives amountisnull, a
        // value within 0.0001 of zero gives amountiszero, -0.0001 or below gives amountisnegative,
        // and unparsable text gives amountiserror. For example, "0.00005" counts as zero, "-1" as
        // negative, "abc" as an error and "2.5" as valid.
        int res = 0;
        boolean falg = false;

        int m_aFieldEditMask = 0;

        if (LicenseUtil.isEmpty((CharSequence) s)) {
            m_aFieldEditMask = R.string.amountisnull;
        } else {
            Double d;
            try {
                d = Double.parseDouble(s);
                if (d > -0.0001 && d < 0.0001) {
                    m_aFieldEditMask = R.string.amountiszero;
                } else if (d <= -0.0001) {
                    m_aFieldEditMask = R.string.amountisnegative;
                } else {
                    m_aFieldEditMask = 0;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                m_aFieldEditMask = R.string.amountiserror;
            }

        }

        res = m_aFieldEditMask;
        // A toast is shown only on failure; true is returned only when no message was chosen.
        if (res != 0) {
            showToastRes(res);
        } else {
            falg = true;
        }
        return falg;
    }

}
