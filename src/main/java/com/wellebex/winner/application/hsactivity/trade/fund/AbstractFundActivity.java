/*
 * Backs the fund trade forms. initViews binds the fund code, name, NAV, OK button, an optional
 * dividend spinner and a minimum-amount row. It attaches a watcher to the code field and fills
 * that field from the "fund_code" intent extra. It then runs risk checks if a subclass enables
 * them, and sends a fund flow query answered on messageHandler. fillFundInfo copies the first row
 * of a FundQuoteQuery into the views and into the company, risk and charge fields, and calls
 * onQueryLoaded once if needsRefresh was set. Subclasses supply onQueryLoaded, onMessage and
 * onButtonClick.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.trade.fund.FundQuoteQuery;
import com.wellebex.stockwinner.hxzq.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractActivity;

import unnamed.ActivityConfirmClickListener;
import unnamed.DecimalTextWatcher;
import unnamed.FundButtonClickListener;
import unnamed.CloseDialogListener;
import unnamed.FundCodeTextWatcher;
import unnamed.FundMessageHandler;
import unnamed.FundRiskChecker;
import unnamed.TradeQuoteRequests;

public abstract class AbstractFundActivity extends TradeAbstractActivity {
    public String fundCompany;// 基金公司id
    protected String fundRiskLevel; // 基金风险等级id
    protected String fundRiskLevelName; // 基金风险等级名称
    public String chargeType = null; // 基金的收费类型
    /**
     * fillFundInfo picks a minimum investment only when this is 1 or 2; with the default 0 the
     * minimum text is never changed.
     */
    protected int investType = 0; // 基金投资金额类型
    /**
     * When true, the next successful fillFundInfo calls onQueryLoaded and then resets this to
     * false, so one lookup triggers it once.
     */
    public boolean needsRefresh = false;

    /**
     * 基金代码编辑框
     */
    public EditText fundCodeEdit;
    /**
     * 基金名称文本框
     */
    protected TextView fundNameView;
    /**
     * 基金净值文本框
     */
    protected TextView fundNavView;
    /**
     * 分红方式Spinner
     */
    private Spinner bonusSpinner;
    /**
     * 确定按钮
     */
    protected Button okButton;
    /**
     * 最低金额表格行
     */
    protected TableRow minInputRow;
    /**
     * 最低金额文本框
     */
    private TextView minInputText;

    /**
     * Created in initViews only when isRiskCheckEnabled returns true; otherwise it stays null.
     */
    protected FundRiskChecker choiceHelper;

    protected Handler handler18;

    /**
     * 按钮点击事件监听器
     */
    private View.OnClickListener clickListener = new FundButtonClickListener(this);

    /**
     * The base returns false, so initViews skips the account check and the risk checker unless a
     * subclass overrides this.
     */
    protected boolean isRiskCheckEnabled() {
        return false;
    }

    /**
     * Position 1 ("现金分红") gives "1". Position 0, a missing spinner, or a spinner left without an
     * adapter (position -1) all give "0".
     */
    public String getBonusType() {
        if (bonusSpinner == null) {
            return "0";
        }
        if (bonusSpinner.getSelectedItemPosition() == 1) {
            return "1";
        }
        else {
            return "0";
        }
    }

    /**
     * 设置基金分红方式是否显示
     * 0 不显示
     * 1 显示分红方式选择
     *
     * @return 是否显示基金分红方式
     */
    protected boolean isBonusTypeEnabled () {
        // Only the exact value "1" turns the dividend choice on; "0" and every other value turn it
        // off.
        String fundDividendFlag = WinnerApplication.getInstance().getConfigService().getValue("fund_dividend_flag");
        if (fundDividendFlag.equals("0")) {
            return false;
        }
        if (fundDividendFlag.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Only the name and NAV are cleared; the minimum text and the stored company, risk and charge
     * fields keep their last values.
     */
    public void clearFundFields() {
        fundNameView.setText("");
        fundNavView.setText("");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        fundCodeEdit = ((EditText) findViewById(R.id.fund_code));
        fundNameView = ((EditText) findViewById(R.id.fund_name));
        fundNavView = ((EditText) findViewById(R.id.fund_nav));
        okButton = ((Button) findViewById(R.id.fund_ok_button));
        bonusSpinner = ((Spinner) findViewById(R.id.fund_bonus));
        // The layout may have no dividend spinner; then bonusSpinner stays null and getBonusType
        // returns "0".
        if (bonusSpinner != null) {
            if (isBonusTypeEnabled()) {
                ArrayAdapter<String> bonusAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, new String[]{"红利转投资", "现金分红"});
                bonusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                bonusSpinner.setAdapter(bonusAdapter);
            }
            else {
                // The whole dividend table is hidden and the spinner gets no adapter.
                findViewById(R.id.fund_bonus_table).setVisibility(View.GONE);
            }
        }

        minInputRow = ((TableRow) findViewById(R.id.fundMinInputRow));
        minInputText = ((TextView) findViewById(R.id.fundMinInputTV));

        // The watcher is attached before the intent prefill below, so a prefilled code also passes
        // through it, because setText fires TextWatchers.
        DecimalTextWatcher fundCodeWatcher = new DecimalTextWatcher(10, 6);
        fundCodeWatcher.setTextChangeListener(new FundCodeTextWatcher(this));
        fundCodeEdit.addTextChangedListener(fundCodeWatcher);

        // The extra is optional; without it the code field stays empty.
        String fundCode = getIntent().getStringExtra("fund_code");
        if (fundCode != null) {
            fundCodeEdit.setText(fundCode);
        }

        okButton.setOnClickListener(clickListener);

        // Risk checks run only when a subclass overrides isRiskCheckEnabled to return true. handler18
        // must be set before initViews, or the checker gets null.
        if (isRiskCheckEnabled()) {
            // Any value other than "true", including a missing attribute, leads to checkRiskRules
            // being run.
            String isChoice = (String) WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getAttributes().get("is_choice");
            this.choiceHelper = new FundRiskChecker(this, handler18);

            if (isChoice == null || !isChoice.equals("true")) {
                this.choiceHelper.checkRiskRules();
            }
        }

        // messageHandler is a field initializer, so it already exists when this query is sent
        // during initViews.
        TradeQuoteRequests.queryFundFlow(0, messageHandler);
    }

    public abstract void onQueryLoaded();

    public abstract void onMessage(Message msg);

    public Handler messageHandler = new FundMessageHandler(this);

    public abstract void onButtonClick(View view);

    public void maskString(String fundCode) {
    }

    /**
     * A null or empty result only shows a toast and leaves every view and field unchanged. Only
     * row 0 is read.
     */
    protected void fillFundInfo(FundQuoteQuery fq) {
        String minimum = null;
        if (fq == null || fq.getRowCount() <= 0) {
            showToastRes(R.string.nullsuchfund);
            return;
        }
        fq.setIndex(0);
        String fName = fq.getInfoByParam("fund_name");
        fundNameView.setText(fName);
        String fNav = fq.getInfoByParam("nav");
        fundNavView.setText(fNav);

        String accountType = WinnerApplication.getInstance().getDataHandler().getCurrentAccount().getClientType();
        // Client type "0" or a blank type reads person_invest, and any other type reads
        // mach_invest. For example, investType 1 with client type "1" reads mach_invest. A null
        // client type selects neither.
        if ((investType == 1 || investType == 2) && accountType != null) {
            if ("0".equals(accountType) || accountType.trim().length() <= 0) {
                minimum = fq.getInfoByParam("person_invest");
            }
            else {
                minimum = fq.getInfoByParam("mach_invest");
            }
        }

        // An empty or all-blank minimum leaves the previous minimum text on screen.
        if (!TextUtils.isEmpty(minimum) && minimum.trim().length() > 0) {
            minInputText.setText(minimum);
        }

        //基金公司
        fundCompany = fq.getInfoByParam("fund_company");
        fundRiskLevelName = fq.getInfoByParam("fund_risklevel_name");
        chargeType = fq.getInfoByParam("charge_type");
        //基金风险等级
        fundRiskLevel = fq.getInfoByParam("fund_risklevel");

        // The flag is cleared after the callback, so a second result arriving without a new
        // request does not call onQueryLoaded again.
        if (needsRefresh) {
            onQueryLoaded();
            needsRefresh = false;
        }
    }

    @Override
    public DialogInterface.OnClickListener getConfirmListener() {
        return new ActivityConfirmClickListener(this);
    }

    @Override
    public DialogInterface.OnClickListener getCancelListener() {
        return new CloseDialogListener(this);
    }

}
